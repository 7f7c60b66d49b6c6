/*
 * Renders the watch tile from the gate state: a saved snapshot is refreshed from GateApi when
 * SecureStore reports configured, written back, and then turned into a status line, a main state
 * line, an optional auto-close timer and buttons. Each command button launches CommandActivity
 * with the command name and the stored tile nonce as extras. When the store is not configured, the
 * tile shows only setup text and a button that opens MainActivity.
 */
package com.elvoria.gate.watch

import android.content.ComponentName
import androidx.wear.protolayout.ActionBuilders
import androidx.wear.protolayout.DimensionBuilders
import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.ModifiersBuilders
import androidx.wear.protolayout.TimelineBuilders
import androidx.wear.protolayout.material3.MaterialScope
import androidx.wear.protolayout.material3.buttonGroup
import androidx.wear.protolayout.material3.textButton
import androidx.wear.protolayout.material3.textEdgeButton
import androidx.wear.protolayout.material3.primaryLayout
import androidx.wear.protolayout.material3.text
import androidx.wear.protolayout.modifiers.clickable
import androidx.wear.protolayout.types.layoutString
import androidx.wear.tiles.Material3TileService
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.TileBuilders
import androidx.wear.tiles.tile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GateTileService : Material3TileService() {
    override suspend fun MaterialScope.tileResponse(requestParams: RequestBuilders.TileRequest): TileBuilders.Tile {
        val store = SecureStore(this@GateTileService)
        // The cached snapshot is what the tile shows when the store is unconfigured, and it is the
        // base for the offline fallback below.
        var snapshot = store.cachedSnapshot()
        if (store.configured) {
            // The network call runs on the IO dispatcher. Any failure keeps the last cached values
            // but sets connected to false, so the tile shows stale data marked "НЕТ СВЯЗИ" rather
            // than failing. The result is saved either way, so the next render starts from it.
            snapshot = withContext(Dispatchers.IO) { runCatching { GateApi(store).state() }.getOrDefault(snapshot.copy(connected = false)) }
            store.saveSnapshot(snapshot)
        }
        // The same nonce goes into every command click built during this render.
        val nonce = store.tileNonce
        val openClick = clickable(ActionBuilders.launchAction(ComponentName(packageName, MainActivity::class.java.name)), "setup")
        // Not being configured takes precedence over connectivity; only a configured store shows
        // the online or offline marker.
        val status = if (!store.configured) "НУЖНА НАСТРОЙКА" else if (snapshot.connected) "● НА СВЯЗИ" else "● НЕТ СВЯЗИ"
        val main = if (!store.configured) "Откройте приложение" else stateRu(snapshot.state)
        // The timer line appears only for a positive value. For example, 0 or a negative value
        // gives an empty string, and the Column then skips that text.
        val timer = if (snapshot.autoCloseSeconds > 0) "Автозакрытие ${formatSeconds(snapshot.autoCloseSeconds)}" else ""
        return tile(timeline = TimelineBuilders.Timeline.fromLayoutElement(primaryLayout(mainSlot = {
            LayoutElementBuilders.Column.Builder().setWidth(DimensionBuilders.expand()).setHeight(DimensionBuilders.expand()).addContent(text(main.layoutString))
                .apply { if (timer.isNotBlank()) addContent(text(timer.layoutString)) }.apply {
                    // OPEN and CLOSE buttons are added only when configured, so an unconfigured
                    // tile never builds command clicks in the main slot.
                    if (store.configured) addContent(buttonGroup {
                        buttonGroupItem { textButton(commandClick(nonce, "OPEN"), { text("ОТКРЫТЬ".layoutString) }, width = DimensionBuilders.expand()) }
                        buttonGroupItem { textButton(commandClick(nonce, "CLOSE"), { text("ЗАКРЫТЬ".layoutString) }, width = DimensionBuilders.expand()) }
                    })
                }.build()
        }, titleSlot = { text(status.layoutString) }, bottomSlot = {
            if (store.configured) textEdgeButton(commandClick(nonce, "WICKET")) { text("КАЛИТКА".layoutString) }
            else textEdgeButton(openClick) { text("НАСТРОИТЬ".layoutString) }
        })))
    }
    /**
     * Builds a launch action for CommandActivity carrying "command" and "nonce" string extras; the
     * clickable id is derived from the command, e.g. "OPEN" gives "cmd_OPEN".
     */
    private fun commandClick(nonce: String, command: String): ModifiersBuilders.Clickable = clickable(
        ActionBuilders.launchAction(ComponentName(packageName, CommandActivity::class.java.name), mapOf("command" to ActionBuilders.stringExtra(command), "nonce" to ActionBuilders.stringExtra(nonce))),
        "cmd_$command"
    )
}
