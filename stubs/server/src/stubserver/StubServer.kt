// Stand-in for the app's backends (sign-in service, game server, CMS, video, tags, analytics
// collector): one small HTTP server on 127.0.0.1 that the tests and the start command run in
// their own JVM. Each backend is a Backend class in this folder, mounted under its own path.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A request as a backend sees it: method, path below its mount point, query, headers and body. */
class Request(val exchange: HttpExchange, val path: String) {
    val method: String = exchange.requestMethod
    val body: String by lazy { exchange.requestBody.readBytes().decodeToString() }
    val query: Map<String, String> = params(exchange.requestURI.rawQuery)
    val form: Map<String, String> by lazy { params(body) }
    val json: JsonElement by lazy { Json.parseToJsonElement(body) }
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    val bearer: String? get() = header("Authorization")?.removePrefix("Bearer ")?.trim()

    private fun params(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
}

class Response(val status: Int, val body: String, val contentType: String = "application/json", val bytes: ByteArray = body.encodeToByteArray())

fun ok(json: JsonElement) = Response(200, json.toString())
fun ok(json: String) = Response(200, json)
fun error(status: Int, message: String = "") = Response(status, """{"message":${Json.encodeToString(JsonElement.serializer(), kotlinx.serialization.json.JsonPrimitive(message))}}""")

/** One backend, mounted at [mount] (e.g. "/auth/"); [handle] returns null for an unknown path. */
interface Backend {
    val mount: String
    fun handle(request: Request): Response?
}

object StubServer {
    const val PORT = 8089
    const val BASE = "http://127.0.0.1:$PORT"

    private val auth = AuthBackend()

    /** The backends this server stands in for; each later one adds itself here. */
    private val backends: List<Backend> = listOf(
        GameBackend(profileOf = auth::profileOf),
        CollectorBackend,
        auth,
        TagsBackend(),
        VideoBackend(),
        CmsBackend,
        CollectorBackend,
    ) + CmsBackend.rootMounts

    private var server: HttpServer? = null

    /** Starts the server once per JVM; tests call it before the app makes a request. */
    @Synchronized
    fun start() {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
            for (backend in backends) {
                createContext(backend.mount) { exchange -> serve(backend, exchange) }
            }
            start()
        }
    }

    private fun serve(backend: Backend, exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix(backend.mount)
        // the backends' CDN and content images: plain placeholders in data/images, at their URL's path
        val image = File("stubs/server/data/images" + exchange.requestURI.path)
        val response = try {
            if (exchange.requestMethod == "GET" && image.isFile) Response(200, "", "image/png", image.readBytes())
            else backend.handle(Request(exchange, path)) ?: error(404, "no such path: $path")
        } catch (e: Exception) {
            error(500, e.toString())
        }
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("stub server on $BASE")
    }
}
