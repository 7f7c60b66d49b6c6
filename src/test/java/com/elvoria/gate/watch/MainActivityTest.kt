/*
 * Drives MainActivity in Robolectric against the gate from startGate. It covers pairing through
 * the two text fields, codes the app or server refuses, and live status polling along with its
 * loss. It also covers one poll loop across pause and resume, commands handed on to
 * GateMonitorService, and resetting the binding. enter fills the fields by position and taps the
 * connect button.
 */
package com.elvoria.gate.watch

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun enter(activity: MainActivity, gateId: String, code: String) {
        // The first EditText is taken as the gate id and the second as the code, so reordering the
        // fields would break these tests.
        val fields = views(activity.window.decorView).filterIsInstance<EditText>()
        fields[0].setText(gateId)
        fields[1].setText(code)
        activity.click("ПОДКЛЮЧИТЬ")
    }

    @Test
    fun pairsTheWatch() {
        startGate().use { gate ->
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(activity.texts().containsAll(listOf("Подключение часов", "ПОДКЛЮЧИТЬ")))
            enter(activity, "gate-000007", gate.pairCode)
            waitUntil { "ОТКРЫТЬ" in activity.texts() }
            val sent = gate.lastPairing!!
            assertEquals(gate.pairCode, sent.getString("pair_code"))
            assertEquals("GATE-000007", sent.getString("device_id"))
            assertEquals(SecureStore(app()).clientId, sent.getString("client_id"))
            // token_enc must differ from the token read back, which starts with "tok-", so the
            // token is not stored as given.
            val stored = storePrefs().getString("token_enc", "")!!
            assertTrue(stored.isNotBlank())
            assertNotEquals(SecureStore(app()).token, stored)
            assertTrue(SecureStore(app()).token.startsWith("tok-"))
        }
    }

    @Test
    fun pairingRefusals() {
        startGate().use { gate ->
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Five digits are refused before any request, which is why lastPairing stays null.
            enter(activity, "GATE-000007", "12345")
            waitUntil { "Введите 6 цифр" in activity.texts() }
            assertNull(gate.lastPairing)
            // A well-formed but wrong code gets the server's refusal message, and no token is
            // stored.
            enter(activity, "GATE-000007", "111111")
            waitUntil { "Нет доступа: проверьте ключ/код" in activity.texts() }
            assertTrue(SecureStore(app()).token.isBlank())
        }
    }

    @Test
    fun showsLiveStatus() {
        val (gate, _) = startOpenedGate()
        gate.use {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitUntil { "● НА СВЯЗИ  ВОРОТА ОТКРЫТЫ" in activity.texts() }
            assertTrue(activity.texts().any { it.matches(Regex("Автозакрытие  01:\\d\\d")) })
            gate.close()
            // Stepping the clock 500 ms at a time gives the polls a chance to notice that the gate
            // is down.
            waitUntil(advanceMs = 500) { "● НЕТ СВЯЗИ" in activity.texts() }
        }
    }

    @Test
    fun pauseAndResumeKeepOnePollLoop() {
        startGate().use { gate ->
            pairedStore(gate)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            waitUntil { "● НА СВЯЗИ  ВОРОТА ЗАКРЫТЫ" in controller.get().texts() }
            controller.pause().resume()
            // Two state requests are counted: one from the first loop and one from the loop
            // started by resume.
            waitUntil { gate.stateRequests.get() == 2 }
            Thread.sleep(300)
            // Both the queued poll and the new loop's next poll fall due 1800 ms on.
            waitUntil(advanceMs = 1_800) { true }
            Thread.sleep(300)
            // A count of 3 rather than 4 shows that only one of the two polls due at 1 800 ms
            // reached the gate.
            assertEquals(3, gate.stateRequests.get())
        }
    }

    @Test
    fun sendsCommands() {
        // With 10 s of travel, the gate stays in the opening state for the whole test.
        startGate(travelMs = 10_000).use { gate ->
            pairedStore(gate)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.click("ОТКРЫТЬ")
            waitUntil { "● НА СВЯЗИ  ВОРОТА ОТКРЫВАЮТСЯ" in activity.texts() }
            assertEquals(listOf("OPEN"), gate.commands)
            val monitor = shadowOf(app()).nextStartedService
            assertEquals(GateMonitorService::class.java.name, monitor.component!!.className)
            assertEquals("OPEN", monitor.getStringExtra("command"))
            // already_sent is true because the activity has sent OPEN itself, so the service must
            // not send it again.
            assertTrue(monitor.getBooleanExtra("already_sent", false))
            activity.click("ЗАКРЫТЬ")
            // A second command while the first is still running is refused in the UI, and the gate
            // records no CLOSE.
            waitUntil { "Предыдущая команда ещё выполняется" in activity.texts() }
            assertEquals(listOf("OPEN"), gate.commands)
        }
    }

    @Test
    fun resetsThePairing() {
        startGate().use { gate ->
            val store = pairedStore(gate)
            // A snapshot is cached first so that the reset must be seen to clear it.
            store.saveSnapshot(GateApi(store).state())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.click("СБРОСИТЬ ПРИВЯЗКУ")
            // The pairing screen returns right after the tap, with no need to wait.
            assertTrue("Подключение часов" in activity.texts())
            assertTrue(store.token.isBlank())
            val prefs = storePrefs()
            assertTrue(!prefs.contains("cache_state") && !prefs.contains("cache_connected"))
        }
    }
}
