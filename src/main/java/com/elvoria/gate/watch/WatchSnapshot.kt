/*
 * Gate status reading like V2Snapshot plus autoCloseEnabled; fetchedAtMs defaults to construction
 * time.
 */
package com.elvoria.gate.watch

internal data class WatchSnapshot(
    val connected: Boolean = false,
    val state: String = "",
    val autoCloseSeconds: Int = 0,
    val autoCloseEnabled: Boolean = false,
    val positionPct: Int? = null,
    val error: String = "",
    val fetchedAtMs: Long = System.currentTimeMillis()
)
