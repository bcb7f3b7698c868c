// Stand-in for the shop's REST backend (/api/v2/), which can't be had here: a small server on the JDK's HttpServer
// that keeps its state in memory (sessions, users, OTP codes, carts, orders, addresses, insurance profiles, ...),
// seeded from the JSON files of data/ beside it. It answers in the shapes the app's DTOs read: the {data, status, message,
// meta} wrapper, the unwrapped token reply, and errors as non-2xx {"message"}. The routes are in the *Routes.kt files.
package shopserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

class ShopServer(dataDir: File = File(System.getProperty("ezaby.shopData", "stubs/shopserver/data"))) {
    val gson: Gson = GsonBuilder().serializeNulls().create()
    /** The top-level lists of every data file (catalogue, places, accounts); routes read and change them under the server's lock. */
    val data = JsonObject().apply {
        dataDir.listFiles { f -> f.name.endsWith(".json") }!!.sorted().forEach { f ->
            JsonParser.parseString(f.readText()).asJsonObject.entrySet().forEach { (k, v) -> add(k, v) }
        }
    }
    val sessions = ConcurrentHashMap<String, Session>()
    /** Uploaded files by name, served back under /files/. */
    val files = ConcurrentHashMap<String, ByteArray>()
    private val routes = mutableListOf<Route>()
    private var http: HttpServer? = null
    private var nextId = 1000

    class Session(val token: String, val refresh: String, val customerId: String?, var user: JsonObject?) {
        /** A guest's cart stays with its device; a user's cart with the user. */
        val owner get() = user?.let { "user:" + it["id"].asInt } ?: "guest:$customerId"
    }

    class Reply(val code: Int, val body: JsonElement)

    class Call(val server: ShopServer, val method: String, val params: List<String>, val query: Map<String, String>,
               val headers: Map<String, String>, val raw: ByteArray, val contentType: String, val session: Session?) {
        val body: JsonObject by lazy {
            runCatching { JsonParser.parseString(String(raw)).asJsonObject }.getOrNull() ?: JsonObject()
        }
        val user: JsonObject get() = session?.user ?: throw Refused(401, "Unauthenticated")
        fun str(name: String): String? = body[name]?.takeUnless { it.isJsonNull }?.asString
        fun int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()
        fun page(): Int = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        fun param(i: Int): Int = params[i].toIntOrNull() ?: throw Refused(404, "not found")
    }

    /** Ends a call with [code] and {"message": [message]}. */
    class Refused(val code: Int, message: String) : Exception(message)

    private class Route(val method: String, val pattern: Regex, val open: Boolean, val handle: Call.() -> Reply)

    /** [path] is relative to /api/v2/, with {name} for a path segment; an [open] route needs no session. */
    fun route(method: String, path: String, open: Boolean = false, handle: Call.() -> Reply) {
        routes += Route(method, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), open, handle)
    }

    init {
        authRoutes()
        placeRoutes()
        catalogueRoutes()
        cartRoutes()
        orderRoutes()
        insuranceRoutes()
    }

    val url: String get() = "http://127.0.0.1:${http!!.address.port}/api/v2/"

    /** This server's root as a caller reached it (its Host header), so the URLs it names lead back the same way. */
    fun origin(host: String?) = "http://${host ?: java.net.URI(url).authority}/"

    /** Starts on [port] of this machine (0: a free one). */
    fun start(port: Int = 0): ShopServer = apply {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> exchange.use { serve(it) } }
            start()
        }
    }

    fun stop() = http?.stop(0)

    // ---- shared helpers of the routes ----

    fun newId(): Int = synchronized(this) { ++nextId }

    fun token(): String = UUID.randomUUID().toString()

    fun openSession(customerId: String?, user: JsonObject?): Session =
        Session(token(), token(), customerId, user).also { sessions[it.token] = it }

    /** The unwrapped token reply of login, register, guest and the like. */
    fun tokenReply(session: Session) = Reply(200, JsonObject().apply {
        addProperty("access_token", session.token)
        addProperty("refresh_token", session.refresh)
        addProperty("token_type", "Bearer")
        add("user", session.user?.let { publicUser(it) } ?: JsonNull.INSTANCE)
    })

    /** A user as the app reads it: everything but the password. */
    fun publicUser(user: JsonObject): JsonObject = user.deepCopy().apply { remove("password") }

    fun list(name: String): JsonArray = data.getAsJsonArray(name) ?: JsonArray().also { data.add(name, it) }

    fun find(name: String, id: Int): JsonObject? =
        list(name).map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }

    fun ok(data: Any?, extra: JsonObject.() -> Unit = {}) = Reply(200, JsonObject().apply {
        add("data", gson.toJsonTree(data))
        addProperty("status", true)
        add("message", JsonNull.INSTANCE)
        extra()
    })

    /** One page of [items], ten a page, with the meta the app pages by. */
    fun paged(items: List<JsonElement>, page: Int, size: Int = 10): Reply {
        val last = maxOf(1, (items.size + size - 1) / size)
        val from = (page - 1) * size
        val slice = items.drop(from).take(size)
        return ok(JsonArray().apply { slice.forEach(::add) }) {
            add("meta", JsonObject().apply {
                addProperty("current_page", page); addProperty("from", from + 1); addProperty("last_page", last)
                addProperty("to", from + slice.size); addProperty("total", items.size)
            })
        }
    }

    fun message(code: Int, message: String) = Reply(code, JsonObject().apply { addProperty("message", message) })

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/")
        val reply = try {
            if (path.startsWith("files/")) return serveFile(exchange, path.removePrefix("files/"))
            if (path.startsWith("images/")) return serveImage(exchange, path.removePrefix("images/"))
            val rel = path.removePrefix("api/v2/")
            val headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() }
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
            }
            // a fixed path (company/deliverytime) goes before a pattern that also matches it (company/{id})
            val match = routes.sortedBy { '(' in it.pattern.pattern }.firstNotNullOfOrNull { r ->
                r.pattern.matchEntire(rel)?.takeIf { r.method == exchange.requestMethod }?.let { r to it.groupValues.drop(1) }
            } ?: throw Refused(404, "not found")
            val (route, params) = match
            val token = headers["authorization"]?.removePrefix("Bearer ")?.trim()
            val session = token?.let { sessions[it] }
            if (!route.open && session == null) throw Refused(401, "Unauthenticated")
            val call = Call(this, exchange.requestMethod, params, query, headers, exchange.requestBody.readBytes(),
                headers["content-type"].orEmpty(), session)
            synchronized(this) { route.handle(call) }
        } catch (e: Refused) {
            message(e.code, e.message ?: "")
        }
        // The seed names its images by path (images/<name>.png): an answer names them on this server, as the caller reached it.
        val base = origin(exchange.requestHeaders.getFirst("Host"))
        val bytes = gson.toJson(reply.body).replace(Regex("\"(images/[\\w-]+\\.png)\""), "\"$base\$1\"").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** GET answers an uploaded file; PUT stores one (the Firebase Storage stand-in hands its uploads over this way). */
    private fun serveFile(exchange: HttpExchange, name: String) {
        if (exchange.requestMethod == "PUT") {
            files[name] = exchange.requestBody.readBytes()
            return exchange.sendResponseHeaders(201, -1)
        }
        val bytes = files[name]
        if (bytes == null) exchange.sendResponseHeaders(404, -1) else {
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    /** The seed's image names (images/<name>.png), in the order the seed names them. */
    private val imageNames = Regex("images/([\\w-]+\\.png)").findAll(data.toString()).map { it.groupValues[1] }.distinct().toList()

    /**
     * GET answers a seed image: a small PNG of one colour, so that different images look different. The hue steps on by
     * the golden ratio from one name of the seed to the next, so the images named together (a slider's, the insurance
     * companies') are far apart; a name the seed lacks steps on by its hash.
     */
    private fun serveImage(exchange: HttpExchange, name: String) {
        val step = imageNames.indexOf(name).takeIf { it >= 0 } ?: name.hashCode()
        val image = BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.getHSBColor((step * 0.6180339887 % 1).toFloat(), 0.45f, 0.9f)
            fillRect(0, 0, image.width, image.height)
            dispose()
        }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
