package com.galtevik.ezaby

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import shopserver.ShopServer

/**
 * The app's REST server on this machine: the shop server stand-in of stubs/, except that a "VERB path" (path after
 * /api/v2/, without the query) a test gives is answered with the test's JSON. It records every request, and listens
 * where the "ezaby.apiUrl"/"ezaby.authUrl" settings point the app (the POM sets them for the tests); the stand-in gets
 * the Host the app called, so the image and file URLs it names lead back here. The tokens the
 * tests store stand for sessions of the stand-in: "user-token" (refresh "user-refresh") of its user 1, "guest-token"
 * of a guest. Use it as the first rule, before the activity starts.
 */
class FakeBackend : ExternalResource() {
    private val server = MockWebServer()
    val shop = ShopServer()
    private val client = OkHttpClient()
    private val routes = mutableMapOf<String, Pair<Int, String>>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    fun on(call: String, json: String, code: Int = 200) = apply { routes[call] = code to json }

    /** The wrapped reply most endpoints give: {"data": ..., "status": true}. */
    fun onData(call: String, data: String, extra: String = "") = on(call, """{"data":$data,"status":true,"message":null$extra}""")

    /** Lets the stand-in's access token [token] expire: it is refused from now on, while its refresh token still works. */
    fun expire(token: String) {
        val old = shop.sessions.remove(token)!!
        ShopServer.Session(shop.token(), old.refresh, old.customerId, old.user).also { shop.sessions[it.token] = it }
    }

    fun request(call: String): RecordedRequest? = requests.lastOrNull { key(it) == call }

    /** Every request received for [call], oldest first. */
    fun calls(call: String): List<RecordedRequest> = requests.filter { key(it) == call }

    private fun key(r: RecordedRequest) = "${r.method} ${r.requestUrl!!.encodedPath.removePrefix("/api/v2/")}"

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            // A request is recorded once it is answered: a test that sees it sees the stand-in's state after it.
            override fun dispatch(request: RecordedRequest): MockResponse {
                val (code, body) = routes[key(request)] ?: return forward(request).also { requests += request }
                requests += request
                return MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        shop.start()
        shop.sessions["user-token"] = ShopServer.Session("user-token", "user-refresh", "dev-1", shop.find("users", 1))
        shop.sessions["guest-token"] = ShopServer.Session("guest-token", "guest-refresh", "dev-1", null)
        server.start(InetAddress.getByName("127.0.0.1"), URL(System.getProperty("ezaby.apiUrl")).port)
        // The device is online: its active network reports internet access.
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // This device has no Play Store: binding to its in-app update service fails, as it does on such a device.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).declareActionUnbindable("com.google.android.play.core.install.BIND_UPDATE_SERVICE")
    }

    private fun forward(request: RecordedRequest): MockResponse {
        val body = request.body.clone().readByteArray()
        val url = shop.url.removeSuffix("/api/v2/") + request.requestUrl!!.encodedPath +
            (request.requestUrl!!.encodedQuery?.let { "?$it" } ?: "")
        val call = Request.Builder().url(url)
            .headers(request.headers.newBuilder().removeAll("Content-Length").removeAll("Accept-Encoding").build())
            .method(request.method!!, if (request.method == "GET") null else body.toRequestBody()).build()
        client.newCall(call).execute().use {
            return MockResponse().setResponseCode(it.code).setHeader("Content-Type", "application/json").setBody(okio.Buffer().write(it.body!!.bytes()))
        }
    }

    override fun after() {
        server.shutdown()
        shop.stop()
    }
}

/** Keeps the app's image loads (Glide fetches photo URLs) on this machine: any host but this one goes to a closed local port. */
class NoOutsideNetwork : ExternalResource() {
    private val previous = ProxySelector.getDefault()
    override fun before() = ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: URI) = listOf(
            if (uri.host == "127.0.0.1" || uri.host == "localhost") Proxy.NO_PROXY else Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
    })
    override fun after() = ProxySelector.setDefault(previous)
}

/**
 * Creates the content providers the manifest declares, as Android does when the app's process starts (Robolectric
 * does not): the libraries' init providers start ML Kit and the Facebook SDK.
 */
fun startProviders() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }
}
