package com.elvoria.gate.watch

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: the gate stand-in, the keystore stand-in and the routed hosts, then
 * MainActivity in Robolectric; prints the pairing code and what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class GateWatchStart {
    @Test
    fun start() {
        startGate().use {
            println("Gate stand-in on loopback port ${it.port}, pairing code ${it.pairCode}")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            println("MainActivity shows:")
            activity.texts().forEach { text -> println("  $text") }
        }
    }
}
