// Stand-in for the gate server (it commands a real gate, so it is not rebuilt): the three calls
// GateApi makes, over HTTP on loopback. Its state comes only from the commands it receives; the
// travel and auto-close times are given when it is started.
package standin

import com.sun.net.httpserver.HttpExchange
import java.time.Clock
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class GateServerStandIn(
    val pairCode: String,
    private val travelMs: Long = 400,
    private val autoCloseMs: Long = 2_000,
) : LoopbackServer() {
    /** Commands received, in order, the number of state requests and the last pairing request's body. */
    val commands = CopyOnWriteArrayList<String>()
    val stateRequests = AtomicInteger()
    @Volatile var lastPairing: JSONObject? = null
    @Volatile private var token = ""
    private var state = "CLOSED"
    private var phaseEnd = 0L

    init {
        server.createContext("/api/app/watch-pair") { handle(it, ::pair) }
        server.createContext("/api/app/state") { stateRequests.incrementAndGet(); handle(it) { _ -> authorized(it) { stateJson() } } }
        server.createContext("/api/app/command") { handle(it) { body -> authorized(it) { command(body) } } }
    }

    /** Revokes the issued token: later calls get 401. */
    fun revoke() {
        token = ""
    }

    private fun handle(exchange: HttpExchange, action: (JSONObject) -> Pair<Int, JSONObject>) {
        val text = exchange.requestBody.bufferedReader().readText()
        val (status, out) = synchronized(this) { action(if (text.isBlank()) JSONObject() else JSONObject(text)) }
        respond(exchange, status, out.toString().toByteArray())
    }

    private fun pair(body: JSONObject): Pair<Int, JSONObject> {
        lastPairing = body
        if (body.optString("pair_code") != pairCode) return 403 to JSONObject().put("error", "wrong pairing code")
        token = "tok-" + UUID.randomUUID()
        return 200 to JSONObject()
            .put("access_token", token)
            .put("device_id", body.optString("device_id", "GATE-000002"))
            .put("role", "USER")
    }

    private fun authorized(exchange: HttpExchange, action: () -> Pair<Int, JSONObject>): Pair<Int, JSONObject> {
        val given = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        if (token.isBlank() || given != "Bearer $token") return 401 to JSONObject().put("error", "unauthorized")
        return action()
    }

    private fun command(body: JSONObject): Pair<Int, JSONObject> {
        val command = body.optString("command")
        advance()
        if (state in MOVING) return 409 to JSONObject().put("error", "gate is moving")
        val next = when (command) {
            "OPEN" -> "OPENING"
            "CLOSE" -> "CLOSING"
            "WICKET" -> "WICKET_OPENING"
            else -> return 400 to JSONObject().put("error", "unknown command")
        }
        enter(next, travelMs, now())
        commands += command
        return 200 to JSONObject().put("accepted", command)
    }

    private fun stateJson(): Pair<Int, JSONObject> {
        advance()
        val left = (phaseEnd - now()).coerceAtLeast(0)
        val position = when (state) {
            "OPENING" -> 100 - (100 * left / travelMs).toInt()
            "OPENED" -> 100
            "CLOSING" -> (100 * left / travelMs).toInt()
            else -> 0
        }
        return 200 to JSONObject()
            .put("availability", "ONLINE")
            .put("state", state)
            .put("auto_close_remaining_s", if (state == "OPENED") ((left + 999) / 1000).toInt() else 0)
            .put("position_pct", position)
            .put("last_error", "")
    }

    /** Moves through the phases whose time has passed. */
    private fun advance() {
        while (phaseEnd > 0 && phaseEnd <= now()) {
            val at = phaseEnd
            when (state) {
                "OPENING" -> enter("OPENED", autoCloseMs, at)
                "OPENED" -> enter("CLOSING", travelMs, at)
                "CLOSING" -> enter("CLOSED", 0, at)
                "WICKET_OPENING" -> enter("WICKET", 0, at)
            }
        }
    }

    private fun enter(next: String, durationMs: Long, from: Long) {
        state = next
        phaseEnd = if (durationMs > 0) from + durationMs else 0
    }

    private companion object {
        val MOVING = setOf("OPENING", "CLOSING", "WICKET_OPENING")

        /** Real time: Robolectric fakes System.currentTimeMillis() for the classes it loads. */
        fun now(): Long = Clock.systemUTC().millis()
    }
}
