/*
 * Exercises MyFirebaseMessagingService and the app's HTTP session handling under Robolectric
 * against FakeBackend. A service built with fcmService is handed messages or new tokens directly.
 * The tests then read the notification tray, the activities started, the requests FakeBackend
 * recorded (through calls), SharedPreferences and the app's Room database. Token refresh is driven
 * by making FakeBackend expire or refuse tokens. waitUntil idles the main looper while polling, so
 * work posted there can run.
 */
package com.galtevik.ezaby

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.app.fcm.MyFirebaseMessagingService
import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.core.navigation.graph.OrderScreens
import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.splash.activity.SplashActivity
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The app's background work: push messages and the FCM token, and the session kept alive on HTTP 401. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    /**
     * FakeBackend is the outer rule, set up before the compose rule, so every request the app
     * makes finds it running.
     */
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    /**
     * Every service created here is collected so that stopServices can destroy it after each test.
     */
    private val services = mutableListOf<ServiceController<MyFirebaseMessagingService>>()

    /** The FCM service as the system starts it; FCM (a stand-in here) then calls it. */
    private fun fcmService() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().also { services += it }.get()

    @After fun stopServices() = services.forEach { it.destroy() }

    /** Waits for [condition], running the main thread's queue as well (Play Core posts its answer there). */
    private fun waitUntil(condition: () -> Boolean) =
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Matches requests by method and by the path under /api/v2/; for example, POST
     * /api/v2/users/refreshToken becomes "POST users/refreshToken".
     */
    private fun calls(call: String): List<RecordedRequest> =
        backend.requests.filter { "${it.method} ${it.requestUrl!!.encodedPath.removePrefix("/api/v2/")}" == call }

    private fun <T> database(block: suspend AppDatabase.() -> T): T {
        // Opens the app's database by its file name, so the test seeds and reads the same rows the
        // app uses; it is closed after the block returns.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").build()
        return runBlocking { db.block() }.also { db.close() }
    }

    /**
     * commit() writes at once, before a service or activity reads the tokens; LANGUAGE is set to
     * "en" alongside them.
     */
    private fun signedIn(access: String, refresh: String) =
        prefs.edit().putString("ACCESS_TOKEN", access).putString("REFRESH_TOKEN", refresh).putString("LANGUAGE", "en").commit()

    /** Push messages each show a notification; its tap starts the app with its own message's data, which opens its target. */
    @Test fun pushNotificationOpensItsTarget() {
        // Granted first so the service is permitted to post its notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Two messages within one second: a product, then an order.
        val service = fcmService()
        // Type "0" with action_id 107 ends at ProductActivity for product 107, and type "3" with
        // 1008 ends at order 1008's details, as asserted below.
        service.onMessageReceived(RemoteMessage(mapOf("type" to "0", "action_id" to "107"),
            RemoteMessage.Notification("Baby week", "Diapers are 20% off", null)))
        service.onMessageReceived(RemoteMessage(mapOf("type" to "3", "action_id" to "1008"),
            RemoteMessage.Notification("Order shipped", "Order 1008 is on its way", null)))
        val tray = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Comparing sets checks that both titles are in the tray, so the second notification did
        // not replace the first.
        assertEquals(setOf("Baby week", "Order shipped"), tray.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }.toSet())

        // A returning user taps each: the start goes through the splash to the target of its message.
        signedIn("user-token", "user-refresh")
        database { branchDao().saveDeliveryCycle(DeliveryCycleDT(branchDT = BranchDT(id = 3), coordinatesDT = null, isDeliveryCycle = true)) }
        val product = tap(tray, "Baby week", ProductActivity::class.java)
        // Only the route's start up to "id=107&" is fixed; the assertion message shows the full
        // route on failure.
        assertTrue(product.getStringExtra("ROUTE")!!, product.getStringExtra("ROUTE")!!.startsWith("product_details?id=107&"))
        val order = tap(tray, "Order shipped", UserActivity::class.java)
        assertEquals(OrderScreens.OrderDetailsScreen.buildRoute(1008), order.getStringExtra(UserActivity.route))
    }

    /** Taps the notification titled [title] and returns the intent of [target] that the start opens. */
    private fun tap(tray: List<Notification>, title: String, target: Class<*>): Intent {
        // The shadow's savedIntent is the intent the notification's PendingIntent would start.
        val tap = shadowOf(tray.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == title }.contentIntent).savedIntent
        // Every tap enters through SplashActivity, which then starts the target.
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        ActivityScenario.launch<SplashActivity>(tap)
        val started = mutableListOf<Intent>()
        waitUntil {
            // Drains every activity started so far (nextStartedActivity returns null when none is
            // left) and keeps them across polls.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == target.name }
        }
        // single() fails if the target was started more than once.
        return started.single { it.component?.className == target.name }
    }

    /** A new FCM token is registered with the backend together with this device's id. */
    @Test fun newFcmTokenIsRegistered() {
        // Answers the registration with an empty JSON object, which counts as success.
        backend.on("POST users/updateUserFCM", "{}")
        fcmService().onNewToken("fcm-token-1")
        waitUntil { calls("POST users/updateUserFCM").isNotEmpty() }
        val body = JSONObject(calls("POST users/updateUserFCM").single().body.readUtf8())
        assertEquals("fcm-token-1", body.getString("fcm_token"))
        // The body also carries createdFrom "2" and the DEVICE_ID the app stored, which is read
        // back from preferences to compare.
        assertEquals("2", body.getString("createdFrom"))
        assertEquals(prefs.getString("DEVICE_ID", null)!!, body.getString("customerDeviceToken"))
        // After sending, the token is also kept in preferences under FCM_TOKEN.
        assertEquals("fcm-token-1", prefs.getString("FCM_TOKEN", null))
    }

    /** A registration the backend refuses is sent again after 2 s, until the backend takes it. */
    @Test fun refusedFcmTokenIsSentAgain() {
        // The first attempt gets a 500; the response switches to success only after that attempt
        // is seen.
        backend.on("POST users/updateUserFCM", """{"message":"try later"}""", 500)
        fcmService().onNewToken("fcm-token-1")
        waitUntil { calls("POST users/updateUserFCM").isNotEmpty() }
        backend.on("POST users/updateUserFCM", "{}")
        waitUntil {
            // Each poll moves the main looper's clock 500 ms, so the 2 s retry delay passes after
            // a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            calls("POST users/updateUserFCM").size >= 2
        }
        // Five more seconds of idle time still leave exactly two calls, so a successful
        // registration is not sent again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(2, calls("POST users/updateUserFCM").size)
    }

    /** Each expiry of the access token is refreshed with the refresh token, and the refused call lands with the new token. */
    @Test fun expiredSessionIsRefreshedAndCallRetried() {
        signedIn("user-token", "user-refresh")
        val service = fcmService()
        // Runs twice so that a second expiry is refreshed too. After round i there are 2*(i+1)
        // registrations (each refused, then retried) and i+1 refreshes, e.g. 4 and 2 after the
        // second round.
        listOf("fcm-token-1", "fcm-token-2").forEachIndexed { i, fcm ->
            val expired = prefs.getString("ACCESS_TOKEN", null)!!
            // Makes the fake backend reject the current access token, which is whichever one the
            // previous round stored.
            backend.expire(expired)
            service.onNewToken(fcm)
            waitUntil { calls("POST users/updateUserFCM").size == 2 * (i + 1) }

            assertEquals(i + 1, calls("POST users/refreshToken").size)
            // The refresh request carries the refresh token as its bearer.
            assertEquals("Bearer user-refresh", backend.request("POST users/refreshToken")!!.getHeader("Authorization"))
            val (first, retry) = calls("POST users/updateUserFCM").takeLast(2)
            assertEquals("Bearer $expired", first.getHeader("Authorization"))
            // The retry uses the access token that the refresh stored in preferences.
            assertEquals("Bearer ${prefs.getString("ACCESS_TOKEN", null)}", retry.getHeader("Authorization"))
            // Only one token entry is held, because the second registration replaced the first.
            assertEquals(fcm, backend.shop.list("fcmTokens").single().asJsonObject["fcm_token"].asString)
        }
    }

    /** When the refresh token is refused too, the signed-in user and tokens are dropped and a guest session takes over. */
    @Test fun refusedRefreshFallsBackToGuestSession() {
        signedIn("old-token", "stale-refresh")
        database { userDao().saveUser(UserDT(id = 7, name = "Mona")) }
        // Both the call and the refresh get 401, the case that falls back to a guest session.
        backend.on("POST users/updateUserFCM", """{"message":"Unauthenticated."}""", 401)
        backend.on("POST users/refreshToken", """{"message":"Unauthenticated."}""", 401)
        fcmService().onNewToken("fcm-token-1")
        // Expects at least two registrations: the refused one and its retry under the guest token.
        waitUntil { calls("POST users/updateUserFCM").size >= 2 }

        val guest = backend.request("POST guest")!!
        // The guest request's body includes customer_id, and it carries the companyId header "69".
        assertTrue(guest.body.readUtf8().contains("customer_id"))
        assertEquals("69", guest.getHeader("companyId"))
        // The stored access token belongs to a session with no user, which is the guest session.
        val session = backend.shop.sessions[prefs.getString("ACCESS_TOKEN", null)]!!
        assertNull(session.user)
        // The second registration carries the guest token.
        assertEquals("Bearer ${session.token}", calls("POST users/updateUserFCM")[1].getHeader("Authorization"))
        // The refresh token is replaced by the guest session's own.
        assertEquals(session.refresh, prefs.getString("REFRESH_TOKEN", null))
        // The signed-in user is removed from the local database as well.
        assertNull(database { userDao().getUser() })
    }

    /** A refresh failing for another reason (server error) restarts the app at the splash screen. */
    @Test fun failedRefreshRestartsAtSplash() {
        signedIn("old-token", "user-refresh")
        backend.on("POST users/updateUserFCM", """{"message":"Unauthenticated."}""", 401)
        // A 500 on refresh, rather than 401, takes the restart path instead of the guest fallback.
        backend.on("POST users/refreshToken", """{"message":"server error"}""", 500)
        fcmService().onNewToken("fcm-token-1")
        // Peeking leaves the intent queued, so the next line can take it and check it.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // Confirms the restart came after a refresh was actually tried.
        assertNotNull(backend.request("POST users/refreshToken"))
    }
}
