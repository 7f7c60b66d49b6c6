package com.elvoria.gate.watch

import android.app.Activity
import android.os.Bundle

/**
 * Started by the tile's buttons with extras command and nonce; applies WatchFaceCommandReceiver's
 * rule to its own intent and closes.
 */
class CommandActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WatchFaceCommandReceiver().onReceive(this, intent)
        finish()
    }
}
