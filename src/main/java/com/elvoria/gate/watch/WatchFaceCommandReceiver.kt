/*
 * Receives command broadcasts and, if they pass its checks, starts GateMonitorService in the
 * foreground with the command.
 */
package com.elvoria.gate.watch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class WatchFaceCommandReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val prefs = context.getSharedPreferences("gate_watch_store_v1", Context.MODE_PRIVATE)
        val suppliedNonce = intent.getStringExtra("nonce").orEmpty()
        val expectedNonce = prefs.getString("tile_nonce", "").orEmpty()
        // Uppercasing lets lower-case input through, so "open" becomes OPEN.
        val command = intent.getStringExtra("command").orEmpty().uppercase()
        val ready = !prefs.getString("token_enc", "").isNullOrBlank()
        // Returns silently unless a token is stored, the nonce has at least 24 characters and
        // equals the stored tile_nonce, and the command is OPEN, CLOSE or WICKET.
        if (!ready || suppliedNonce.length < 24 || suppliedNonce != expectedNonce || command !in setOf("OPEN", "CLOSE", "WICKET")) {
            return
        }

        haptic(context)
        ContextCompat.startForegroundService(
            context,
            Intent(context, GateMonitorService::class.java).putExtra("command", command)
        )
    }
}
