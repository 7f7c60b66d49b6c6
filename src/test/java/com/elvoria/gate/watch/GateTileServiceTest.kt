/*
 * Renders GateTileService's layout as a tile host would, then checks its texts and the three
 * command buttons with their launch intents. It also checks the offline and unpaired fallbacks.
 * CommandActivity, started from a button, must pass the command on to GateMonitorService only when
 * the nonce and the binding check out. tile walks Text, Column and Box elements, and each
 * clickable Box becomes a button keyed by its single text label.
 */
package com.elvoria.gate.watch

import android.content.Intent
import androidx.wear.protolayout.ActionBuilders.AndroidStringExtra
import androidx.wear.protolayout.ActionBuilders.LaunchAction
import androidx.wear.protolayout.LayoutElementBuilders.Box
import androidx.wear.protolayout.LayoutElementBuilders.Column
import androidx.wear.protolayout.LayoutElementBuilders.LayoutElement
import androidx.wear.protolayout.LayoutElementBuilders.Text
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.proto.RequestProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GateTileServiceTest {
    private class Rendered(val texts: List<String>, val buttons: Map<String, Intent>)

    /** Asks the tile as the host does and reads its texts and buttons (label to launch intent). */
    private fun tile(): Rendered {
        val service = Robolectric.buildService(GateTileService::class.java).create().get()
        /**
         * The request carries only tile id 7.
         */
        val request = RequestBuilders.TileRequest.fromProto(RequestProto.TileRequest.newBuilder().setTileId(7).build())
        val texts = mutableListOf<String>()
        val buttons = mutableMapOf<String, Intent>()
        /**
         * walk returns the texts under an element so a Box can name its button; any other element
         * type yields nothing, and texts inside it are skipped.
         */
        fun walk(element: LayoutElement): List<String> = when (element) {
            is Text -> listOf(element.text).also { texts += it }
            is Column -> element.contents.flatMap(::walk)
            is Box -> element.contents.flatMap(::walk).also { labels ->
                val launch = element.clickable?.onClick as? LaunchAction ?: return@also
                // single() fails the test when a clickable box holds no text or more than one.
                buttons[labels.single()] = Intent().setComponent(launch.component).apply {
                    // The cast assumes every launch extra is a string extra.
                    launch.extras.forEach { (key, value) -> putExtra(key, (value as AndroidStringExtra).value) }
                }
            }
            else -> emptyList()
        }
        walk(service.onTileRequest(request).timeline!!.layout)
        return Rendered(texts, buttons)
    }

    private fun launch(intent: Intent): Intent? {
        // setup runs onCreate, and the activity must finish whether or not it accepts the intent;
        // the result is the next started service, or null.
        val activity = Robolectric.buildActivity(CommandActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        return shadowOf(app()).nextStartedService
    }

    @Test
    fun showsTheGateAndCommands() {
        val (gate, store) = startOpenedGate()
        gate.use {
            val tile = tile()
            assertEquals("● НА СВЯЗИ", tile.texts[0])
            assertEquals("ВОРОТА ОТКРЫТЫ", tile.texts[1])
            // The auto-close countdown of the opened gate must read one minute and some seconds.
            assertTrue(tile.texts[2].matches(Regex("Автозакрытие 01:\\d\\d")))
            // mutableMapOf keeps insertion order, so the key order is the order of the buttons in
            // the layout.
            assertEquals(listOf("ОТКРЫТЬ", "ЗАКРЫТЬ", "КАЛИТКА"), tile.buttons.keys.toList())
            for ((label, command) in listOf("ОТКРЫТЬ" to "OPEN", "ЗАКРЫТЬ" to "CLOSE", "КАЛИТКА" to "WICKET")) {
                val intent = tile.buttons.getValue(label)
                assertEquals(CommandActivity::class.java.name, intent.component!!.className)
                assertEquals(command, intent.getStringExtra("command"))
                // Every button carries the store's current tile nonce.
                assertEquals(store.tileNonce, intent.getStringExtra("nonce"))
            }
            val prefs = storePrefs()
            // Rendering the tile also caches the state it fetched.
            assertEquals("OPENED", prefs.getString("cache_state", ""))
        }
    }

    @Test
    fun fallsBackWhenDownOrUnpaired() {
        val (gate, store) = startOpenedGate()
        gate.use {
            // The first render caches OPENED, so after the gate goes down the tile shows no link
            // while still showing that cached state.
            tile()
            gate.close()
            assertEquals(listOf("● НЕТ СВЯЗИ", "ВОРОТА ОТКРЫТЫ"), tile().texts.take(2))
            store.clearBinding()
            val unpaired = tile()
            // Once unpaired, the layout holds exactly three texts, with a single button that opens
            // MainActivity.
            assertEquals(listOf("НУЖНА НАСТРОЙКА", "Откройте приложение", "НАСТРОИТЬ"), unpaired.texts)
            assertEquals(MainActivity::class.java.name, unpaired.buttons.getValue("НАСТРОИТЬ").component!!.className)
        }
    }

    @Test
    fun commandActivityStartsTheMonitor() {
        startGate().use { gate ->
            pairedStore(gate)
            val open = tile().buttons.getValue("ОТКРЫТЬ")
            val started = launch(open)!!
            assertEquals(GateMonitorService::class.java.name, started.component!!.className)
            assertEquals("OPEN", started.getStringExtra("command"))
        }
    }

    @Test
    fun commandActivityRefusals() {
        startGate().use { gate ->
            val store = pairedStore(gate)
            val open = tile().buttons.getValue("ОТКРЫТЬ")
            // A reversed nonce starts no service.
            assertNull(launch(Intent(open).putExtra("nonce", store.tileNonce.reversed())))
            val prefs = storePrefs()
            prefs.edit().putString("tile_nonce", "short").apply()
            // A stored nonce of "short" refuses even an exact match.
            assertNull(launch(Intent(open).putExtra("nonce", "short")))
            store.clearBinding()
            // Without a binding, even the unchanged button starts nothing.
            assertNull(launch(open))
        }
    }
}
