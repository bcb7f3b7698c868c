/*
 * Robolectric tests of MainActivity's home tab, run against FakeBackend, which records every
 * request and keeps shop lists that a test may trim before launch. Each test stores a returning
 * user through openHome, which launches MainActivity into the scenario field that close shuts
 * afterwards. The compose rule then polls semantics nodes while the feed loads. Scrolling and
 * tapping go through the feed's scrollable node, found as the scroll container holding "Services".
 * Results are checked on the intent that awaitStarted returns or on the requests the backend
 * recorded.
 */
package com.galtevik.ezaby

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.bumptech.glide.Glide
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab (MainActivity) of a returning user who picked a pickup branch. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Rule order 0 sets the backend up before the compose rule (order 1), so it is ready before
     * any activity launches.
     */
    @get:Rule(order = 0) val backend = FakeBackend()
    /**
     * An empty compose rule launches nothing itself, so a test can change shop data and the stored
     * user before openHome starts MainActivity.
     */
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * Runs after each test and closes the MainActivity that openHome launched; the ?. skips it
     * when nothing was launched.
     */
    @After fun close() { scenario?.close() }

    /** The home tab shows the branch, the slider, categories, top deals, best sellers, brands and insurance providers. */
    @Test fun homeFeedShowsEverySection() {
        Glide.tearDown() // the images an earlier test loaded are fetched again, not taken from Glide's cache
        openHome()

        // Each title is awaited in turn with a substring match, so a product name counts even when
        // it is part of a longer label.
        listOf("Pick up from Heliopolis", "Medicines", "Top deals", "Medix Extra 500mg 24 tablets", "Best sellers",
            "VitaMax Vitamin C 1000mg 20 effervescent tablets", "Brands").forEach { waitForText(it) }
        // The insurance providers section has the same title as the insurance service tile.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Insurance").fetchSemanticsNodes().size == 2 }
        // The slider shows its first banner, which the stand-in serves.
        rule.waitFor { backend.request("GET /images/slider1.png") != null }
        // The image request alone doesn't show a drawn banner, so the test also waits for a node
        // under the pager that matches banner.
        rule.waitFor { rule.onAllNodes(banner).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Scrolling to the end of the feed loads the next extra section; an empty one ends the feed. */
    @Test fun scrollingToTheEndLoadsExtraSectionsUntilTheLastOne() {
        // The fixed sections must be on screen before scrolling, so the end scroll lands after
        // them.
        openHome()
        waitForText("Best sellers")
        // The first end scroll must bring in the next extra section, whose title is awaited below.
        scrollFeedToEnd()
        waitForText("Winter vitamins")
        scrollFeedToEnd()
        // The second end scroll must produce the home/section request with offset 3.
        rule.waitFor { sectionRequests().contains(3) }
        // Leave the end and come back: the feed has ended, so nothing more is asked for.
        scrollFeed(-300f)
        scrollFeedToEnd()
        rule.waitForIdle()
        // waitForIdle only covers the UI, so a short real sleep gives a late request time to be
        // recorded before the list is checked.
        Thread.sleep(300)
        // The offsets are sorted, and the list must match exactly, so an offset asked for twice or
        // a fifth request fails the test.
        assertEquals(listOf(0, 1, 2, 3), sectionRequests().sorted())
    }

    /** Tapping a multi-product banner opens the product list of that slider, which lists the slider's products. */
    @Test fun sliderBannerOpensItsProductList() {
        // The slider shows only the shop's multi-product banner (2): the pager turns by itself, so one banner keeps the tap on it.
        backend.shop.list("sliders").removeAll { it.asJsonObject["id"].asInt != 2 }
        openHome()
        rule.waitFor { rule.onAllNodes(banner).fetchSemanticsNodes().isNotEmpty() }
        // With one banner left the matcher finds a single node, so onNode doesn't fail on several
        // matches.
        rule.onNode(banner).performClick()
        // This gives the intent that started ProductActivity; the activity itself is launched
        // below to check its list.
        val list = rule.awaitStarted(ProductActivity::class.java)
        // The route is also the assertion message, so a failure shows it in full; the trailing &
        // keeps sId=2 from matching sId=20.
        assertTrue(list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!, list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.contains("sId=2&"))
        // use closes this second scenario when the block ends, because the scenario field only
        // tracks MainActivity.
        ActivityScenario.launch<ProductActivity>(list).use {
            waitForText("DermaPure Sunscreen SPF50 50ml")
        }
    }

    /** Tapping a single-product banner loads the slider's products and opens the first one. */
    @Test fun productBannerOpensItsFirstProduct() {
        // Only slider 1 is kept, the single-product banner, so the tap cannot land on another
        // banner.
        backend.shop.list("sliders").removeAll { it.asJsonObject["id"].asInt != 1 }
        openHome()
        rule.waitFor { rule.onAllNodes(banner).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(banner).performClick()
        val details = rule.awaitStarted(ProductActivity::class.java)
        // slider 1's only product: the sunscreen
        assertTrue(details.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.startsWith("product_details?id=104&"))
        // The slider's products must have been asked for with page=1 as the whole query; the !!
        // fails the test if no such request was recorded.
        assertEquals("page=1", backend.request("GET products/slider/1")!!.requestUrl!!.encodedQuery)
    }

    /** A logged-in user sees the current order's progress on home; tapping it opens that order's details. */
    @Test fun currentOrderProgressOpensOrderDetails() {
        // The order is placed over HTTP before launch, so home finds it on its first load.
        val order = placePickupOrder()
        openHome(user = UserDT(id = 1, name = "Sample User", phone = "01000000001", code = "EG,+20", verified = true))
        waitForText("Order status: Order placed")
        tap("Order status: Order placed")
        val details = rule.awaitStarted(UserActivity::class.java)
        assertEquals("order_graph", details.getStringExtra(UserActivity.graph))
        // The route carries the id that placePickupOrder read back from the backend's orders list.
        assertEquals("order/details/$order", details.getStringExtra(UserActivity.route))
    }

    /** A guest who taps the Insurance service tile is sent to log in. */
    @Test fun guestServiceTileGoesToLogin() {
        // No user is passed, so none is stored and the tile treats the visitor as a guest.
        openHome()
        waitForText("Insurance")
        // tap picks the first "Insurance" node, which is the service tile, since the providers
        // section with the same title lies further down.
        tap("Insurance")
        rule.awaitStarted(AuthActivity::class.java)
    }

    /** A verified user who taps the Prescription tile goes to the prescription upload. */
    @Test fun verifiedUserPrescriptionTileOpensPrescription() {
        // The user is stored as verified, which the Prescription tile needs before it opens the
        // upload.
        openHome(user = UserDT(id = 5, name = "Mona", phone = "01001234567", code = "EG,+20", verified = true))
        waitForText("Prescription")
        tap("Prescription")
        assertEquals("Prescription_Graph", rule.awaitStarted(CheckOutActivity::class.java).getStringExtra(CheckOutActivity.startDest))
    }

    /** The Veterinary tile opens the veterinary category's product list, with no login needed. */
    @Test fun veterinaryTileOpensVeterinaryCategory() {
        openHome()
        waitForText("Veterinary")
        tap("Veterinary")
        val list = rule.awaitStarted(ProductActivity::class.java)
        // The trailing & keeps the check from passing for a longer category id that starts with
        // the same digits.
        assertTrue(list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.contains("cId=10425&"))
    }

    // ---------------------------------------------------------------- helpers

    /** Stores what a returning user has (a pickup branch; optionally a logged-in user) and opens MainActivity. */
    private fun openHome(user: UserDT? = null) {
        // The user state must be stored before launch; if the activity started first, it would
        // read what was stored before.
        Shop.returningUser(user)
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Every text wait in this class uses substring = true.
     */
    private fun waitForText(text: String) = rule.waitForText(text, substring = true)

    /** A loaded banner image of the slider (the pager). */
    private val banner = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.PageLeft)) and hasContentDescription("")

    /**
     * Scrolls the home feed until the first node with [text] is at the feed's top, then taps it (a service tile comes
     * before the category or insurance section of the same name).
     */
    private fun tap(text: String) {
        // The feed is the scrollable node that contains "Services"; its top y in root coordinates
        // is the point the scroll is measured from.
        val feedTop = rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Services"))).fetchSemanticsNode().positionInRoot.y
        // The scroll distance is the node's y minus the feed's top. For example, text at y 1400 in
        // a feed whose top is at 200 scrolls by 1200; a node above the top gives a negative
        // distance.
        scrollFeed(rule.onAllNodesWithText(text).onFirst().fetchSemanticsNode().positionInRoot.y - feedTop)
        // The node is looked up again because scrolling moved it; onFirst keeps the same first
        // match that was scrolled to.
        rule.onAllNodesWithText(text).onFirst().performClick()
    }

    /**
     * Reads the offset query of every recorded home/section request, in recording order; a request
     * without offset makes the !! fail.
     */
    private fun sectionRequests() = backend.requests.filter { it.requestUrl!!.encodedPath.endsWith("home/section") }
        .map { it.requestUrl!!.queryParameter("offset")!!.toInt() }

    private fun scrollFeed(by: Float) {
        // ScrollBy is invoked with (0, by): a positive value moves down the feed, a negative one
        // back up.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Services")))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, by) }
    }

    /**
     * The distance is far beyond any feed height, so scrolling stops at the end of the content.
     */
    private fun scrollFeedToEnd() = scrollFeed(1_000_000f)

    /**
     * User 1 places a pickup order at the stand-in's Heliopolis branch, as the checkout does: a box of Medix Cold & Flu
     * into the cart, then the order for tomorrow noon. Gives the order's id.
     */
    private fun placePickupOrder(): Int {
        // A separate OkHttp client posts straight to the backend's shop URL, outside the app, with
        // user 1's bearer token.
        val client = OkHttpClient()
        // Local helper that posts JSON with these headers and fails the test, naming the path, on
        // any non-2xx answer; use closes each response.
        fun post(path: String, json: String) = client.newCall(Request.Builder().url(backend.shop.url + path)
            .header("Authorization", "Bearer user-token").header("storeid", "3")
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(path, it.isSuccessful) }
        // The cart item is added before checkout, the same order of steps the app's checkout
        // follows.
        post("cart/items", """{"productId":102,"quantity":1,"stockLevelId":1,"unitId":1}""")
        // The delivery date is computed as tomorrow from LocalDate.now(), so it is always a future
        // day whenever the test runs.
        post("order/checkout", """{"pickup":true,"paymentType":1,"deliveryDate":"${LocalDate.now().plusDays(1)}","deliveryTimeId":2}""")
        // single() throws unless the backend holds exactly one order, so any leftover order would
        // break the test.
        return backend.shop.list("orders").single().asJsonObject["id"].asInt
    }

}
