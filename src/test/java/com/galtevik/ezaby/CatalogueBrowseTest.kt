/*
 * Drives the catalogue screens under Robolectric against FakeBackend. Each test stores a guest
 * token, launches MainActivity or ProductActivity by intent and taps Compose nodes by their text.
 * It then checks either the next screen's text or the requests the backend recorded. FakeBackend
 * is rule order 0, so its server is listening before anything launches, and overrides set with
 * onData must be set before the launch that should see them. Launched scenarios are kept in order,
 * so a test can read the intent an earlier activity started, or close one and launch again.
 */
package com.galtevik.ezaby

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.core.navigation.routes.ProductScreens
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Browsing the catalogue: the Shop tab's categories and the all-brands screen. */
@RunWith(RobolectricTestRunner::class)
class CatalogueBrowseTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    /**
     * The empty compose rule owns no activity: it sees whatever the scenarios launched below put
     * on screen, so every test launches its own activities.
     */
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /**
     * A getter, so the context is fetched from ApplicationProvider on each use rather than stored
     * when the test object is built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Every scenario in launch order: last() is the newest, and removeLast() hands one back so it
     * can be closed.
     */
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    /**
     * Starts the activity the intent names and returns its instance; onActivity runs the block on
     * the main thread before returning, so the lateinit activity is set before it is read.
     */
    private fun launch(intent: Intent): Activity {
        lateinit var activity: Activity
        scenarios += ActivityScenario.launch<Activity>(intent).onActivity { activity = it }
        return activity
    }

    /** Waits letting the main looper run too (effects such as navigation are dispatched there). */
    private fun requests(call: String) =
        backend.requests.filter { "${it.method} ${it.requestUrl!!.encodedPath.removePrefix("/api/v2/")}" == call }

    /** A returning guest: the stored token of the guest's session. */
    @Before fun guest() {
        // Written with commit, which is synchronous, so the token is stored before the first
        // activity starts; "guest-token" is the guest session FakeBackend registers in before().
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putString("ACCESS_TOKEN", "guest-token").commit()
    }

    /**
     * Leaves callers on the Shop tab with the "Medicines" category text shown, the starting point
     * of both Shop tests.
     */
    private fun openShop() {
        launch(Intent(context, MainActivity::class.java))
        rule.waitForText("Shop")
        rule.onNodeWithText("Shop").performClick()
        rule.waitForText("Medicines")
    }

    /**
     * The Shop tab lists the shop's main categories with the first one's sub-categories; another main category
     * shows its own; a sub-category, opened, offers "View all", which opens that category's product list.
     */
    @Test fun shopTabOpensASubCategoryProductList() {
        openShop()
        // Kept before View all is tapped, because the product list is started from this activity
        // and only its shadow holds the started intent.
        val main = scenarios.last()

        rule.waitForText("Pain relief")
        rule.onNodeWithText("Skin care").performClick()
        rule.waitForText("Sunscreen")
        rule.onNodeWithText("Moisturizers & cleansers").performClick()
        rule.waitForText("View all")
        rule.onNodeWithText("View all").performClick()

        lateinit var started: Intent
        // Robolectric does not start the next activity itself; nextStartedActivity takes the
        // intent MainActivity asked for, and the test launches it by hand below.
        main.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals(ProductActivity::class.java.name, started.component!!.className)
        val route = started.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!
        // The route's query is URL-encoded, so "&" in the title becomes %26 and spaces become %20;
        // only the prefix is matched, because more parameters follow the trailing &.
        assertTrue(route, route.startsWith("products_list?title=Moisturizers%20%26%20cleansers&cId=22&"))
        launch(started)
        rule.waitForText("DermaPure Hydra Cream 40ml")
    }

    /**
     * A home category that is not a main one (the shop features its sub-category Sunscreen on home) opens the
     * categories screen, which lists the main categories.
     */
    @Config(qualifiers = "w411dp-h891dp")
    @Test fun homeSubCategoryOpensTheMainCategories() {
        // Builds an image URL on this machine: the api/v2/ suffix is cut from the app's API
        // setting and images/cat21.png is appended to what is left.
        val image = System.getProperty("ezaby.apiUrl")!!.removeSuffix("api/v2/") + "images/cat21.png"
        // A single home category whose mainCategory (2) differs from its own id (21), which is the
        // non-main case this test covers.
        backend.onData("GET home/category", """[{"id":21,"mainCategory":2,"name":{"ar":"Sunscreen","en":"Sunscreen"},"image":{"ar":"$image","en":"$image"}}]""")
        launch(Intent(context, MainActivity::class.java))
        rule.waitForText("Sunscreen")
        rule.click("Sunscreen")
        // Waits through onAllNodesWithText, which returns an empty list rather than failing while
        // the screen has no "Medicines" yet.
        rule.waitFor { rule.onAllNodesWithText("Medicines").fetchSemanticsNodes().isNotEmpty() }
        for (name in listOf("Skin care", "Mother & baby", "Vitamins", "Veterinary")) rule.onNodeWithText(name).assertExists()
    }

    /** Categories are kept (Realm) once fetched, so opening the Shop tab again does not fetch them again. */
    @Test fun categoriesAreFetchedOnce() {
        openShop()
        // Closing the first MainActivity destroys it, so the second openShop builds a fresh screen
        // that must show categories without fetching them.
        scenarios.removeLast().close()

        openShop()

        // A second fetch on the relaunch would make this count 2.
        assertEquals(1, requests("GET categories/all").size)
    }

    /**
     * Answers the brand list with brands numbered from..to inclusive, and passes the paging meta
     * as onData's extra so it lands beside "data". For example, brands(21, 22, 2, 2) serves Brand
     * 21 and Brand 22 as page 2 of 2.
     */
    private fun brands(from: Int, to: Int, page: Int, last: Int) = backend.onData("GET products/brand/all",
        (from..to).joinToString(",", "[", "]") { """{"id":$it,"name":{"ar":"Brand $it","en":"Brand $it"},"image":""}""" },
        ""","meta":{"current_page":$page,"last_page":$last}""")

    /**
     * The page query parameter of each brand-list request, in the order the requests were
     * recorded; null means a request carried no page.
     */
    private fun brandPages() = requests("GET products/brand/all").map { it.requestUrl!!.queryParameter("page") }

    /** The shop's brands are listed; tapping one opens the product list of that brand, titled with its name and count. */
    @Test fun allBrandsOpenABrand() {
        launch(Intent(context, ProductActivity::class.java)
            .putExtra(ProductActivity.START_DEST_CONSTANT, ProductScreens.AllBrandScreen.route))
        // No override is set here, so the brand list comes from ShopServer's own data.
        rule.waitFor { brandPages().isNotEmpty() }
        // The list is found by its scroll-to-index action; waiting for a third child ensures
        // several brand rows are composed before one is tapped.
        rule.waitFor { runCatching { rule.onNode(hasScrollToIndexAction()).onChildAt(2).assertExists() }.isSuccess }

        rule.onNode(hasScrollToIndexAction()).onChildAt(1).performClick()

        rule.waitForText("DermaPure (4)")
        rule.waitForText("DermaPure Sunscreen SPF50 50ml")
    }

    /** The next page of brands is asked for at the end of the list, and none after the last page. */
    @Test fun brandPagingStopsAtTheLastPage() {
        brands(1, 20, 1, 2)
        launch(Intent(context, ProductActivity::class.java)
            .putExtra(ProductActivity.START_DEST_CONSTANT, ProductScreens.AllBrandScreen.route))
        // Before any scroll, exactly one request is expected, for page 1; a page already asked for
        // twice would fail this equality.
        rule.waitFor { brandPages() == listOf("1") }
        rule.waitFor { runCatching { rule.onNode(hasScrollToIndexAction()).onChildAt(3).assertExists() }.isSuccess }
        // The page 2 answer is installed only after page 1 is shown, and replaces the page 1 route
        // for the same key.
        brands(21, 22, 2, 2)

        // Index 19 is Brand 20, the last row of page 1, whose arrival at the end of the list
        // should ask for page 2.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        rule.waitFor { brandPages() == listOf("1", "2") }
        // Scrolling to index 21 (Brand 22) succeeds only after page 2's two brands have been
        // appended.
        rule.waitFor { runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToIndex(21) }.isSuccess }
        // Time for a wrongly asked third page to reach the server.
        Thread.sleep(300)
        rule.waitForIdle()

        // Page 2 reports current_page equal to last_page (2), so any third request would show up
        // here as a third entry.
        assertEquals(listOf("1", "2"), brandPages())
    }
}
