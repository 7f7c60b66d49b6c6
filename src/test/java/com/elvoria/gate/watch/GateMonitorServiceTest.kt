/*
 * Drives GateMonitorService against the gate from startGate. A start with a command sends that
 * command once, unless already_sent is set, and then follows the gate through its foreground
 * notification. It then caches the final state and asks the tile to update. A second start queued
 * behind the first keeps the service in the foreground until it stops with the later start id. A
 * refused command, an unknown command or a missing binding ends the service.
 */
package com.elvoria.gate.watch

import android.content.Intent
import androidx.wear.tiles.TileService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GateMonitorServiceTest {
    /**
     * With already_sent true the service must not send the command again, as the CLOSE start in
     * the first test shows.
     */
    private fun intent(command: String, alreadySent: Boolean = false) = Intent(app(), GateMonitorService::class.java)
        .putExtra("command", command)
        .putExtra("already_sent", alreadySent)

    private fun start(command: String, alreadySent: Boolean = false): GateMonitorService =
        Robolectric.buildService(GateMonitorService::class.java, intent(command, alreadySent)).create().startCommand(0, 1).get()

    /** Runs until the service stops itself, collecting every notification line seen meanwhile. */
    private fun follow(service: GateMonitorService): Set<String> {
        val seen = mutableSetOf<String>()
        // Lines are gathered at every 50 ms step because the notification is replaced as the gate
        // moves; a single read at the end would only see the last one.
        waitUntil(advanceMs = 50) {
            seen += notificationLines()
            shadowOf(service).isStoppedBySelf
        }
        // One more read after the stop picks up the final notification.
        return seen + notificationLines()
    }

    @Test
    fun runsACommandAndFollowsTheGate() {
        // With 300 ms of travel and a 2 000 ms auto-close, the countdown can only read 00:01 or
        // 00:02, which the patterns below allow.
        startGate(travelMs = 300, autoCloseMs = 2_000).use { gate ->
            pairedStore(gate)
            val service = start("OPEN")
            // The first notification, shown before any state arrives, has an empty text after the
            // bar.
            assertEquals("Связь с воротами…|", shadowOf(service).lastForegroundNotification.line())
            val seen = follow(service)
            // The gate records the command exactly once.
            assertEquals(listOf("OPEN"), gate.commands)
            assertTrue("ВОРОТА ОТКРЫВАЮТСЯ|Команда отправлена с часов" in seen)
            assertTrue(seen.any { it.matches(Regex("Ворота открыты\\|Автозакрытие через 00:0[12]")) })
            assertTrue(seen.any { it.matches(Regex("Ворота\\|Автозакрытие через 00:0[12]")) })
            assertTrue("Ворота закрыты|" in seen)
            val prefs = storePrefs()
            // Once following ends, the final CLOSED state and the connection flag are cached,
            // along with an auto-close end value.
            assertEquals("CLOSED", prefs.getString("cache_state", ""))
            assertTrue(prefs.getBoolean("cache_connected", false) && prefs.contains("cache_auto_end"))
            // The tile refresh request must name GateTileService as its component.
            assertTrue(shadowOf(app()).broadcastIntents.any {
                it.action == TileService.ACTION_REQUEST_UPDATE &&
                    it.getParcelableExtra(Intent.EXTRA_COMPONENT_NAME, android.content.ComponentName::class.java)!!.className == GateTileService::class.java.name
            })

            follow(start("CLOSE", alreadySent = true))
            // The CLOSE start with alreadySent true adds nothing to the gate's command list.
            assertEquals(listOf("OPEN"), gate.commands)
        }
    }

    @Test
    fun aQueuedCommandStaysInTheForeground() {
        startGate(travelMs = 300, autoCloseMs = 1_000).use { gate ->
            pairedStore(gate)
            val controller = Robolectric.buildService(GateMonitorService::class.java, intent("OPEN")).create().startCommand(0, 1)
            // The second start, with id 2, reaches the same service while the OPEN from start 1 is
            // still being followed.
            val service = shadowOf(controller.withIntent(intent("CLOSE")).startCommand(0, 2).get())
            waitUntil(advanceMs = 50) { gate.commands.size == 2 }
            // Both commands have reached the gate, yet the service stays in the foreground because
            // the second is still being followed.
            assertFalse(service.isForegroundStopped)
            // The service only drops the foreground once it stops itself with the latest start id,
            // 2.
            waitUntil(advanceMs = 50) { service.stopSelfId == 2 }
            assertTrue(service.isForegroundStopped)
        }
    }

    @Test
    fun refusalsEndTheService() {
        startGate().use { gate ->
            val store = pairedStore(gate)
            gate.revoke()
            // After revoke, the command is answered with status 401, and the final notification
            // shows that status.
            assertTrue("Команда не выполнена|Ошибка сервера: 401" in follow(start("OPEN")))

            // An unknown command stops the service at once.
            assertTrue(shadowOf(start("JUMP")).isStoppedBySelf)
            store.clearBinding()
            assertTrue(shadowOf(start("OPEN")).isStoppedBySelf)
            // The gate records no command for any of the three refused starts.
            assertTrue(gate.commands.isEmpty())
        }
    }
}
