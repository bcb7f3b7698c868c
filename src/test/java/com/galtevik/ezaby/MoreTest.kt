package com.galtevik.ezaby

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.feature.browser.BrowserActivity
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.yariksoffice.lingver.Lingver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun waitText(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Opens the More tab from the bottom bar. */
    private fun openMore() {
        waitText("More")
        rule.onNodeWithText("More").performClick()
        waitText("About the app")
    }

    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /** The next activity the app starts (others started meanwhile, such as the permission prompt, are skipped). */
    private fun started(matches: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        rule.waitUntil(30_000) {
            rule.waitForIdle()
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(matches)?.also { found = it } != null
        }
        return found!!
    }

    private fun startedActivity(activity: Class<*>) = started { it.component?.className == activity.name }

    /** An info page opens in the in-app browser, which loads the page for the app language with the app's headers. */
    @Test fun infoPageOpensInBrowser() {
        openMore()
        tap("About us")
        val page = startedActivity(BrowserActivity::class.java)
        val url = System.getProperty("ezaby.authUrl") + "web/aboutus/69/en"
        assertEquals(url, page.getStringExtra(BrowserActivity.URL))

        ActivityScenario.launch<BrowserActivity>(page).onActivity {
            val web = shadowOf(it.window.decorView.webView()!!)
            assertEquals(url, web.lastLoadedUrl)
            assertEquals("en", web.lastAdditionalHttpHeaders["lang"])
            assertEquals("69", web.lastAdditionalHttpHeaders["companyId"])
        }
    }

    /** The branches page opens the Google Maps app when the page lands on a branch location. */
    @Test fun branchesPageOpensMapsForLocation() {
        openMore()
        tap("Branches")
        val page = startedActivity(BrowserActivity::class.java)
        assertEquals(System.getProperty("ezaby.authUrl") + "web/getBranches", page.getStringExtra(BrowserActivity.URL))

        ActivityScenario.launch<BrowserActivity>(page).onActivity {
            val web = it.window.decorView.webView()!!
            shadowOf(web).webViewClient.onPageFinished(web, System.getProperty("ezaby.authUrl") + "web/getBranches#lat=30.05&long=31.23")
        }
        val maps = started { it.action == Intent.ACTION_VIEW }
        assertEquals("com.google.android.apps.maps", maps.`package`)
        assertEquals("https://maps.google.com/?q=30.05,31.23", maps.dataString)
    }

    /** Opens the language section that [header] names, chooses [language] and gives the restarted main screen. */
    private fun chooseLanguage(header: String, language: String): Intent {
        // The section opens from its arrow.
        rule.onNode(hasClickAction() and hasAnySibling(hasText(header))).performScrollTo().performClick()
        // Both radios stand beside both names; an earlier main screen, still open, has its own in its language.
        val radio = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton) and hasAnySibling(hasText(language))
        rule.waitUntil(5_000) { rule.onAllNodes(radio).fetchSemanticsNodes().size == 2 }
        rule.onNode(radio and !isSelected()).performScrollTo().performClick()
        return startedActivity(MainActivity::class.java)
    }

    /**
     * Choosing Arabic stores the language, switches the app locale and restarts the main screen, in Arabic and
     * right to left; choosing English there brings it back in English, left to right.
     */
    @Test fun changeLanguageRestartsMain() {
        openMore()
        val main = chooseLanguage("Language: English", "Arabic")
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(rule.activity.isFinishing)
        assertEquals("ar", Lingver.getInstance().language)
        rule.waitUntil(5_000) { app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getString("LANGUAGE", null) == "ar" }

        ActivityScenario.launch<MainActivity>(main)
        waitText("المزيد")
        assertEquals(LayoutDirection.Rtl, rule.onNodeWithText("المزيد").fetchSemanticsNode().layoutInfo.layoutDirection)
        rule.onNodeWithText("المزيد").performClick()
        ActivityScenario.launch<MainActivity>(chooseLanguage("اللغة: العربية", "الإنجليزية"))
        // The first main screen, still open on More, shows no home sections.
        waitText("Services")
        assertEquals(LayoutDirection.Ltr, rule.onNodeWithText("Services").fetchSemanticsNode().layoutInfo.layoutDirection)
        assertEquals("en", Lingver.getInstance().language)
    }

    /** Sharing the app offers the share sheet with the app message and link. */
    @Test fun shareApp() {
        openMore()
        tap("Share the app")
        val chooser = started { it.action == Intent.ACTION_CHOOSER }
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Order your medicines and more with the Ezaby app: http://onelink.to/example-app", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Rating asks Google Play for the in-app review. This device has no Play Store, so the test ends at that hand-over: Play answers with a failure, which the app reports. */
    @Test fun rateAppAsksPlayForReview() {
        openMore()
        tap("Rate the app")
        rule.waitUntil(30_000) { rule.waitForIdle(); ShadowToast.getLatestToast() != null }
        assertEquals("Failed to load review", ShadowToast.getTextOfLatestToast())
    }

    /** Help & support writes an e-mail to support in the mail app. */
    @Test fun contactSupportByEmail() {
        openMore()
        tap("Help & support")
        val mail = started { it.action == Intent.ACTION_SEND }
        assertEquals("com.google.android.gm", mail.`package`)
        assertEquals(listOf("complaints@pharmacy.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Support request", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Hi, I need help with:", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** A guest is offered to log in from More, which opens the login screen. */
    @Test fun guestLogsInFromMore() {
        openMore()
        waitText("Log in to track orders and save your favourites")
        tap("Log in or sign up")
        startedActivity(AuthActivity::class.java)
    }

    /** Back on the home screen asks before leaving the app; cancelling keeps the app open. */
    @Test fun backAsksBeforeExit() {
        waitText("More")
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitText("Are you sure you want to exit?")
        rule.onNode(hasText("Cancel") and hasAnyAncestor(isDialog())).performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Are you sure you want to exit?").fetchSemanticsNodes().isEmpty() }
        assertTrue(!rule.activity.isFinishing)
    }

    /** Above another activity of the app, back on the home screen closes this one, so the one below shows. */
    @Test fun backAboveAnotherActivityLeavesHome() {
        waitText("More")
        rule.activityRule.scenario.onActivity {
            shadowOf(it).setIsTaskRoot(false)
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }

    /** The web view the browser screen shows. */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }
}
