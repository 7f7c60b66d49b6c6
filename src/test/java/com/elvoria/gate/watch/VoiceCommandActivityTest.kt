/*
 * Tests that VoiceCommandActivity turns a spoken phrase into a gate command or a refusal. Before
 * each test a speech recognizer is offered through the package manager. Each utterance gets a
 * freshly built activity, and the latest shadow recognizer is fed a result or an error. The
 * command is read from the "command" extra of the service the app starts next. Refusals show up as
 * toasts instead.
 */
package com.elvoria.gate.watch

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VoiceCommandActivityTest {
    @Before
    fun offerRecognizer() {
        // Registers a service for RecognitionService.SERVICE_INTERFACE so a lookup for speech
        // recognizers finds one in the Robolectric package manager.
        val recognizer = ComponentName("com.example.speech", "com.example.speech.Recognizer")
        shadowOf(app().packageManager).addServiceIfNotPresent(recognizer)
        shadowOf(app().packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }

    private fun listen(): VoiceCommandActivity = Robolectric.buildActivity(VoiceCommandActivity::class.java).setup().get()

    /** Says [phrase] to a fresh activity; returns the command handed to GateMonitorService. */
    private fun say(phrase: String): String? {
        val activity = listen()
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        assertTrue(activity.isFinishing)
        // nextStartedService takes started intents off a queue one by one, so each call sees only
        // the service this utterance started, or null if none was.
        return shadowOf(app()).nextStartedService?.getStringExtra("command")
    }

    @Test
    fun recognisesCommands() {
        // The gate server is closed right after pairing, so the activity depends only on what the
        // store kept.
        startGate().use { pairedStore(it) }
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertEquals("OPEN", say("Открой ворота"))
        assertEquals("CLOSE", say("закрыть"))
        // This phrase also contains the open verb but must give WICKET, so the wicket wording has
        // to win over "open".
        assertEquals("WICKET", say("открой калитку"))
    }

    @Test
    fun refusals() {
        // With no pairing the activity finishes at once and never asks for the microphone.
        val unpaired = listen()
        assertTrue(unpaired.isFinishing)
        assertNull(shadowOf(unpaired).lastRequestedPermission)

        startGate().use { pairedStore(it) }
        val asking = listen()
        // Once paired, it asks for RECORD_AUDIO alone, and a denial gives the microphone toast.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(asking).lastRequestedPermission.requestedPermissions.single())
        asking.onRequestPermissionsResult(VOICE_PERMISSION_REQUEST, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Нужен доступ к микрофону", ShadowToast.getTextOfLatestToast())

        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // An unrelated phrase starts no service and lists the accepted words.
        assertNull(say("какая погода сегодня"))
        assertEquals("Скажите: открыть, закрыть или калитка", ShadowToast.getTextOfLatestToast())
        listen()
        // A recognizer error gives a different toast from an unmatched phrase, and still starts
        // nothing.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        assertEquals("Не расслышал команду", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app()).nextStartedService)
    }
}
