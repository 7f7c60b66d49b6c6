package com.elvoria.gate.watch

const val GATE_NEON_PACKAGE = "com.elvoria.gate.watchface"
const val GATE_NEON_UPDATE_MANIFEST = "https://updates.example/download/GateNeon-WatchFace-update.json"
const val GATE_NEON_UPDATE_CHANNEL = "gate_neon_updates"
const val GATE_NEON_UPDATE_NOTIFICATION_ID = 1210
/**
 * Intent action for install results; senders and receivers must use this exact string.
 */
const val GATE_NEON_INSTALL_ACTION = "com.elvoria.gate.watch.GATE_NEON_INSTALL_RESULT"
