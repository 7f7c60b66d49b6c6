/*
 * Complication fixed to the WICKET command, labelled КАЛИТКА; other behaviour comes from
 * GateActionComplicationService.
 */
package com.elvoria.gate.watch

class WicketComplicationService : GateActionComplicationService() {
    override val command = "WICKET"
    override val label: String = "КАЛИТКА"
}
