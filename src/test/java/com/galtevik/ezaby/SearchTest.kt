package com.galtevik.ezaby

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.product.activity.SearchActivity
import com.galtevik.ezaby.feature.product.scan.ScanActivity
import com.google.gson.JsonObject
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A returning guest: the stored token of the guest's session. */
    @Before fun guest() {
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString("ACCESS_TOKEN", "guest-token").commit()
    }

    /** The guest's recent searches the shop holds, oldest first. */
    private fun recentSearches() = backend.shop.list("recentSearches").map { it.asJsonObject }
        .filter { it["owner"].asString == "guest:dev-1" }.map { it["value"].asString }

    private fun search() = ActivityScenario.launch(SearchActivity::class.java)

    private fun searchField() = rule.onNode(hasSetTextAction())

    private fun waitForText(text: String) = try {
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" not shown; requests: ${backend.requests.map { "${it.method} ${it.path}" }}", e)
    }

    private fun waitForGone(text: String) = rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Waits for the app's own work: the main looper runs only while Compose is asked for idleness. */
    private fun waitFor(condition: () -> Boolean) = try {
        rule.waitUntil(30_000) { rule.waitForIdle(); condition() }
    } catch (e: Throwable) {
        throw AssertionError("requests: ${backend.requests.map { "${it.method} ${it.path}" }}", e)
    }

    private fun <A : android.app.Activity> nextStarted(scenario: ActivityScenario<A>): Intent? {
        var next: Intent? = null
        scenario.onActivity { next = shadowOf(it).nextStartedActivity }
        return next
    }

    /**
     * J29: suggestions are asked for once 3 letters are typed; submitting opens the product list for the text, which
     * searches the shop for it, and the shop keeps it as a recent search.
     */
    @Test fun typedSearchSuggestsThenListsResults() {
        search().use { scenario ->
            searchField().performTextInput("zi")
            Thread.sleep(700) // longer than the app's 500 ms typing pause
            rule.waitForIdle()
            assertNull(backend.request("POST products/search/autocomplete"))

            searchField().performTextInput("n")
            waitForText("VitaMax Zinc 30 capsules")
            assertEquals("""{"query":"zin"}""", backend.request("POST products/search/autocomplete")!!.body.readUtf8())

            searchField().performImeAction()
            val list = nextStarted(scenario)!!
            assertEquals(ProductActivity::class.java.name, list.component!!.className)
            assertTrue(list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!, list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.contains("searchQuery=zin"))
            ActivityScenario.launch<ProductActivity>(list).use {
                waitFor { backend.request("POST products/search") != null }
                val request = backend.request("POST products/search")!!
                assertEquals("1", request.requestUrl!!.queryParameter("page"))
                assertEquals("""{"query":"zin"}""", request.body.readUtf8())
                waitForText("VitaMax Zinc 30 capsules")
                assertEquals(listOf("zin"), recentSearches())
            }
        }
    }

    /** Waits until the server has received [n] removals of recent searches. */
    private fun deletes(n: Int) = rule.waitUntil(30_000) {
        rule.waitForIdle(); backend.requests.count { it.method == "DELETE" && it.path!!.contains("search/recent") } == n
    }

    /** J30: the shop's popular and the guest's recent searches are shown; a popular one searches for its text; a recent one can be removed, then all cleared. */
    @Test fun popularAndRecentSearchesCanBeUsedAndRemoved() {
        listOf("panadol", "zinc").forEach { value ->
            backend.shop.list("recentSearches").add(JsonObject().apply {
                addProperty("id", backend.shop.newId()); addProperty("owner", "guest:dev-1"); addProperty("value", value)
            })
        }
        search().use { scenario ->
            waitForText("Vitamin C")
            waitForText("panadol")
            rule.onNodeWithText("Vitamin C").performClick()
            val list = nextStarted(scenario)!!
            assertTrue(list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!, list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.contains("searchQuery=Vitamin%20C"))

            rule.onNode(hasContentDescription("") and hasClickAction() and hasAnyAncestor(hasText("zinc"))).performClick()
            waitForGone("zinc")
            deletes(1)
            assertEquals(listOf("panadol"), recentSearches())
            waitForText("panadol") // the other recent search stays

            rule.onNodeWithText("Clear").performClick()
            waitForGone("panadol")
            deletes(2)
            // No id: the whole recent list is deleted.
            assertEquals("{}", backend.request("DELETE products/search/recent")!!.body.readUtf8())
            assertEquals(emptyList<String>(), recentSearches())
        }
    }

    /** J30: a search without suggestions says so and offers the new arrivals instead. */
    @Test fun searchWithoutSuggestionsShowsNewArrivals() {
        search().use {
            searchField().performTextInput("xyz")
            waitForText("We couldn't find any results")
            waitForText("DermaPure Micellar Water 100ml") // the newest product
            rule.onNodeWithText("New arrivals").assertExists()
            assertEquals("1", backend.request("GET products/search/Arrival")!!.requestUrl!!.queryParameter("page"))
        }
    }

    /**
     * J31: the scan icon opens the scanner; the camera and ML Kit can't run here, so the test goes on from where the
     * analyser hands a barcode to the app: the product is opened by that code and fetched as a barcode.
     */
    @Test fun scannedBarcodeOpensItsProduct() {
        search().use { scenario ->
            rule.onNode(hasContentDescription("") and hasClickAction() and hasAnySibling(hasContentDescription("searchIcon")), useUnmergedTree = true).performClick()
            assertEquals(ScanActivity::class.java.name, nextStarted(scenario)!!.component!!.className)
        }
        var opened: Intent? = null
        ProductActivity.openProductByBarcode(object : ContextWrapper(app) {
            override fun startActivity(intent: Intent) { opened = intent }
        }, "6221000000112")
        ActivityScenario.launch<ProductActivity>(opened!!).use {
            waitForText("VitaMax Vitamin C 1000mg 20 effervescent tablets")
            assertEquals("1", backend.request("GET products/6221000000112")!!.requestUrl!!.queryParameter("type"))
        }
    }
}
