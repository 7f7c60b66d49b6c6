/*
 * Talks to the gate server over HTTPS with JSON. Pairing trades a six-digit code for an access
 * token. The state and command methods then read that token from SecureStore. pairWithCode returns
 * the device id and token but does not save them, so the caller must store the token first. All
 * three public methods go through request, which sends a bearer header when a token is given and
 * throws HttpStatusException on any non-2xx status.
 */
package com.elvoria.gate.watch

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

@Suppress("TooManyFunctions")
internal class GateApi(private val store: SecureStore) {

    fun pairWithCode(gate: String, codeRaw: String): Pair<String, String> {
        // Non-digits are dropped first, so "123 456" becomes "123456" and passes, while "12a34"
        // becomes "1234" and fails the six-digit check.
        val code = codeRaw.filter { it.isDigit() }
        require(code.matches(Regex("^[0-9]{6}$"))) { "Введите 6 цифр" }
        val body =
            JSONObject()
                .put("pair_code", code)
                .put("client_id", store.clientId)
                .put("client_name", "Galaxy Watch")
                .put("client_type", "WATCH")
                .put("device_id", gate)
        // No token is sent, since this call is what obtains one.
        val out = request("POST", "/api/app/watch-pair", token = null, body = body.toString())
        val token = out.optString("access_token", "").trim()
        val device = out.optString("device_id", "").trim().uppercase()
        val role = out.optString("role", "USER").trim().uppercase()
        // Absent fields default to empty strings and fail here, but an absent role defaults to
        // USER and passes the next check.
        if (token.isBlank() || device.isBlank()) error("Сервер не вернул доступ")
        if (role != "USER") error("Неверная роль часов")
        return device to token
    }

    fun state(): WatchSnapshot {
        val token = store.token
        // An unpaired watch gets a default snapshot with no network call.
        if (token.isBlank()) return WatchSnapshot()
        val j = request("GET", "/api/app/state", token = token, body = null)
        val availability = j.optString("availability", "OFFLINE").uppercase()
        val online = availability == "ONLINE"
        val state = j.optString("state", "")
        val countdown =
            if (j.has("auto_close_remaining_s") && !j.isNull("auto_close_remaining_s")) {
                j.optInt("auto_close_remaining_s").coerceAtLeast(0)
            } else {
                0
            }
        val position =
            if (j.has("position_pct") && !j.isNull("position_pct")) {
                j.optInt("position_pct").coerceIn(0, 100)
            } else {
                null
            }
        val lastError = j.optString("last_error", "").trim()
        return WatchSnapshot(
            connected = online,
            state = state,
            autoCloseSeconds = countdown,
            positionPct = position,
            error = lastError,
            fetchedAtMs = System.currentTimeMillis()
        )
    }

    fun command(command: String) {
        val token = store.token
        if (token.isBlank()) error("Часы не настроены")
        val c = command.uppercase()
        // Lowercase input passes after uppercasing, and any other word throws before a request is
        // sent.
        require(c in setOf("OPEN", "CLOSE", "WICKET"))
        request(
            "POST",
            "/api/app/command",
            token = token,
            body = JSONObject().put("command", c).toString()
        )
    }

    private fun request(method: String, path: String, token: String?, body: String?): JSONObject {
        val conn = URL("https://gate-api.example" + path).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = method
            // Timeouts are in milliseconds: 1.8 s to connect and 2.4 s per read.
            conn.connectTimeout = 1800
            conn.readTimeout = 2400
            conn.useCaches = false
            conn.setRequestProperty("Accept", "application/json")
            if (!token.isNullOrBlank()) {
                conn.setRequestProperty("Authorization", "Bearer $token")
            }
            if (body != null) {
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            }
            if (body != null)
                conn.outputStream.use { os -> os.write(body.toByteArray(Charsets.UTF_8)) }
            val code = conn.responseCode
            // The error stream may be null, and orEmpty then turns that into empty text.
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            // Only the first 200 characters of the error body go into the exception message.
            if (code !in 200..299) throw HttpStatusException(code, text.take(200))
            // An empty 2xx body becomes an empty object, while non-JSON text makes the JSONObject
            // constructor throw.
            return if (text.isBlank()) JSONObject() else JSONObject(text)
        } finally {
            conn.disconnect()
        }
    }
}
