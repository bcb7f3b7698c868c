/*
 * Tests AuthActivity's sign-in paths end to end under Robolectric: phone and e-mail login, Google
 * and Facebook results, sign-up, OTP verification and password reset. Each test types into the
 * Compose screens and then checks several things. These are the requests FakeBackend recorded, the
 * session it keeps for the access token the app stored, the users it holds, and the user saved in
 * the app's Room database. The Google and Facebook SDK screens are skipped by dispatching their
 * results straight into the activity's result registry. Facebook's follow-up Graph call is sent to
 * a local MockWebServer by routeGraph.
 */
package com.galtevik.ezaby

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.otpOf

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    /**
     * FakeBackend is the outer rule, started before the compose rule and shut down after it.
     */
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /**
     * Facebook's Graph API, a host this machine lacks: its "me" request gives the account the Facebook login signed in
     * (see [routeGraph]).
     */
    @get:Rule(order = 2) val graph = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Any path ending in "/me" returns account 1000042 with user 1's e-mail, which lets
            // the server link it to user 1; every other path gets 404.
            override fun dispatch(request: RecordedRequest) = if (request.requestUrl!!.encodedPath.endsWith("/me"))
                MockResponse().setBody("""{"id":"1000042","email":"user@example.com"}""") else MockResponse().setResponseCode(404)
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    /**
     * Set by launch once the scenario's activity exists; tests use it for isFinishing, started
     * intents and its result registry.
     */
    private lateinit var activity: AuthActivity

    /** The stand-in's user 1 (seed data): the one a user logs in as. */
    private val phone = "01000000001"
    /**
     * User 1's password in the fake backend's seed data.
     */
    private val password = "secret123"

    private fun launch(intent: Intent = Intent(app, AuthActivity::class.java)) {
        // onActivity runs on the main thread and captures the instance so later checks can call
        // shadowOf(activity).
        ActivityScenario.launch<AuthActivity>(intent).onActivity { activity = it }
    }

    private fun waitRequest(call: String, count: Int = 1) =
        rule.waitLooping { backend.requests.count { "${it.method} ${it.requestUrl!!.encodedPath.removePrefix("/api/v2/")}" == call } >= count }

    private fun body(call: String) = backend.request(call)!!.body.readUtf8()

    /**
     * Opens the database the app uses by its file name; finally closes it even when the block
     * throws.
     */
    private fun <T> db(block: suspend (AppDatabase) -> T): T {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").build()
        return try { runBlocking { block(db) } } finally { db.close() }
    }

    /** A verified user has logged in: the activity was left for home (or its caller got RESULT_OK). */
    private fun assertLeftLoggedIn() {
        // Waits for finishing first, so the started intent or result code below is already set.
        rule.waitLooping { activity.isFinishing }
        // This can be null when the activity only set a result, which is why either outcome is
        // accepted.
        val next = shadowOf(activity).nextStartedActivity
        assertTrue(next?.component?.className == MainActivity::class.java.name || shadowOf(activity).resultCode == Activity.RESULT_OK)
    }

    /** The stand-in's session of the stored access token, and the id of its user. */
    private fun storedSession() = backend.shop.sessions[prefs.getString("ACCESS_TOKEN", null)]

    /**
     * Null when no token is stored, no session matches it, or the session has no user.
     */
    private fun sessionUserId() = storedSession()?.user?.get("id")?.asInt

    /**
     * The !! makes a missing user fail the test right here.
     */
    private fun shopUser(id: Int) = backend.shop.find("users", id)!!

    /** Asks for a password reset of [phone] on the login form, up to the verify screen with the OTP sent. */
    private fun startPasswordReset() {
        launch()
        rule.waitLoopingText("Welcome back")
        rule.click("Forgot password?")
        rule.waitLoopingText("Forgot password")
        rule.field("Phone number", inDialog = true).performTextInput(phone)
        rule.onNodeWithText("Send code").performClick()

        rule.waitLoopingText("Verify your phone number")
        // The verify screen can show before the OTP request lands, and the later code lookup needs
        // that request to have happened.
        waitRequest("POST phoneOtp")
    }

    /** On the verify screen, changes the number to [newPhone] and asks for a code for it. */
    private fun changeNumber(newPhone: String) {
        rule.click("Change number")
        rule.waitLoopingText("Change phone number")
        rule.field("Phone number", inDialog = true).performTextInput(newPhone)
        rule.onNodeWithText("Send code").performClick()
    }

    /** On the new-password screen, sets "newpass1" and waits for the login form again. */
    private fun setNewPassword() {
        rule.waitLoopingText("New password")
        rule.field("New password").performTextInput("newpass1")
        rule.field("Confirm new password").performTextInput("newpass1")
        rule.onNodeWithText("Save").performClick()

        rule.waitLoopingText("Welcome back")
    }

    /** A phone login of the stand-in's user 1 stores its session and the user, re-syncs the cart, sends the FCM token and leaves a verified user logged in. */
    @Test fun phoneLoginStoresSessionAndUser() {
        // A stored FCM token and device id give the login its registration to send, which is
        // checked below.
        prefs.edit().putString("FCM_TOKEN", "fcm-1").putString("DEVICE_ID", "dev-1").commit()
        launch()
        rule.waitLoopingText("Welcome back")
        rule.field("Phone number").performTextInput(phone)
        rule.field("Password").performTextInput(password)
        rule.click("Log in")

        waitRequest("POST users/updateUserFCM")
        assertLeftLoggedIn()
        assertEquals(1, sessionUserId())
        // The refresh token stored locally is the one the fake backend issued with this session.
        assertEquals(storedSession()!!.refresh, prefs.getString("REFRESH_TOKEN", null))
        assertEquals("Sample User", db { it.userDao().getUser() }?.name)
        // The cart was requested after login.
        assertTrue(backend.request("GET cart/items") != null)
        val fcm = backend.shop.list("fcmTokens").single().asJsonObject
        // The fake backend holds one token entry, registered to user 1 with the prefilled "fcm-1".
        assertEquals("fcm-1" to "user:1", fcm["fcm_token"].asString to fcm["owner"].asString)
    }

    /** An e-mail login sends the e-mail as the username. */
    @Test fun emailLoginSendsEmailAsUsername() {
        launch()
        rule.waitLoopingText("Welcome back")
        // Takes the first node reading "Email", the option that switches the form before the field
        // of that name is filled.
        rule.onAllNodesWithText("Email")[0].performClick()
        rule.field("Email").performTextInput("user@example.com")
        rule.field("Password").performTextInput(password)
        rule.click("Log in")

        assertLeftLoggedIn()
        // The e-mail is sent in the login body's username field.
        assertTrue(body("POST login").contains("\"username\":\"user@example.com\""))
        assertEquals(1, sessionUserId())
    }

    /** A phone that does not fit the country's pattern is refused on the form, and nothing is sent. */
    @Test fun invalidPhoneIsRefusedWithoutRequest() {
        launch()
        rule.waitLoopingText("Welcome back")
        // "12345" is too short to fit the country's pattern.
        rule.field("Phone number").performTextInput("12345")
        rule.field("Password").performTextInput("secret1")
        rule.click("Log in")

        rule.waitLoopingText("Enter a valid phone number")
        // No login request was made at all.
        assertNull(backend.request("POST login"))
    }

    /** A refused login (wrong password) shows the server's message in the error dialog and keeps the user on the form. */
    @Test fun refusedLoginShowsServerMessage() {
        launch()
        rule.waitLoopingText("Welcome back")
        rule.field("Phone number").performTextInput(phone)
        rule.field("Password").performTextInput("wrong1")
        rule.click("Log in")

        // The dialog shows the fake backend's own message text.
        rule.waitLoopingText("The password is incorrect.")
        assertFalse(activity.isFinishing)
        // No token is stored, so a refused login leaves the user signed out.
        assertNull(prefs.getString("ACCESS_TOKEN", null))
    }

    /**
     * Google sign-in itself needs Play services and a Google account, which can't run here. The test starts where
     * the SDK hands its result back: the sign-in activity's result, carrying the signed-in account, reaches the login
     * screen's launcher; from there the app's own code reads the account, posts users/googleAuth and logs the user in.
     */
    @Test fun googleAccountLogsIn() {
        launch()
        rule.waitLoopingText("Welcome back")
        rule.click("Continue with Google")
        // The intent the launcher started gives the request code that the result must be
        // dispatched with.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // The account handed back has id g-77 and user 1's e-mail.
        val account = GoogleSignInAccount.zab(
            """{"id":"g-77","email":"user@example.com","displayName":"Sample User","expirationTime":"9999999999","obfuscatedIdentifier":"x","grantedScopes":[]}"""
        )
        rule.runOnIdle {
            // runOnIdle performs the dispatch on the main thread once Compose is idle; the account
            // travels in the result intent's "googleSignInAccount" extra.
            activity.activityResultRegistry.dispatchResult(signIn.requestCode, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        }

        assertLeftLoggedIn()
        // the server linked the Google account to the user of that e-mail
        assertEquals(1, sessionUserId())
        // The linked Google id is stored on user 1.
        assertEquals("g-77", shopUser(1)["google_id"].asString)
    }

    /**
     * Sends the Facebook SDK's requests to graph.facebook.com to [graph], made by OkHttp as Android's HttpURLConnection
     * makes them (the JDK's refuses a GET in the streaming mode the SDK sets). Other https URLs keep the JDK's handler.
     */
    private fun routeGraph() {
        // Created before the factory is installed, so it keeps the JDK's https handler;
        // URL(jdkHttps, spec) reuses that handler for every other https URL.
        val jdkHttps = URL("https://localhost/")
        // The factory can be set only once per JVM, and a second call throws an Error; only
        // facebookAccountLogsIn calls routeGraph.
        URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "https") null else object : URLStreamHandler() {
                override fun openConnection(url: URL) = if (url.host != "graph.facebook.com") URL(jdkHttps, url.toString()).openConnection()
                else object : HttpURLConnection(url) {
                    // Built on first use by any of the overrides, so the request is made once;
                    // url.file keeps both path and query on the mock server.
                    private val response by lazy { OkHttpClient().newCall(Request.Builder().url(graph.url(url.file)).build()).execute() }
                    override fun connect() { response }
                    override fun getResponseCode() = response.code
                    override fun getInputStream() = response.body!!.byteStream()
                    // The error stream is offered only for codes from 400 up; below that it is
                    // null.
                    override fun getErrorStream() = response.body!!.byteStream().takeIf { response.code >= 400 }
                    override fun disconnect() {}
                    override fun usingProxy() = false
                }
            }
        }
    }

    /**
     * Facebook's login screen needs Facebook's app or servers, which can't run here. The test starts where that
     * screen hands its result back: the login result, carrying the access token, reaches the SDK through the login
     * screen's registry; from there the app's own code asks Facebook's Graph API (served by [graph]) for the account,
     * posts users/faceBookAuth and logs the user in.
     */
    @Test fun facebookAccountLogsIn() {
        // Installed before the activity starts, so the SDK's Graph request after login already
        // goes to graph.
        routeGraph()
        startProviders()
        launch()
        rule.waitLoopingText("Welcome back")
        rule.click("Continue with Facebook")
        val login = shadowOf(activity).nextStartedActivityForResult
        // The button started Facebook's own login activity.
        assertEquals(FacebookActivity::class.java.name, login.intent.component!!.className)
        // The token is built for the request that login activity was started with, so its
        // application id matches.
        val request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // User id 1000042 matches the id that graph's "/me" answer returns.
        val token = AccessToken("fb-token", request.applicationId, "1000042", listOf("email", "public_profile"), null, null,
            AccessTokenSource.WEB_VIEW, null, null, null)
        rule.runOnIdle {
            activity.activityResultRegistry.dispatchResult(login.requestCode, Activity.RESULT_OK,
                Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
        }

        assertLeftLoggedIn()
        // the server linked the Facebook account to the user of that e-mail
        assertEquals(1, sessionUserId())
        // The fake backend stored the Facebook id on user 1.
        assertEquals("1000042", shopUser(1)["facebook_id"].asString)
        // The user saved locally is the linked user 1.
        assertEquals("Sample User", db { it.userDao().getUser() }?.name)
    }

    /** The sign-up form creates the account on the server (full name, "EG,+20,<phone>", gender) and moves on to phone verification. */
    @Test fun registrationPostsAccountThenVerifies() {
        launch()
        rule.waitLoopingText("Welcome back")
        rule.click("Sign up")
        rule.waitLoopingText("Create an account")
        rule.field("First name").performTextInput("Mona")
        rule.field("Last name").performTextInput("Ali")
        rule.field("Email").performTextInput("mona@example.com")
        rule.field("Phone number").performTextInput("01012345678")
        rule.field("Password").performTextInput("secret1")
        rule.field("Confirm password").performTextInput("secret1")
        rule.click("Gender")
        rule.onNodeWithText("Female").performClick()
        // The only toggleable node, the terms box, is scrolled into view before it is ticked.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        rule.click("Create account")

        rule.waitLoopingText("Verify your phone number")
        // The created account is the user of the session the app stored.
        val user = storedSession()!!.user!!
        listOf("name" to "Mona Ali", "phone" to "EG,+20,01012345678", "email" to "mona@example.com", "password" to "secret1",
            "gender" to "1", "verified" to "false").forEach { (key, value) -> assertEquals(key, value, user[key].asString) }
        waitRequest("POST phoneOtp")
        // An OTP now exists for the new number.
        assertTrue(backend.shop.otpOf("01012345678") != null)
    }

    /** The button follows the last edit: with gender and terms set first and confirm password typed last, "Create account" is enabled and the account is created. */
    @Test fun registrationEnablesSubmitAfterLastTextField() {
        launch()
        rule.waitLoopingText("Welcome back")
        rule.click("Sign up")
        rule.waitLoopingText("Create an account")
        rule.click("Gender")
        rule.onNodeWithText("Female").performClick()
        rule.onNode(isToggleable()).performScrollTo().performClick()
        rule.field("First name").performTextInput("Mona")
        rule.field("Last name").performTextInput("Ali")
        rule.field("Email").performTextInput("mona@example.com")
        rule.field("Phone number").performTextInput("01012345678")
        rule.field("Password").performTextInput("secret1")
        rule.field("Confirm password").performTextInput("secret1")
        // Asserts the button is enabled after the last text field changed, then submits.
        rule.onNodeWithText("Create account").performScrollTo().assertIsEnabled().performClick()

        rule.waitLoopingText("Verify your phone number")
        assertEquals("EG,+20,01012345678", storedSession()!!.user!!["phone"].asString)
    }

    /** The verification screen has the OTP sent to the unverified user's phone, checks the typed code, saves the now verified user and leaves logged in. */
    @Test fun otpVerifiesUser() {
        // Marks user 1 unverified so the login goes through OTP verification instead of leaving at
        // once.
        shopUser(1).addProperty("verified", false)
        launch()
        rule.waitLoopingText("Welcome back")
        rule.field("Phone number").performTextInput(phone)
        rule.field("Password").performTextInput(password)
        rule.click("Log in")
        waitRequest("POST phoneOtp")

        // Types the OTP that the fake backend generated for that phone into the only text field.
        rule.onNode(hasSetTextAction()).performTextInput(backend.shop.otpOf(phone)!!)
        rule.click("Verify")

        assertLeftLoggedIn()
        assertTrue(shopUser(1)["verified"].asBoolean)
        // The locally saved user is marked verified as well.
        assertEquals(true, db { it.userDao().getUser() }?.verified)
    }

    /** No new code can be asked for during the 30 s countdown; editing the number sends a new OTP to the new number. */
    @Test fun resendWaitsForTimerAndEditedNumberGetsNewOtp() {
        // getVerifyIntent opens the verify screen directly for +20 01012345678, and that screen
        // sends the first OTP.
        launch(AuthActivity.getVerifyIntent(app, "+20", "01012345678"))
        waitRequest("POST phoneOtp")
        // Any "00:2…" text means 29 down to 20 seconds are left, so the countdown is still
        // running.
        rule.waitLoopingText("00:2", substring = true)
        rule.click("Resend code")
        // A resend tap during the countdown must send nothing; the count check below proves it.
        rule.waitForIdle()

        changeNumber("01198765432")

        waitRequest("POST phoneOtp", count = 2)
        // Exactly two requests: the first code and the one for the edited number, none from the
        // resend tap.
        assertEquals(2, backend.requests.count { it.requestUrl!!.encodedPath.endsWith("/phoneOtp") })
        // The phoneOtp body read here carries the edited number in "EG,+20,<number>" form.
        assertTrue(body("POST phoneOtp").contains("\"phone\":\"EG,+20,01198765432\""))
        rule.waitLoopingText("Enter the code we sent to 01198765432")
    }

    /**
     * Forgot password: the phone is checked with the server, the OTP verified (no logged-in user, so it goes on to
     * the new-password screen), the new password posted, and the user is back on the login form.
     */
    @Test fun forgottenPasswordIsReset() {
        startPasswordReset()
        rule.onNode(hasSetTextAction()).performTextInput(backend.shop.otpOf(phone)!!)
        rule.click("Verify")

        setNewPassword()
        assertEquals("newpass1", shopUser(1)["password"].asString)
    }

    /** Forgot password with the number changed on the verify screen: the new password is set for the edited number's user. */
    @Test fun forgottenPasswordIsResetForEditedNumber() {
        // Adds a second user, id 2, on the other number, copied from user 1 so that only id, phone
        // and e-mail differ.
        backend.shop.list("users").add(shopUser(1).deepCopy().apply {
            addProperty("id", 2); addProperty("phone", "EG,+20,01198765432"); addProperty("email", "other@example.com")
        })
        startPasswordReset()
        changeNumber("01198765432")
        waitRequest("POST phoneOtp", count = 2)
        rule.waitLoopingText("Enter the code we sent to 01198765432")
        rule.onNode(hasSetTextAction()).performTextInput(backend.shop.otpOf("01198765432")!!)
        rule.click("Verify")

        setNewPassword()
        assertEquals("newpass1", shopUser(2)["password"].asString)
        // User 1 keeps its old password.
        assertEquals(password, shopUser(1)["password"].asString)
    }
}
