/*
 * Immutable gate status reading; fetchedAtMs defaults to the wall-clock time at construction.
 */
package com.elvoria.gate.watch

internal data class V2Snapshot(
    val connected: Boolean = false,
    val state: String = "",
    val autoCloseSeconds: Int = 0,
    val positionPct: Int? = null,
    val error: String = "",
    val fetchedAtMs: Long = System.currentTimeMillis(),
)
