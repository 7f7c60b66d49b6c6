// Stand-in for the update server: serves the files it is given (the Gate Neon manifest and APK)
// under /download/, over HTTP on loopback.
package standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class UpdateServerStandIn : LoopbackServer() {
    /** File name under /download/ to its bytes, and the paths asked for. */
    val files = ConcurrentHashMap<String, ByteArray>()
    val requests = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/download/") { exchange ->
            val path = exchange.requestURI.path
            requests += path
            val data = files[path.removePrefix("/download/")]
            if (data == null) respond(exchange, 404, ByteArray(0)) else respond(exchange, 200, data, "application/octet-stream")
        }
    }
}
