/*
 * Complication with voice set to true and label ГОЛОС; all behaviour comes from
 * GateActionComplicationService.
 */
package com.elvoria.gate.watch

class VoiceComplicationService : GateActionComplicationService() {
    override val voice = true
    override val label: String = "ГОЛОС"
}
