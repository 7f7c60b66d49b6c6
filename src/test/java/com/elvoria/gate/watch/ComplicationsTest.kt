/*
 * Exercises the three complication data sources in Robolectric. The status complication answers
 * from the snapshot cached in SecureStore. The wicket and voice complications carry tap actions
 * that start GateMonitorService or VoiceCommandActivity. WatchFaceCommandReceiver is checked to
 * start nothing for broadcasts it refuses. request creates a fresh service for each call and runs
 * its suspending request on the test thread.
 */
package com.elvoria.gate.watch

import android.content.Intent
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.ShortTextComplicationData
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import androidx.wear.watchface.complications.datasource.SuspendingComplicationDataSourceService
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComplicationsTest {
    /**
     * Because a new service is built per call, each answer reflects whatever snapshot the store
     * holds at that moment.
     */
    private fun <T : SuspendingComplicationDataSourceService> request(
        service: Class<T>,
        type: ComplicationType = ComplicationType.SHORT_TEXT,
    ): ComplicationData? = runBlocking {
        Robolectric.buildService(service).create().get().onComplicationRequest(ComplicationRequest(1, type, false))
    }

    /**
     * The cast fails the test with an exception when the service returns null or data of another
     * type.
     */
    private fun ComplicationData?.text() =
        (this as ShortTextComplicationData).text.getTextAt(app().resources, Instant.now()).toString()

    @Test
    fun statusShowsTheCachedState() {
        // No gate is started here, so the status text can only come from the snapshot saved below.
        val store = SecureStore(app())
        store.saveSnapshot(WatchSnapshot(connected = true, state = "OPENED"))
        assertEquals("Открыты", request(GateStatusComplicationService::class.java).text())
        store.saveSnapshot(WatchSnapshot(connected = true, state = "WICKET"))
        assertEquals("Калитка открыта", request(GateStatusComplicationService::class.java).text())
        // With connected false, the no-link text is shown whatever the state string holds.
        store.saveSnapshot(WatchSnapshot(connected = false, state = ""))
        assertEquals("Нет связи", request(GateStatusComplicationService::class.java).text())
        // Asking for a type other than SHORT_TEXT yields no data.
        assertNull(request(GateStatusComplicationService::class.java, ComplicationType.LONG_TEXT))
        val service = Robolectric.buildService(GateStatusComplicationService::class.java).create().get()
        // The preview text is fixed and does not depend on what the store holds.
        assertEquals("Ворота готовы", service.getPreviewData(ComplicationType.SHORT_TEXT).text())
    }

    @Test
    fun wicketTapStartsTheMonitor() {
        // The gate is closed as soon as pairing finishes, so the tap only has to start the service
        // and never reaches the gate.
        startGate().use { pairedStore(it) }
        val data = request(WicketComplicationService::class.java)
        assertEquals("КАЛИТКА", data.text())
        data!!.tapAction!!.send()
        // The pending intent is delivered asynchronously, so the test steps until a started
        // service is recorded.
        waitUntil { shadowOf(app()).peekNextStartedService() != null }
        val started = shadowOf(app()).nextStartedService
        assertEquals(GateMonitorService::class.java.name, started.component!!.className)
        assertEquals("WICKET", started.getStringExtra("command"))
    }

    @Test
    fun voiceTapOpensVoiceCommand() {
        // No pairing is done first, so the voice tap needs no binding.
        val data = request(VoiceComplicationService::class.java)
        assertEquals("ГОЛОС", data.text())
        data!!.tapAction!!.send()
        waitUntil { shadowOf(app()).peekNextStartedActivity() != null }
        assertEquals(VoiceCommandActivity::class.java.name, shadowOf(app()).nextStartedActivity.component!!.className)
    }

    @Test
    fun watchFaceBroadcastRefusals() {
        // The nonce is read before pairing, and the same value is reused for the sends after
        // pairing.
        val nonce = SecureStore(app()).tileNonce
        fun send(command: String, given: String) {
            app().sendBroadcast(
                Intent(app(), WatchFaceCommandReceiver::class.java).putExtra("command", command).putExtra("nonce", given),
            )
            waitUntil { true }
            // Each refused broadcast must leave no started service behind.
            assertNull(shadowOf(app()).nextStartedService)
        }
        // This send is refused because the store is not yet paired.
        send("OPEN", nonce)
        startGate().use { pairedStore(it) }
        // A nonce one character short of the stored one is refused.
        send("OPEN", nonce.drop(1))
        // An unknown command is refused even with the right nonce.
        send("JUMP", nonce)
        // Even a nonce that matches is refused when the stored value is the short string "short".
        storePrefs().edit().putString("tile_nonce", "short").apply()
        send("OPEN", "short")
    }
}
