/*
 * Robolectric tests of the app's start from SplashActivity. They cover a first start, a returning
 * user with or without a stored delivery branch, the language choice, and a product link arriving
 * at the open splash screen. Tests seed SharedPreferences and the Room delivery cycle, launch the
 * splash, then read which activity it starts through Robolectric's shadow of the application.
 * Along the way they check FakeBackend's guest-session and setting requests. Waiting always goes
 * through waitUntil, which runs the main looper on each poll so posted work moves the start along.
 */
package com.galtevik.ezaby

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT
import com.galtevik.ezaby.feature.app.branch.pick_point.activity.PickPointActivity
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.splash.activity.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    private fun launchSplash() = ActivityScenario.launch<SplashActivity>(Intent(app, SplashActivity::class.java))

    /** A returning user: a session and a language are stored, and with [cycle] a chosen delivery branch too. */
    private fun returningUser(cycle: Boolean) {
        // A stored session and language should skip both the guest request and the language
        // screen, which the returning-user tests assert.
        prefs.edit().putString("ACCESS_TOKEN", "user-token").putString("REFRESH_TOKEN", "user-refresh")
            .putString("LANGUAGE", "en").commit()
        if (cycle) saveDeliveryCycle()
    }

    /**
     * This opens the app's Room database by the app's own file name, so it reads and writes what
     * the app sees, and runs block synchronously against it.
     */
    private fun <T> db(block: suspend AppDatabase.() -> T): T {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").build()
        return runBlocking { db.block() }.also { db.close() }
    }

    private fun saveDeliveryCycle() =
        db { branchDao().saveDeliveryCycle(DeliveryCycleDT(branchDT = BranchDT(id = 3), coordinatesDT = null, isDeliveryCycle = true)) }

    /** The start fetched the app setting (GET company/69) and cached it in Room. */
    private fun assertSettingFetched() {
        assertNotNull(backend.request("GET company/69"))
        // The cached setting's English name must be the one the backend served, which shows the
        // setting was saved in Room and not only requested.
        assertEquals("Ezaby Pharmacy", db { settingDao().getSetting(69) }?.name?.en)
    }

    /**
     * Waits for [condition], running the main thread's queue as well: Play Core posts its answer there, and
     * the compose rule's own wait does not run such posts.
     */
    private fun waitUntil(condition: () -> Boolean) =
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** Waits until the app starts another activity and gives its intent. */
    private fun nextStartedActivity(): Intent {
        // Peeking leaves the intent queued; nextStartedActivity then takes it off the queue.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun waitForText(text: String) =
        waitUntil { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The first start opens a guest session for this device, fetches the app setting, then asks for the
     * language. (The in-app update check fails on this device, which has no Play Store, and the start goes on.)
     */
    @Test fun firstStartCreatesGuestSessionThenAsksForLanguage() {
        launchSplash()
        waitForText("Choose your language")
        // The body is the assert message, so a failure shows what the guest request actually sent.
        val guest = backend.request("POST guest")!!.body.readUtf8()
        assertTrue(guest, guest.contains("customer_id"))
        assertSettingFetched()
    }

    /** A returning user with a language and a delivery branch fetches the app setting and goes home, without a new session. */
    @Test fun returningUserWithDeliveryBranchGoesHome() {
        returningUser(cycle = true)
        launchSplash()
        assertEquals(MainActivity::class.java.name, nextStartedActivity().component!!.className)
        // With no guest request, the stored session is reused.
        assertNull(backend.request("POST guest"))
        assertSettingFetched()
    }

    /** A returning user with a language but no delivery branch is sent to choose one. */
    @Test fun returningUserWithoutDeliveryBranchPicksOne() {
        returningUser(cycle = false)
        launchSplash()
        assertEquals(PickPointActivity::class.java.name, nextStartedActivity().component!!.className)
    }

    /**
     * On the first run the chosen language is saved and, with no delivery branch yet, the user goes on to choose
     * one, on a screen in that language: Arabic reads right to left.
     */
    @Test fun chosenLanguageIsSavedThenPickPoint() {
        launchSplash()
        waitForText("Choose your language")
        rule.onNodeWithText("Arabic").performClick()
        // After Arabic is picked, the continue button already reads in Arabic, so the language
        // screen switches its text at once.
        rule.onNodeWithText("متابعة").performClick()
        val pickPoint = nextStartedActivity()
        assertEquals(PickPointActivity::class.java.name, pickPoint.component!!.className)
        assertEquals("ar", prefs.getString("LANGUAGE", null))
        // The captured intent is launched by hand so the next screen's language and direction can
        // be checked.
        ActivityScenario.launch<PickPointActivity>(pickPoint)
        waitForText("كيف تحب أن تستلم طلبك؟")
        assertEquals(LayoutDirection.Rtl, rule.onNodeWithText("كيف تحب أن تستلم طلبك؟").fetchSemanticsNode().layoutInfo.layoutDirection)
    }

    /** When a delivery branch is already stored, choosing the language leads home. */
    @Test fun chosenLanguageWithDeliveryBranchGoesHome() {
        saveDeliveryCycle()
        launchSplash()
        waitForText("Choose your language")
        // Continue is pressed without tapping a language, and the language saved is en.
        rule.onNodeWithText("Continue").performClick()
        assertEquals(MainActivity::class.java.name, nextStartedActivity().component!!.className)
        assertEquals("en", prefs.getString("LANGUAGE", null))
    }

    /**
     * A shared product link arriving at the open splash screen is handed to its navigation; once the language is
     * chosen, the app opens that product instead of the home screen.
     */
    @Test fun linkArrivingAtSplashOpensItsProduct() {
        saveDeliveryCycle()
        val scenario = launchSplash()
        waitForText("Choose your language")
        scenario.onActivity {
            // callActivityOnNewIntent delivers the link to the splash that is already running,
            // through onNewIntent rather than a fresh launch.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/product/5/panadol")))
        }
        // After the link arrives, the splash is still on the language screen.
        waitForText("Choose your language")
        rule.onNodeWithText("Continue").performClick()
        val product = nextStartedActivity()
        assertEquals(ProductActivity::class.java.name, product.component!!.className)
        // The route carries the product id from the link's path, while {code} stays a literal
        // placeholder.
        assertEquals("product_details?id=5&code={code}", product.getStringExtra(ProductActivity.ROUTE_CONSTANT))
    }
}
