// Stand-in for the network: the code names https://gate-api.example and https://updates.example;
// runs and tests route those hosts to loopback stand-in servers. The JVM URL handler is installed
// once; the routes live in system properties, so every Robolectric sandbox sees the same table.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.net.UnknownHostException

object LoopbackNetwork {
    private const val INSTALLED = "standin.network.installed"

    fun route(host: String, port: Int) {
        install()
        System.setProperty("standin.route.$host", port.toString())
    }

    @Synchronized
    private fun install() {
        if (System.getProperty(INSTALLED) != null) return
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") RoutingHandler() else null }
        System.setProperty(INSTALLED, "true")
    }

    private class RoutingHandler : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection {
            val port = System.getProperty("standin.route.${u.host}")
                ?: throw UnknownHostException("${u.host} is not routed to a loopback stand-in")
            return URL("http", InetAddress.getLoopbackAddress().hostAddress, port.toInt(), u.file)
                .openConnection(Proxy.NO_PROXY)
        }
    }
}

/** An HTTP server on a free loopback port. */
abstract class LoopbackServer : AutoCloseable {
    protected val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val port: Int get() = server.address.port

    fun start(host: String) {
        server.start()
        LoopbackNetwork.route(host, port)
    }

    override fun close() = server.stop(0)

    protected fun respond(exchange: HttpExchange, status: Int, body: ByteArray, type: String = "application/json") {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
