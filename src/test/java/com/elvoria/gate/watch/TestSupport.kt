package com.elvoria.gate.watch

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AndroidKeyStoreStandIn
import standin.GateServerStandIn

internal const val PAIR_CODE = "246810"

internal fun app(): Application = RuntimeEnvironment.getApplication()

/** The preferences SecureStore keeps the token, tile nonce and cached snapshot in. */
internal fun storePrefs(): SharedPreferences = app().getSharedPreferences("gate_watch_store_v1", Context.MODE_PRIVATE)

/** The gate stand-in, routed as gate-api.example, with the device's keystore stand-in registered. */
internal fun startGate(travelMs: Long = 400, autoCloseMs: Long = 2_000): GateServerStandIn {
    AndroidKeyStoreStandIn.register()
    return GateServerStandIn(PAIR_CODE, travelMs, autoCloseMs).also { it.start("gate-api.example") }
}

/** Pairs the store through GateApi, as MainActivity does. */
internal fun pairedStore(gate: GateServerStandIn): SecureStore = SecureStore(app()).also {
    val (device, token) = GateApi(it).pairWithCode("GATE-000007", gate.pairCode)
    it.deviceId = device
    it.token = token
}

/** A paired gate stand-in that has opened and now counts down 90 s before closing. */
internal fun startOpenedGate(): Pair<GateServerStandIn, SecureStore> {
    val gate = startGate(travelMs = 100, autoCloseMs = 90_000)
    val store = pairedStore(gate)
    GateApi(store).command("OPEN")
    Thread.sleep(300)
    return gate to store
}

/** Runs the main looper (advancing its clock by [advanceMs] each round) until [done] holds. */
internal fun waitUntil(advanceMs: Long = 0, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.nanoTime() + timeoutMs * 1_000_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs))
        if (done()) return
        check(System.nanoTime() < end) { "timed out" }
        Thread.sleep(20)
    }
}

internal fun Activity.texts(): List<String> =
    views(window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

internal fun Activity.click(label: String) =
    views(window.decorView).first { it is TextView && it.text.toString() == label }.performClick()

internal fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

internal fun Notification.line(): String =
    "${extras.getCharSequence(Notification.EXTRA_TITLE)}|${extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}"

internal fun notificationLines(): List<String> =
    shadowOf(app().getSystemService(NotificationManager::class.java)).allNotifications.map { it.line() }
