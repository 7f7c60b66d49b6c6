/*
 * Holds shared helpers for the watch app, a short vibration routine and intent extra keys, along
 * with an abstract complication data source. Subclasses supply a label and either a command or the
 * voice flag. On each SHORT_TEXT request the base class builds short text with a tap action: it
 * either opens VoiceCommandActivity or broadcasts the command to WatchFaceCommandReceiver along
 * with the current tile nonce.
 */
package com.elvoria.gate.watch

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.PlainComplicationText
import androidx.wear.watchface.complications.data.ShortTextComplicationData
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import androidx.wear.watchface.complications.datasource.SuspendingComplicationDataSourceService

private const val WF_STORE = "gate_watch_store_v1"

/**
 * Extra key used for the command name on the broadcast intent built in tapAction.
 */
private const val WF_EXTRA_COMMAND = "command"

/**
 * Extra key used for the tile nonce on the same broadcast intent.
 */
private const val WF_EXTRA_NONCE = "nonce"

internal const val VOICE_PERMISSION_REQUEST = 8042

/**
 * Vibrates once for 55 ms at default amplitude. From API S it goes through VibratorManager's
 * default vibrator, and below that through the legacy "vibrator" service. Any exception is
 * swallowed, so a missing or failing vibrator never breaks the caller.
 */
internal fun haptic(context: Context) {
    try {
        val effect = VibrationEffect.createOneShot(55, VibrationEffect.DEFAULT_AMPLITUDE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator?.vibrate(effect)
        } else {
            (context.getSystemService("vibrator") as? Vibrator)?.vibrate(effect)
        }
    } catch (e: Exception) {
    }
}

/**
 * Complication that shows [label] as short text; tapping it sends [command] to
 * WatchFaceCommandReceiver with the tile nonce, or opens VoiceCommandActivity when [voice] is set.
 */
abstract class GateActionComplicationService : SuspendingComplicationDataSourceService() {
    /**
     * Empty by default; subclasses that do not set voice are expected to override it.
     */
    open val command: String = ""
    open val voice: Boolean = false
    abstract val label: String

    /**
     * Only SHORT_TEXT is supported; every other complication type gets null.
     */
    override suspend fun onComplicationRequest(request: ComplicationRequest): ComplicationData? =
        if (request.complicationType != ComplicationType.SHORT_TEXT) null else data(tapAction())

    /**
     * Previews reuse the same text but carry no tap action.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData? =
        if (type != ComplicationType.SHORT_TEXT) null else data(null)

    private fun data(tap: PendingIntent?): ComplicationData =
        ShortTextComplicationData.Builder(
            text = PlainComplicationText.Builder(label).build(),
            contentDescription = PlainComplicationText.Builder(label).build(),
        ).setTapAction(tap).build()

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a nonce
     * read at request time overwrites an older one.
     */
    private fun tapAction(): PendingIntent {
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        if (voice) {
            val intent = Intent(this, VoiceCommandActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return PendingIntent.getActivity(this, 0, intent, flags)
        }
        val intent = Intent(this, WatchFaceCommandReceiver::class.java)
            .putExtra(WF_EXTRA_COMMAND, command)
            .putExtra(WF_EXTRA_NONCE, SecureStore(this).tileNonce)
        // The request code is the command's hash, which keeps PendingIntents for different
        // commands apart. For example, OPEN and CLOSE normally get separate entries instead of one
        // overwriting the other.
        return PendingIntent.getBroadcast(this, command.hashCode(), intent, flags)
    }
}
