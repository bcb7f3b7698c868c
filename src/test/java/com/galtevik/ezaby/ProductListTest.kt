/*
 * Robolectric Compose tests of the product lists: a category list started through
 * ProductActivity.openProductList, and MainActivity's Offers and Favourites tabs. Each test
 * prepares the shop's stored data, sets a returning user or guest with Shop.returningUser, and
 * launches into the scenario field, which @After closes. It then drives paging, the filter and
 * sort sheets, and the favourite heart. The checks read the query strings the backend recorded and
 * the shop's favourites list. Native graphics mode lets heartIsRed read real pixel colours from a
 * captured node image.
 */
package com.galtevik.ezaby

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Product lists: a category list (ProductActivity) and the Offers and Favourites tabs (MainActivity), on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ProductListTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    /**
     * The Compose rule sits inside FakeBackend, so it is torn down before the backend.
     */
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Stays null in a test that launches nothing, so close() uses a safe call.
     */
    private var scenario: ActivityScenario<out Activity>? = null
    /**
     * Id 1 matches the "user:1" owner key used for favourites below.
     */
    private val user = UserDT(id = 1, name = "Sample User", phone = "01000000001", code = "EG,+20", verified = true)

    @After fun close() { scenario?.close() }

    /**
     * A category's product list shows its first page, loads the next one at the bottom and stops after the last.
     * Vitamins holds the shop's 3 products and 9 more packs the test adds: two pages of ten.
     */
    @Test fun categoryListPagesUntilTheLastPage() {
        val multivitamin = backend.shop.find("products", 111)!!
        (1..9).forEach { n ->
            backend.shop.list("products").add(multivitamin.deepCopy().apply {
                // The copies get ids 201 to 209; for example n = 1 gives id 201 named
                // "Multivitamin pack 1".
                addProperty("id", 200 + n)
                add("name", JsonObject().apply { addProperty("en", "Multivitamin pack $n"); addProperty("ar", "Multivitamin pack $n") })
            })
        }
        openCategory()
        waitForText("Vitamins (12)")
        waitForText("VitaMax Multivitamin 30 tablets")
        // Index 9 is the tenth card, the end of a ten-card first page, so scrolling there asks for
        // page 2.
        grid().performScrollToIndex(9)
        rule.waitFor { queriesOf("products/category/4").contains("page=2") }
        // Page 2 is the last: reaching its bottom asks for nothing more.
        rule.waitUntil(30_000) { runCatching { grid().performScrollToIndex(11) }.isSuccess }
        waitForText("Multivitamin pack 9")
        rule.waitForIdle()
        // The short sleep gives a late request for a third page time to be recorded before the
        // check.
        Thread.sleep(300)
        assertEquals(listOf("page=1", "page=2"), queriesOf("products/category/4"))
    }

    /** Opens the filter sheet's [section], which shows once the list's filter attributes have loaded. */
    private fun openFilterSection(section: String) {
        rule.onNodeWithText("Filter").performClick()
        rule.waitForText(section)
        // Clicks the clickable sibling of the section's title; the unmerged tree lets the match
        // see children that a merged parent would hide.
        rule.onNode(hasClickAction() and hasAnySibling(hasText(section)), useUnmergedTree = true).performClick()
    }

    /** Choosing a brand in the filter sheet reloads the list through the filter call. */
    @Test fun filterByBrandReloadsTheList() {
        openCategory()
        waitForText("VitaMax Zinc 30 capsules")
        openFilterSection("Brand")
        // Ticks the toggleable beside the brand's label.
        rule.onNode(isToggleable() and hasAnySibling(hasText("VitaMax"))).performClick()
        rule.onNodeWithText("Apply").performClick()
        rule.waitFor { backend.request("POST products/filter") != null }
        val filter = backend.request("POST products/filter")!!
        assertTrue(filter.body.readUtf8().contains(""""brands":[4]"""))
        // The filter call carries the list's page name and the category id 4 in its query.
        assertEquals("categories", filter.requestUrl!!.queryParameter("pageName"))
        assertEquals("4", filter.requestUrl!!.queryParameter("id"))
        // the stand-in's answer: the category's three VitaMax products
        waitForText("Vitamins (3)")
        waitForText("VitaMax Zinc 30 capsules")
    }

    /** Choosing a category in the filter sheet reloads the list with that category through the filter call. */
    @Test fun filterByCategoryReloadsTheList() {
        openCategory()
        waitForText("VitaMax Multivitamin 30 tablets")
        openFilterSection("Category")
        // the sheet lists the list's sub-categories, Multivitamins then Immunity: the second checkbox is Immunity's
        rule.onAllNodes(isToggleable() and hasAnySibling(hasText("Immunity")) and hasAnyAncestor(isDialog())).onLast().performClick().assertIsOn()
        rule.onNodeWithText("Apply").performClick()
        rule.waitFor { backend.request("POST products/filter") != null }
        assertTrue(backend.request("POST products/filter")!!.body.readUtf8().contains(""""categories":[42]"""))
        // the stand-in's answer: the category's two Immunity products
        waitForText("Vitamins (2)")
        waitForText("VitaMax Zinc 30 capsules")
    }

    /** Choosing a sort order reloads the list sorted through the filter call. */
    @Test fun sortReloadsTheListSorted() {
        openCategory()
        waitForText("VitaMax Zinc 30 capsules")
        rule.onNodeWithText("Sort by").performClick()
        waitForText("Price: high to low")
        rule.onAllNodes(isSelectable()).onFirst().performClick() // the first option, "Price: high to low"
        rule.onNodeWithText("Apply").performClick()
        rule.waitFor { backend.request("POST products/filter") != null }
        // Price high-to-low reaches the backend as the sort value "price_h_l".
        assertTrue(backend.request("POST products/filter")!!.body.readUtf8().contains(""""sort":"price_h_l""""))
        waitForText("VitaMax Zinc 30 capsules")
    }

    /** The Offers tab lists the shop's products on offer. */
    @Test fun offersTabListsOfferProducts() {
        openMain()
        rule.onNodeWithText("Offers").performClick()
        waitForText("Offers (6)")
        waitForText("Medix Extra 500mg 24 tablets")
        // The Offers tab asks for page 1 only.
        assertEquals(listOf("page=1"), queriesOf("products/offer/all"))
    }

    /** A logged-in user's Favourites tab lists the favourite products the shop holds for the user. */
    @Test fun favouritesTabListsFavourites() {
        // The favourite is stored under user 1 before launch, so the tab's first load returns it.
        backend.shop.list("favourites").add(JsonObject().apply { addProperty("owner", "user:1"); addProperty("productId", 112) })
        openMain(user = user)
        rule.onNodeWithText("Favourites").performClick()
        waitForText("Favourites (1)")
        waitForText("VitaMax Vitamin C 1000mg 20 effervescent tablets")
    }

    /** A guest who opens the Favourites tab is sent to log in, and no favourites are asked for. */
    @Test fun guestFavouritesTabGoesToLogin() {
        openMain()
        rule.onNodeWithText("Favourites").performClick()
        rule.awaitStarted(AuthActivity::class.java)
        // No request path ends in favorites/all, so the list of queries is empty.
        assertEquals(emptyList<String>(), queriesOf("products/favorites/all"))
    }

    /**
     * The heart on a product card makes it one of the user's favourites in the shop, and a second tap removes it;
     * the heart is red while the product is a favourite, grey while it is not.
     */
    @Test fun heartAddsThenRemovesFavourite() {
        openCategory(user = user)
        waitForText("VitaMax Multivitamin 30 tablets")
        assertFalse(heartIsRed())
        heart().performClick()
        // 111 is the product of the first card, the card whose heart was tapped.
        rule.waitFor { favourites() == listOf(111) }
        // While the change is sent the heart gives way to a spinner; it comes back once it is done.
        rule.waitUntil(30_000) { hearts().fetchSemanticsNodes().isNotEmpty() }
        // The heart turns red only after its request completes and the heart comes back.
        rule.waitFor { heartIsRed() }
        heart().performClick()
        rule.waitFor { favourites().isEmpty() }
        rule.waitFor { hearts().fetchSemanticsNodes().isNotEmpty() && !heartIsRed() }
    }

    /** A guest who taps the heart is sent to log in, and nothing is sent. */
    @Test fun guestHeartGoesToLogin() {
        openCategory()
        waitForText("VitaMax Multivitamin 30 tablets")
        heart().performClick()
        rule.awaitStarted(AuthActivity::class.java)
        assertEquals(null, backend.request("POST products/favorite"))
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the "Vitamins" category list the way the app does (ProductActivity.openProductList). */
    private fun openCategory(user: UserDT? = null) {
        // A null user means a guest, as in the guest tests below.
        Shop.returningUser(user)
        var list: Intent? = null
        ProductActivity.openProductList(object : ContextWrapper(app) {
            override fun startActivity(intent: Intent) { list = intent }
        }, Category(4, "Vitamins", null, null))
        // The captured intent must be non-null; the launched scenario is stored so @After closes
        // it.
        scenario = ActivityScenario.launch<ProductActivity>(list!!)
    }

    private fun openMain(user: UserDT? = null) {
        Shop.returningUser(user)
        // MainActivity is launched directly, without a launcher helper.
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** The product grid: the last list on the screen (a category's list has its sub-categories' row above it). */
    private fun grid() = rule.onAllNodes(hasScrollToIndexAction()).onLast()

    /** The heart of the (only) product card. */
    private fun heart() = hearts().onFirst()

    /** Whether the middle of the first heart is drawn red (else grey). */
    private fun heartIsRed() = heart().captureToImage().toPixelMap().let { it[it.width / 2, it.height / 2] }.let { it.red - it.green > 0.4f }

    /**
     * Hearts are clickable nodes with an empty content description inside an index-scrollable
     * list; heartIsRed treats the centre pixel as red when its red channel exceeds green by more
     * than 0.4.
     */
    private fun hearts() = rule.onAllNodes(hasContentDescription("") and hasClickAction() and hasAnyAncestor(hasScrollToIndexAction()), useUnmergedTree = true)

    /**
     * Substring matching lets "Vitamins (12)" and similar titles match inside longer texts.
     */
    private fun waitForText(text: String) = rule.waitForText(text, substring = true)

    /**
     * Matches requests by the end of the encoded path and returns raw query strings, for example
     * "page=2"; a request with more parameters shows them all, joined by &.
     */
    private fun queriesOf(path: String) = backend.requests.filter { it.requestUrl!!.encodedPath.endsWith(path) }.map { it.requestUrl!!.encodedQuery }

    /** The products the stand-in holds as user 1's favourites. */
    private fun favourites() = backend.shop.list("favourites").map { it.asJsonObject }
        .filter { it["owner"].asString == "user:1" }.map { it["productId"].asInt }

}
