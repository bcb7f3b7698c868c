/*
 * Robolectric UI tests of the logged-in profile screen in UserActivity, run against FakeBackend,
 * whose shop records and sessions the tests both seed and inspect. Every test starts from the
 * tokens loggedIn stores and usually opens the profile through openProfile. It then drives the
 * Compose UI and checks three things: the backend's recorded requests, its shop data and sessions,
 * and the Room user table read through db. The backend rule is ordered before the compose rule, so
 * it is running before any activity launches and makes its first call.
 */
package com.galtevik.ezaby

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.core.database.AppDatabase
import com.google.gson.JsonParser
import com.galtevik.ezaby.feature.user.activity.UserActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile of a logged-in user (UserActivity, profile graph): a stored session of the stand-in's user 1 ("Sample User"). */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen: the change-password form doesn't scroll, and its Save button lies below Robolectric's 470dp default.
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    /**
     * Order 0 makes the backend rule the outer one, so its setup runs before the compose rule's
     * and its teardown after it.
     */
    @get:Rule(order = 0) val backend = FakeBackend()
    /**
     * An empty compose rule hosts no activity of its own; it finds the Compose content of
     * whichever activity ActivityScenario launches.
     */
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is the same package-named preferences file the app reads its session from, so values
     * written here are what the app starts with.
     */
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    /**
     * This is set only inside openProfile's onActivity callback. Tests that launch the activity
     * another way must not read it, or lateinit throws.
     */
    private lateinit var activity: UserActivity

    /**
     * This runs before every test, so each test starts with a user session: access token, refresh
     * token and device id are stored. commit writes synchronously, so the values are in place
     * before the activity launches.
     */
    @Before fun loggedIn() {
        prefs.edit().putString("ACCESS_TOKEN", "user-token").putString("REFRESH_TOKEN", "user-refresh")
            .putString("DEVICE_ID", "dev-1").commit()
    }

    /** The stand-in's user 1 as it now holds it. */
    private val shopUser get() = backend.shop.find("users", 1)!!

    /** The stand-in's session of the stored access token. */
    private fun storedSession() = backend.shop.sessions[prefs.getString("ACCESS_TOKEN", null)]

    /** Opens the profile as More/Home do (UserActivity.openProfile's intent) and waits until the user is shown. */
    private fun openProfile() {
        // The graph extra picks the navigation graph UserActivity shows. The scenario is not kept;
        // only the activity captured from it is.
        ActivityScenario.launch<UserActivity>(Intent(app, UserActivity::class.java).putExtra(UserActivity.graph, "profile_graph"))
            .onActivity { activity = it }
        // Returning only once the user's name is on screen means the user sync has finished before
        // the test acts.
        rule.waitLoopingText("Sample User")
    }

    /**
     * This opens the app's Room database under the app's own file name, so it sees what the app
     * saved. It runs block synchronously and closes the handle even if block throws.
     */
    private fun <T> db(block: suspend (AppDatabase) -> T): T {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").build()
        return try { runBlocking { block(db) } } finally { db.close() }
    }

    /** The profile syncs the user (saved locally) and shows name, phone, e-mail, gender and the three counters. */
    @Test fun profileShowsUserAndCounters() {
        // The backend gets three favourites owned by user 1, ids 101 to 103, so the favourites
        // counter should read 3 and the others 0.
        listOf(101, 102, 103).forEach { backend.shop.list("favourites").add(JsonParser.parseString("""{"owner":"user:1","productId":$it}""")) }
        openProfile()
        // The phone is shown as country code, dial prefix and number joined by commas.
        listOf("EG,+20,01000000001", "user@example.com", "Male", "1990-01-15", "3", "0").forEach { rule.waitLoopingText(it) }
        // This proves the synced user was also saved locally, not only shown.
        assertEquals("Sample User", db { it.userDao().getUser() }?.name)
    }

    /** The two calls the profile sends at once, both refused for an expired token, go through after one refresh. */
    @Test fun expiredTokenIsRefreshedOnceForBothCalls() {
        // The backend now refuses the stored token, so the profile's first calls fail and the app
        // must fall back on the stored refresh token.
        backend.expire("user-token")
        openProfile()
        // A call counts only once it has been resent with the access token of the session now
        // stored, which is the one the refresh issued.
        rule.waitLooping {
            listOf("GET users/data", "GET users/profile").all { backend.request(it)?.getHeader("Authorization") == "Bearer ${storedSession()?.token}" }
        }
        // Exactly one refresh is made although two requests failed together, so both calls share
        // the same refresh.
        assertEquals(1, backend.requests.count { it.requestUrl!!.encodedPath.endsWith("users/refreshToken") })
    }

    /** A failed profile sync shows the server's message in the error dialog. */
    @Test fun failedSyncShowsError() {
        backend.on("GET users/data", """{"message":"Account suspended"}""", code = 403)
        // The activity is launched directly, because openProfile's wait for the user's name would
        // never end when the sync fails.
        ActivityScenario.launch<UserActivity>(Intent(app, UserActivity::class.java).putExtra(UserActivity.graph, "profile_graph"))
        rule.waitLoopingText("Account suspended")
    }

    /** Picking a built-in avatar in the photo sheet uploads it as the multipart "avatar" part. */
    @Test fun avatarIsUploaded() {
        openProfile()
        // The clickable, undescribed child beside the profile image is the control that opens the
        // photo sheet.
        rule.onNodeWithContentDescription("profile image").onParent().onChildren()
            .filter(hasClickAction() and hasContentDescription("")).onFirst().performClick()
        rule.waitLoopingText("Profile photo")
        // Built-in avatars are told apart from other clickable, undescribed nodes by sitting
        // inside a scrollable list; the first one is picked.
        rule.onAllNodes(hasClickAction() and hasContentDescription("") and hasAnyAncestor(hasScrollToIndexAction()))
            .onFirst().performClick()

        // This polls the backend's user until its avatar field is no longer JSON null and holds
        // the uploaded avatar's name.
        rule.waitLooping { shopUser["avatar"].takeUnless { it.isJsonNull }?.asString == "avm1" }
    }

    /** The edit form comes filled from the stored user; saving posts the changed info and returns to the profile. */
    @Test fun editedInfoIsSaved() {
        openProfile()
        rule.click("Edit")
        rule.waitLoopingText("Edit profile")
        // The test waits until the form holds the stored name. Replacing text before the form is
        // filled would leave nothing matching hasText for the next step.
        rule.waitLooping { rule.onAllNodes(hasSetTextAction() and hasText("Sample User")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction() and hasText("Sample User")).performTextReplacement("Mona Hassan")
        rule.click("Save changes")

        rule.waitLoopingText("My profile")
        rule.waitLoopingText("Mona Hassan")
        // The edited name changed, and the fields not touched still hold the stored user's values;
        // gender is sent as the string 0.
        listOf("name" to "Mona Hassan", "email" to "user@example.com", "gender" to "0", "birthdate" to "1990-01-15")
            .forEach { (key, value) -> assertEquals(key, value, shopUser[key].asString) }
    }

    /** Changing the password posts the current and the new one and returns to the profile. */
    @Test fun passwordIsChanged() {
        openProfile()
        rule.click("Change password")
        rule.waitLoopingText("Current password")
        rule.field("Current password").performTextInput("secret123")
        rule.field("New password").performTextInput("newpass1")
        rule.field("Confirm new password").performTextInput("newpass1")
        // The Config qualifiers give a tall enough screen for this Save button to be on screen and
        // clickable.
        rule.onNodeWithText("Save").performClick()

        rule.waitLoopingText("My profile")
        assertEquals("newpass1", shopUser["password"].asString)
    }

    /** A new password that doesn't match its confirmation is refused on the form. */
    @Test fun mismatchedNewPasswordIsRefused() {
        openProfile()
        rule.click("Change password")
        rule.waitLoopingText("Current password")
        rule.field("Current password").performTextInput("secret123")
        rule.field("New password").performTextInput("newpass1")
        rule.field("Confirm new password").performTextInput("newpass2")
        rule.onNodeWithText("Save").performClick()

        // The mismatch is reported on the form itself, and the assert after this shows no password
        // request reached the backend.
        rule.waitLoopingText("Passwords don't match")
        assertNull(backend.request("POST editpassword"))
    }

    /** Logging out ends the user's session, keeps the device's guest session the server opens, removes the user, re-syncs the cart and leaves. */
    @Test fun logoutClearsUser() {
        openProfile()
        // This confirms a local user existed before logout, so the later null check shows that
        // logout removed it.
        assertEquals("Sample User", db { it.userDao().getUser() }?.name)
        rule.click("Log out")

        // Logout ends by finishing UserActivity; waiting for that gives all the work checked below
        // time to complete.
        rule.waitLooping { activity.isFinishing }
        assertNull(backend.shop.sessions["user-token"])
        // The token now stored names a session for device dev-1 with no user, so the device
        // carries on as a guest.
        assertEquals("dev-1" to null, storedSession()!!.let { it.customerId to it.user })
        assertNull(db { it.userDao().getUser() })
        val paths = backend.requests.map { it.requestUrl!!.encodedPath }
        // The last cart request comes after the logout call, so the cart was synced again under
        // the guest session.
        assertTrue(paths.lastIndexOf("/api/v2/cart/items") > paths.indexOf("/api/v2/users/logout"))
    }

    /** Deleting the account asks first (cancel sends nothing); confirming deletes it on the server, removes the user and leaves as a guest. */
    @Test fun accountIsDeletedAfterConfirmation() {
        openProfile()
        rule.click("Delete account")
        rule.waitLoopingText("Are you sure you want to delete your account? This can't be undone.")
        // Cancel must close the dialog and send nothing; the next two asserts check both.
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithText("Are you sure you want to delete your account? This can't be undone.").fetchSemanticsNodes().isEmpty())
        assertNull(backend.request("POST users/delete-account"))

        rule.click("Delete account")
        rule.waitLoopingText("Confirm")
        rule.onNodeWithText("Confirm").performClick()

        rule.waitLooping { activity.isFinishing }
        // The user's record is gone from the backend's users, so the delete reached the server.
        assertNull(backend.shop.find("users", 1))
        assertEquals("dev-1" to null, storedSession()!!.let { it.customerId to it.user })
        assertNull(db { it.userDao().getUser() })
    }
}
