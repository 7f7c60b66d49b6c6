/*
 * Turns one spoken phrase into a gate command and starts GateMonitorService with it. On creation
 * the activity exits unless a non-blank token_enc is stored, then either requests microphone
 * permission or starts the recognizer straight away. A 9-second timer, onError and onResults each
 * end in close(). The finished flag lets close() run once and makes later recognizer callbacks and
 * the timer do nothing.
 */
package com.elvoria.gate.watch

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.util.Locale

class VoiceCommandActivity : Activity(), RecognitionListener {
    private val main = Handler(Looper.getMainLooper())
    private var recognizer: SpeechRecognizer? = null
    /**
     * Set only by close(), and checked by the timeout, onError and onResults.
     */
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences("gate_watch_store_v1", MODE_PRIVATE)
        // Only the presence of token_enc is checked here. Its value is not read.
        if (prefs.getString("token_enc", "").isNullOrBlank()) {
            finish()
            return
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which either starts listening or
            // closes.
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), VOICE_PERMISSION_REQUEST)
        } else {
            startListening()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != VOICE_PERMISSION_REQUEST) return
        // An empty grantResults array, as when the request is cancelled, gives null from
        // firstOrNull and so counts as denied.
        if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Нужен доступ к микрофону", Toast.LENGTH_SHORT).show()
            close()
        } else {
            startListening()
        }
    }

    private fun startListening() {
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            Toast.makeText(this, "Распознавание речи недоступно", Toast.LENGTH_SHORT).show()
            close()
            return
        }

        // Any previous recognizer is destroyed first, so at most one is held.
        recognizer?.destroy()
        recognizer = SpeechRecognizer.createSpeechRecognizer(this).apply {
            setRecognitionListener(this@VoiceCommandActivity)
        }

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru-RU")
            // Up to five alternative transcriptions come back, and parseCommand checks them in
            // order.
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false)
        }
        haptic(this)
        recognizer?.startListening(intent)
        // Give up if nothing was recognized within the timeout
        main.postDelayed(
            {
                // close() removes this callback through removeCallbacksAndMessages. It therefore
                // acts only if no result or error closed the activity within 9000 ms.
                if (!finished) {
                    runCatching { recognizer?.cancel() }
                    Toast.makeText(this, "Команда не услышана", Toast.LENGTH_SHORT).show()
                    close()
                }
            },
            9000L
        )
    }

    override fun onReadyForSpeech(params: Bundle?) = Unit
    override fun onBeginningOfSpeech() = Unit
    override fun onRmsChanged(rmsdB: Float) = Unit
    override fun onBufferReceived(buffer: ByteArray?) = Unit
    override fun onEndOfSpeech() = Unit
    override fun onEvent(eventType: Int, params: Bundle?) = Unit

    override fun onError(error: Int) {
        // Ignored once close() has run, so a late error cannot show a second toast.
        if (finished) return
        Toast.makeText(this, "Не расслышал команду", Toast.LENGTH_SHORT).show()
        close()
    }

    override fun onPartialResults(partialResults: Bundle?) = Unit

    override fun onResults(results: Bundle?) {
        if (finished) return
        // A null bundle or a missing list becomes an empty list, which parseCommand turns into
        // null.
        val texts = results
            ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            .orEmpty()
        val command = parseCommand(texts)
        if (command == null) {
            Toast.makeText(this, "Скажите: открыть, закрыть или калитка", Toast.LENGTH_SHORT).show()
            close()
            return
        }

        // The command travels as the "command" extra, the same form WatchFaceCommandReceiver
        // sends.
        ContextCompat.startForegroundService(
            this,
            Intent(this, GateMonitorService::class.java)
                .putExtra("command", command)
        )
        haptic(this)
        close()
    }

    /**
     * The first alternative that matches wins, and within one text WICKET is tested before CLOSE,
     * then OPEN. For example, "калитку открой" gives WICKET and "закрой ворота" gives CLOSE. A
     * bare "открой" (6 chars, under 24) gives OPEN, while a 30-char phrase with "откр" but no
     * "ворот" matches nothing.
     */
    private fun parseCommand(texts: List<String>): String? {
        for (text in texts) {
            val normalized = text.lowercase(Locale("ru", "RU")).trim()
            when {
                normalized.contains("калит") -> return "WICKET"
                normalized.contains("закр") && (normalized.contains("ворот") || normalized.length < 24) ->
                    return "CLOSE"
                normalized.contains("откр") && (normalized.contains("ворот") || normalized.length < 24) ->
                    return "OPEN"
            }
        }
        return null
    }

    private fun close() {
        // This guard makes repeated calls from the timeout, errors or results harmless.
        if (finished) return
        finished = true
        // Drops the pending timeout so it cannot fire after finishing.
        main.removeCallbacksAndMessages(null)
        runCatching { recognizer?.stopListening() }
        runCatching { recognizer?.destroy() }
        recognizer = null
        // finishAndRemoveTask also removes the task from recents. overridePendingTransition(0, 0)
        // turns off the exit animation.
        finishAndRemoveTask()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Repeats the cleanup for the case where the system destroys the activity without close()
        // having run.
        main.removeCallbacksAndMessages(null)
        runCatching { recognizer?.destroy() }
        recognizer = null
        super.onDestroy()
    }

    /**
     * Plays a 55 ms one-shot vibration, through VibratorManager on API 31+ and through the
     * deprecated VIBRATOR_SERVICE below that. Any exception is swallowed so vibration cannot
     * interrupt the command flow.
     */
    private fun haptic(context: Context) {
        try {
            val effect = VibrationEffect.createOneShot(55, VibrationEffect.DEFAULT_AMPLITUDE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.getSystemService(VibratorManager::class.java)?.defaultVibrator?.vibrate(effect)
            } else {
                @Suppress("DEPRECATION")
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                vibrator?.vibrate(effect)
            }
        } catch (_: Exception) {
        }
    }
}
