package com.galtevik.ezaby

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app's REST server on this machine: answers "VERB path" (path after /api/v2/, without the query) with the JSON
 * a test gives and records every request. It listens where the "ezaby.apiUrl"/"ezaby.authUrl" settings point
 * the app (the POM sets them for the tests). Unknown calls get 404. Use it as the first rule, before the activity starts.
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
        server.start(InetAddress.getByName("127.0.0.1"), URL(System.getProperty("ezaby.apiUrl")).port)
        // The device is online: its active network reports internet access.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // This device has no Play Store: binding to its in-app update service fails, as it does on such a device.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).declareActionUnbindable("com.google.android.play.core.install.BIND_UPDATE_SERVICE")
        on("POST guest", """{"access_token":"guest-token","refresh_token":"guest-refresh","token_type":"Bearer","user":null}""")
    }

    override fun after() = server.shutdown()
}
