package com.galtevik.ezaby

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab (MainActivity) of a returning user who picked a pickup branch. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val img get() = System.getProperty("ezaby.apiUrl") + "img/none.png"
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun close() { scenario?.close() }

    /** J13: the home tab shows the branch, the slider, categories, top deals, best sellers, brands and insurance providers. */
    @Test fun homeFeedShowsEverySection() {
        backend.onData("GET home/slider", """[{"id":9,"image":"$img","type":"2"}]""")
        backend.onData("GET home/category", """[{"id":4,"mainCategory":0,"name":{"ar":"ف","en":"Vitamins"},"image":{"ar":"","en":""}}]""")
        backend.onQuery(
            "GET home/section?offset=0&limit=1" to section(7, "Top deals", product(101, "Vitamin C")),
            "GET home/section?offset=1&limit=1" to section(8, "Best sellers", product(102, "Zinc tablets")),
        )
        backend.onData("GET home/brands-limited", """[{"id":12,"name":{"ar":"ب","en":"Bayer"},"image":"$img"}]""")
        backend.onData("GET home/getInsuranceCompanies", """[{"id":30,"logo":"$img","name":{"ar":"م","en":"MetLife"}}]""")
        openHome()

        listOf("Pick up from Maadi", "Vitamins", "Top deals", "Vitamin C", "Best sellers", "Zinc tablets", "Brands").forEach { waitForText(it) }
        // The insurance providers section has the same title as the insurance service tile.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Insurance").fetchSemanticsNodes().size == 2 }
        // The slider is there: its banner image failed to load (the test server has no images).
        waitForText("fail to Load images")
    }

    /** J13: scrolling to the end of the feed loads the next extra section; an empty one ends the feed. */
    @Test fun scrollingToTheEndLoadsExtraSectionsUntilTheLastOne() {
        backend.onQuery(
            "GET home/section?offset=0&limit=1" to section(7, "Top deals", product(101, "Vitamin C")),
            "GET home/section?offset=1&limit=1" to section(8, "Best sellers", product(102, "Zinc tablets")),
            "GET home/section?offset=2&limit=1" to section(20, "Baby care", product(103, "Baby oil")),
            "GET home/section?offset=3&limit=1" to """{"data":{"sections":[],"sectionsCount":3},"status":true}""",
        )
        openHome()
        waitForText("Zinc tablets")
        scrollFeedToEnd()
        waitForText("Baby oil")
        scrollFeedToEnd()
        waitFor { sectionRequests().contains(3) }
        // Leave the end and come back: the feed has ended, so nothing more is asked for.
        scrollFeed(-300f)
        scrollFeedToEnd()
        rule.waitForIdle()
        Thread.sleep(300)
        assertEquals(listOf(0, 1, 2, 3), sectionRequests().sorted())
    }

    /** J14: tapping a multi-product banner opens the product list of that slider. */
    @Test fun sliderBannerOpensItsProductList() {
        backend.onData("GET home/slider", """[{"id":9,"image":"$img","type":"2"}]""")
        openHome()
        waitForText("fail to Load images")
        tap("fail to Load images")
        val list = waitForStart(ProductActivity::class.java)
        assertTrue(list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!, list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.contains("sId=9&"))
    }

    /** J14: tapping a single-product banner loads the slider's products and opens the first one. */
    @Test fun productBannerOpensItsFirstProduct() {
        backend.onData("GET home/slider", """[{"id":11,"image":"$img","type":"1"}]""")
        backend.onData("GET products/slider/11", "[${product(555, "Omega 3")}]", ""","meta":{"current_page":1,"last_page":1,"total":1}""")
        openHome()
        waitForText("fail to Load images")
        tap("fail to Load images")
        val details = waitForStart(ProductActivity::class.java)
        assertTrue(details.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.startsWith("product_details?id=555&"))
        assertEquals("page=1", backend.request("GET products/slider/11")!!.requestUrl!!.encodedQuery)
    }

    /** J15: a logged-in user sees the current order's progress on home; tapping it opens that order's details. */
    @Test fun currentOrderProgressOpensOrderDetails() {
        backend.onData("GET order/get_current", """{"id":42,"delivery_date":"2030-01-01","delivery_time":{"id":1,"from":"10:00","to":"12:00"},
            "status_groups":[{"id":1,"name":"Received"},{"id":2,"name":"Preparing"},{"id":3,"name":"On the way"}],"status_step":{"id":2,"name":"Preparing"}}""")
        openHome(user = UserDT(id = 5, name = "Mona", phone = "01001234567", code = "EG,+20", verified = true))
        waitForText("Order status: Preparing")
        tap("Order status: Preparing")
        val order = waitForStart(UserActivity::class.java)
        assertEquals("order_graph", order.getStringExtra(UserActivity.graph))
        assertEquals("order/details/42", order.getStringExtra(UserActivity.route))
    }

    /** J16: a guest who taps the Insurance service tile is sent to log in. */
    @Test fun guestServiceTileGoesToLogin() {
        openHome()
        waitForText("Insurance")
        tap("Insurance")
        waitForStart(AuthActivity::class.java)
    }

    /** J16: a verified user who taps the Prescription tile goes to the prescription upload. */
    @Test fun verifiedUserPrescriptionTileOpensPrescription() {
        openHome(user = UserDT(id = 5, name = "Mona", phone = "01001234567", code = "EG,+20", verified = true))
        waitForText("Prescription")
        tap("Prescription")
        assertEquals("Prescription_Graph", waitForStart(CheckOutActivity::class.java).getStringExtra(CheckOutActivity.startDest))
    }

    /** J16: the Veterinary tile opens the veterinary category's product list, with no login needed. */
    @Test fun veterinaryTileOpensVeterinaryCategory() {
        openHome()
        waitForText("Veterinary")
        tap("Veterinary")
        val list = waitForStart(ProductActivity::class.java)
        assertTrue(list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.contains("cId=10425&"))
    }

    // ---------------------------------------------------------------- helpers

    /** Stores what a returning user has (a pickup branch; optionally a logged-in user) and opens MainActivity. */
    private fun openHome(user: UserDT? = null) {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").build()
        runBlocking {
            db.branchDao().saveDeliveryCycle(
                DeliveryCycleDT(branchDT = BranchDT(id = 3, name = DataLang("المعادي", "Maadi")), coordinatesDT = null, isDeliveryCycle = false)
            )
            user?.let { db.userDao().saveUser(it) }
        }
        db.close()
        app.getSharedPreferences(app.packageName, 0).edit().putString("BRANCH", "3").apply {
            if (user != null) putString("ACCESS_TOKEN", "user-token")
        }.commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Scrolls the home feed until the node with [text] is at the feed's top, then taps it. */
    private fun tap(text: String) {
        val feedTop = rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Services"))).fetchSemanticsNode().positionInRoot.y
        scrollFeed(rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y - feedTop)
        rule.onNodeWithText(text).performClick()
    }

    /** Waits for [condition], letting the app's pending main-thread work (e.g. a navigation event) run meanwhile. */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); condition() }

    /** Waits until the app starts [cls] and returns that intent. */
    private fun waitForStart(cls: Class<*>): Intent {
        var started: Intent? = null
        waitFor {
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            started != null
        }
        return started!!
    }

    private fun sectionRequests() = backend.requests.filter { it.requestUrl!!.encodedPath.endsWith("home/section") }
        .map { it.requestUrl!!.queryParameter("offset")!!.toInt() }

    private fun scrollFeed(by: Float) {
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Services")))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, by) }
    }

    private fun scrollFeedToEnd() = scrollFeed(1_000_000f)

    private fun section(id: Int, name: String, vararg products: String) =
        """{"data":{"sections":[{"id":$id,"name":"$name","products":[${products.joinToString(",")}]}],"sectionsCount":3},"status":true}"""

    private fun product(id: Int, name: String) = """{"id":$id,"name":{"ar":"$name","en":"$name"},"images":[],"maxQuantity":5,
        "favorit":{"isFavorit":false},"offers":[],"integrations":[{"stockLevelId":1,"stockName":"main","effectType":"not_effect","effectValue":0,"price":50,"stock":10}],
        "units":[{"id":1,"isDefault":true,"name":{"ar":"علبة","en":"Box"},"quantity":1,"step":1}],"loyaltyPoint":0}"""

    /** FakeBackend answers by path only; this answers the given "VERB path?query" calls by their full query (e.g. one home section per offset). */
    private fun FakeBackend.onQuery(vararg answers: Pair<String, String>) {
        val byQuery = answers.toMap()
        val server = FakeBackend::class.java.getDeclaredField("server").apply { isAccessible = true }.get(this) as MockWebServer
        val fallback = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val body = byQuery["${request.method} ${url.encodedPath.removePrefix("/api/v2/")}?${url.encodedQuery}"] ?: return fallback.dispatch(request)
                requests += request
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
    }
}
