package com.elvoria.gate.watch

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

private const val WF_STORE = "gate_watch_store_v1"

private const val WF_EXTRA_COMMAND = "command"

private const val WF_EXTRA_NONCE = "nonce"

private const val VOICE_PERMISSION_REQUEST = 8042

internal fun haptic(context: Context) {
    // A haptic failure never reaches the caller. The command path must not break just because
    // vibration is unavailable.
    try {
        val effect = VibrationEffect.createOneShot(55, VibrationEffect.DEFAULT_AMPLITUDE)
        // On API 31+ the vibrator comes from VibratorManager. Older releases use the "vibrator"
        // system service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator?.vibrate(effect)
        } else {
            (context.getSystemService("vibrator") as? Vibrator)?.vibrate(effect)
        }
    } catch (e: Exception) {
    }
}
