/*
 * Shared helpers for the gate watch: gate states become Russian labels, seconds become mm:ss text,
 * a 70 ms tap vibrates, and the tile gets a refresh request; failures in the last two are
 * swallowed.
 */
package com.elvoria.gate.watch

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import androidx.wear.tiles.TileService

internal const val NOTIF_ONGOING = 1101
private const val CHANNEL_CONTROL = "gate_control"
private const val CHANNEL_EVENTS = "gate_events"
private const val EXTRA_COMMAND = "command"
private const val EXTRA_NONCE = "nonce"
private const val DEFAULT_API = "https://gate-api.example"
private const val DEFAULT_DEVICE = "GATE-000002"
private const val KEY_ALIAS = "gate_watch_token_v1"
private const val STORE = "gate_watch_store_v1"

/**
 * Input is uppercased first, so matching ignores case; unknown codes are returned uppercased.
 */
internal fun stateRu(raw: String): String {
    return when (raw.uppercase()) {
        "OPENING" -> "ВОРОТА ОТКРЫВАЮТСЯ"
        "OPENED" -> "ВОРОТА ОТКРЫТЫ"
        "CLOSING" -> "ВОРОТА ЗАКРЫВАЮТСЯ"
        "CLOSED" -> "ВОРОТА ЗАКРЫТЫ"
        "STOPPED" -> "ВОРОТА ОСТАНОВЛЕНЫ"
        "WICKET_OPENING" -> "КАЛИТКА ОТКРЫВАЕТСЯ"
        "WICKET" -> "КАЛИТКА ОТКРЫТА"
        "OPEN" -> "ВОРОТА ОТКРЫТЫ"
        "CLOSE" -> "ВОРОТА ЗАКРЫТЫ"
        "" -> "СТАТУС НЕИЗВЕСТЕН"
        else -> raw.uppercase()
    }
}

/**
 * Negatives clamp to zero; 125 gives 02:05, and minutes are uncapped, so 6000 gives 100:00.
 */
internal fun formatSeconds(sec: Int): String {
    val safe = sec.coerceAtLeast(0)
    val m = safe / 60
    val s = safe % 60
    return "%02d:%02d".format(m, s)
}

internal fun vibrate(context: Context) {
    try {
        val effect = VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE)
        // Android 12 and later reach the vibrator through VibratorManager; a null lookup on either
        // path skips the vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator?.vibrate(effect)
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.vibrate(effect)
        }
    } catch (_: Exception) {
    }
}

internal fun requestTileUpdate(context: Context) {
    runCatching {
        // The application context is passed, and any exception from the updater is discarded.
        TileService.getUpdater(context.applicationContext).requestUpdate(GateTileService::class.java)
    }
}
