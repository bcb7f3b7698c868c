package com.galtevik.ezaby

import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource

/**
 * The app's REST server on this machine: answers "VERB path" (path after /api/v2/, without the query) with the JSON
 * a test gives, records every request, and points the app at itself through the "ezaby.apiUrl"/"ezaby.authUrl"
 * settings. Unknown calls get 404.
 */
class FakeBackend : ExternalResource() {
    private val server = MockWebServer()
    private val routes = mutableMapOf<String, Pair<Int, String>>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    fun on(call: String, json: String, code: Int = 200) = apply { routes[call] = code to json }

    /** The wrapped reply most endpoints give: {"data": ..., "status": true}. */
    fun onData(call: String, data: String, extra: String = "") = on(call, """{"data":$data,"status":true,"message":null$extra}""")

    fun request(call: String): RecordedRequest? = requests.lastOrNull { key(it) == call }

    private fun key(r: RecordedRequest) = "${r.method} ${r.requestUrl!!.encodedPath.removePrefix("/api/v2/")}"

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val (code, body) = routes[key(request)] ?: (404 to """{"message":"not found"}""")
                return MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        server.start()
        val url = server.url("/api/v2/").toString()
        System.setProperty("ezaby.apiUrl", url)
        System.setProperty("ezaby.authUrl", url)
        on("POST guest", """{"access_token":"guest-token","refresh_token":"guest-refresh","token_type":"Bearer","user":null}""")
    }

    override fun after() = server.shutdown()
}
