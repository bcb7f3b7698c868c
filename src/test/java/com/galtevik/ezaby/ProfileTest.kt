package com.galtevik.ezaby

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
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
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.core.database.AppDatabase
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The profile of a logged-in user (UserActivity, profile graph): a stored session, the server's user data. */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen: the change-password form doesn't scroll, and its Save button lies below Robolectric's 470dp default.
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private lateinit var activity: UserActivity

    private fun user(name: String = "Mona Ali", extra: String = "") =
        """{"id":7,"name":"$name","phone":"01012345678","code":"+20","email":"mona@example.com","gender":"1","birthdate":"1990-05-01","verified":true$extra}"""

    @Before fun loggedIn() {
        prefs.edit().putString("ACCESS_TOKEN", "user-token").putString("REFRESH_TOKEN", "user-refresh")
            .putString("DEVICE_ID", "dev-1").commit()
        backend.onData("GET users/data", user()).onData("GET users/profile", """{"nFavorite":3,"norder":5,"nprescription":2}""")
            .onData("GET cart/items", "[]")
    }

    /** Opens the profile as More/Home do (UserActivity.openProfile's intent) and waits until the user is shown. */
    private fun openProfile() {
        ActivityScenario.launch<UserActivity>(Intent(app, UserActivity::class.java).putExtra(UserActivity.graph, "profile_graph"))
            .onActivity { activity = it }
        waitText("Mona Ali")
    }

    /** Waits while state changes reach the screen and the main looper runs, its clock moving on. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(10_000) { Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

    private fun waitText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun field(hint: String) =
        rule.onNode(hasSetTextAction() and (hasText(hint) or hasAnyDescendant(hasText(hint))), useUnmergedTree = true)

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    private fun waitRequest(call: String) = waitFor { backend.request(call) != null }

    private fun body(call: String) = backend.request(call)!!.body.readUtf8()

    private fun <T> db(block: suspend (AppDatabase) -> T): T {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").build()
        return try { runBlocking { block(db) } } finally { db.close() }
    }

    /** J46: the profile syncs the user (saved locally) and shows name, phone, e-mail, gender and the three counters. */
    @Test fun profileShowsUserAndCounters() {
        openProfile()
        listOf("01012345678", "mona@example.com", "Female", "1990-05-01", "5", "2", "3").forEach { waitText(it) }
        assertEquals("Bearer user-token", backend.request("GET users/data")!!.getHeader("Authorization"))
        assertTrue(backend.request("GET users/profile") != null)
        assertEquals("Mona Ali", db { it.userDao().getUser() }?.name)
    }

    /** J46: a failed profile sync shows the server's message in the error dialog. */
    @Test fun failedSyncShowsError() {
        backend.on("GET users/data", """{"message":"Account suspended"}""", code = 403)
        ActivityScenario.launch<UserActivity>(Intent(app, UserActivity::class.java).putExtra(UserActivity.graph, "profile_graph"))
        waitText("Account suspended")
    }

    /** J47: picking a built-in avatar in the photo sheet uploads it as the multipart "avatar" part. */
    @Test fun avatarIsUploaded() {
        backend.onData("POST users/edit-image", user(extra = ""","avatar":"avm1""""))
        openProfile()
        rule.onNodeWithContentDescription("profile image").onParent().onChildren()
            .filter(hasClickAction() and hasContentDescription("")).onFirst().performClick()
        waitText("Profile photo")
        rule.onAllNodes(hasClickAction() and hasContentDescription("") and hasAnyAncestor(hasScrollToIndexAction()))
            .onFirst().performClick()

        waitRequest("POST users/edit-image")
        val request = backend.request("POST users/edit-image")!!
        val sent = request.body.readUtf8()
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        assertTrue(sent, sent.contains("name=\"avatar\"") && sent.contains("avm1"))
    }

    /** J48: the edit form comes filled from the stored user; saving posts the changed info and returns to the profile. */
    @Test fun editedInfoIsSaved() {
        backend.onData("POST users/edit", user(name = "Mona Hassan"))
        openProfile()
        click("Edit")
        waitText("Edit profile")
        waitFor { rule.onAllNodes(hasSetTextAction() and hasText("Mona Ali")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction() and hasText("Mona Ali")).performTextReplacement("Mona Hassan")
        click("Save changes")

        waitRequest("POST users/edit")
        val sent = body("POST users/edit")
        assertTrue(sent, sent.contains("\"name\":\"Mona Hassan\"") && sent.contains("\"email\":\"mona@example.com\"") &&
            sent.contains("\"gender\":1") && sent.contains("\"birthdate\":\"1990-05-01\""))
        waitText("My profile")
    }

    /** J49: changing the password posts the current and the new one and returns to the profile. */
    @Test fun passwordIsChanged() {
        backend.on("POST editpassword", "{}")
        openProfile()
        click("Change password")
        waitText("Current password")
        field("Current password").performTextInput("secret1")
        field("New password").performTextInput("newpass1")
        field("Confirm new password").performTextInput("newpass1")
        rule.onNodeWithText("Save").performClick()

        waitRequest("POST editpassword")
        val sent = body("POST editpassword")
        assertTrue(sent, sent.contains("\"old_password\":\"secret1\"") && sent.contains("\"password\":\"newpass1\""))
        waitText("My profile")
    }

    /** J49: a new password that doesn't match its confirmation is refused on the form. */
    @Test fun mismatchedNewPasswordIsRefused() {
        openProfile()
        click("Change password")
        waitText("Current password")
        field("Current password").performTextInput("secret1")
        field("New password").performTextInput("newpass1")
        field("Confirm new password").performTextInput("newpass2")
        rule.onNodeWithText("Save").performClick()

        waitText("Passwords don't match")
        assertNull(backend.request("POST editpassword"))
    }

    /** J50: logging out posts the device id, keeps the guest tokens the server returns, removes the user, re-syncs the cart and leaves. */
    @Test fun logoutClearsUser() {
        backend.on("POST users/logout", """{"access_token":"guest-2","refresh_token":"guest-2r","token_type":"Bearer","user":null}""")
        openProfile()
        assertEquals("Mona Ali", db { it.userDao().getUser() }?.name)
        click("Log out")

        waitFor { activity.isFinishing }
        assertTrue(body("POST users/logout").contains("\"customer_id\":\"dev-1\""))
        assertEquals("guest-2", prefs.getString("ACCESS_TOKEN", null))
        assertNull(db { it.userDao().getUser() })
        val paths = backend.requests.map { it.requestUrl!!.encodedPath }
        assertTrue(paths.lastIndexOf("/api/v2/cart/items") > paths.indexOf("/api/v2/users/logout"))
    }

    /** J51: deleting the account asks first (cancel sends nothing); confirming posts the deletion, removes the user and leaves. */
    @Test fun accountIsDeletedAfterConfirmation() {
        backend.on("POST users/delete-account", """{"access_token":"guest-3","refresh_token":"guest-3r","token_type":"Bearer","user":null}""")
        openProfile()
        click("Delete account")
        waitText("Are you sure you want to delete your account? This can't be undone.")
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithText("Are you sure you want to delete your account? This can't be undone.").fetchSemanticsNodes().isEmpty())
        assertNull(backend.request("POST users/delete-account"))

        click("Delete account")
        waitText("Confirm")
        rule.onNodeWithText("Confirm").performClick()

        waitFor { activity.isFinishing }
        assertTrue(body("POST users/delete-account").contains("\"customer_id\":\"dev-1\""))
        assertEquals("guest-3", prefs.getString("ACCESS_TOKEN", null))
        assertNull(db { it.userDao().getUser() })
    }
}
