/*
 * Builds one centred white-on-black TextView showing an install error, taken from the
 * install_error extra or else from last_install_error in the gate_watch_update_v1 preferences.
 */
package com.elvoria.gate.watch

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

/**
 * Shows the last GateWatch install error that GateWatchInstallReceiver passed on or saved.
 */
class GateWatchUpdateActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            // Only a missing extra falls back, since an empty one is not null; when nothing is
            // saved either, the screen shows empty text.
            text = intent.getStringExtra("install_error")
                ?: getSharedPreferences("gate_watch_update_v1", MODE_PRIVATE).getString("last_install_error", "")
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.BLACK)
            gravity = Gravity.CENTER
        })
    }
}
