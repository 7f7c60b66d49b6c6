/*
 * Serves a short-text complication built from cached values in the gate_watch_store_v1
 * preferences. Only SHORT_TEXT requests get data and other types get null. The stored state is
 * upper-cased and mapped to a Russian label, and unknown or empty states fall back to the cached
 * connection flag.
 */
package com.elvoria.gate.watch

import android.content.Context

import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.PlainComplicationText
import androidx.wear.watchface.complications.data.ShortTextComplicationData
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import androidx.wear.watchface.complications.datasource.SuspendingComplicationDataSourceService

/**
 * Complication data source that shows the cached gate status as short text.
 */
class GateStatusComplicationService : SuspendingComplicationDataSourceService() {

    override suspend fun onComplicationRequest(request: ComplicationRequest): ComplicationData? {
        if (request.complicationType != ComplicationType.SHORT_TEXT) return null
        return buildData()
    }

    /**
     * The preview uses fixed sample text and never reads preferences.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData? {
        if (type != ComplicationType.SHORT_TEXT) return null
        return ShortTextComplicationData.Builder(
            text = PlainComplicationText.Builder("Ворота готовы").build(),
            contentDescription = PlainComplicationText.Builder("Статус ворот").build(),
        ).build()
    }

    private fun buildData(): ComplicationData {
        val prefs = getSharedPreferences("gate_watch_store_v1", Context.MODE_PRIVATE)
        // Upper-casing makes matching case-insensitive; a missing key gives an empty string, which
        // lands in the else branch.
        val state = prefs.getString("cache_state", "")?.uppercase() ?: ""
        // Several spellings share one label; for example, both CLOSE and CLOSED give Закрыты.
        val text = when (state) {
            "OPEN", "OPENED" -> "Открыты"
            "OPENING" -> "Открываются"
            "CLOSE", "CLOSED" -> "Закрыты"
            "CLOSING" -> "Закрываются"
            "STOP", "STOPPED" -> "Остановлены"
            "WICKET_OPENING" -> "Калитка"
            "WICKET" -> "Калитка открыта"
            else -> if (prefs.getBoolean("cache_connected", false)) "Ворота готовы" else "Нет связи"
        }

        // The content description stays the same whatever the state.
        return ShortTextComplicationData.Builder(
            text = PlainComplicationText.Builder(text).build(),
            contentDescription = PlainComplicationText.Builder("Статус ворот").build(),
        ).build()
    }
}
