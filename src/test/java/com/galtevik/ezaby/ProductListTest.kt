package com.galtevik.ezaby

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Product lists: a category list (ProductActivity) and the Offers and Favourites tabs (MainActivity), on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class ProductListTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<out Activity>? = null
    private val mona = UserDT(id = 5, name = "Mona", phone = "01001234567", code = "EG,+20", verified = true)

    @After fun close() { scenario?.close() }

    /** J19: a category's product list shows its first page, loads the next one at the bottom and stops after the last. */
    @Test fun categoryListPagesUntilTheLastPage() {
        backend.onData("GET products/category/5", products(1..6), meta(page = 1, last = 2, total = 8))
        openCategory()
        waitForText("Vitamins (8)")
        waitForText("Product 1")
        backend.onData("GET products/category/5", products(7..8), meta(page = 2, last = 2, total = 8))
        grid().performScrollToIndex(5)
        waitFor { queriesOf("products/category/5").contains("page=2") }
        // Page 2 is the last: reaching its bottom asks for nothing more.
        rule.waitUntil(10_000) { runCatching { grid().performScrollToIndex(7) }.isSuccess }
        waitForText("Product 8")
        rule.waitForIdle()
        Thread.sleep(300)
        assertEquals(listOf("page=1", "page=2"), queriesOf("products/category/5"))
    }

    /** J20: choosing a brand in the filter sheet reloads the list through the filter call. */
    @Test fun filterByBrandReloadsTheList() {
        backend.onData("GET products/category/5", products(1..2), meta(page = 1, last = 1, total = 2))
        backend.onData("GET products/filters/attr", """{"priceRange":{"min":10,"max":100},"brands":[{"id":12,"name":{"ar":"ب","en":"Bayer"},"image":""}],"subCategories":[]}""")
        backend.onData("POST products/filter", "[${product(77, "Bayer syrup")}]", meta(page = 1, last = 1, total = 1))
        openCategory()
        waitForText("Product 2")
        rule.onNodeWithText("Filter").performClick()
        rule.onNode(hasClickAction() and hasAnySibling(hasText("Brand")), useUnmergedTree = true).performClick()
        rule.onNode(isToggleable() and hasAnySibling(hasText("Bayer"))).performClick()
        rule.onNodeWithText("Apply").performClick()
        waitForText("Bayer syrup")
        val filter = backend.request("POST products/filter")!!
        assertTrue(filter.body.readUtf8().contains(""""brands":[12]"""))
        assertEquals("categories", filter.requestUrl!!.queryParameter("pageName"))
        assertEquals("5", filter.requestUrl!!.queryParameter("id"))
    }

    /** J20: choosing a sort order reloads the list sorted through the filter call. */
    @Test fun sortReloadsTheListSorted() {
        backend.onData("GET products/category/5", products(1..2), meta(page = 1, last = 1, total = 2))
        backend.onData("POST products/filter", "[${product(78, "Zinc max")}]", meta(page = 1, last = 1, total = 1))
        openCategory()
        waitForText("Product 2")
        rule.onNodeWithText("Sort by").performClick()
        waitForText("Price: high to low")
        rule.onAllNodes(isSelectable()).onFirst().performClick() // the first option, "Price: high to low"
        rule.onNodeWithText("Apply").performClick()
        waitForText("Zinc max")
        assertTrue(backend.request("POST products/filter")!!.body.readUtf8().contains(""""sort":"price_h_l""""))
    }

    /** J21: the Offers tab lists the products on offer. */
    @Test fun offersTabListsOfferProducts() {
        backend.onData("GET products/offer/all", products(1..2), meta(page = 1, last = 1, total = 2))
        openMain()
        rule.onNodeWithText("Offers").performClick()
        waitForText("Offers (2)")
        waitForText("Product 2")
        assertEquals(listOf("page=1"), queriesOf("products/offer/all"))
    }

    /** J22: a logged-in user's Favourites tab lists the favourite products. */
    @Test fun favouritesTabListsFavourites() {
        backend.onData("GET products/favorites/all", products(1..1, favourite = true), meta(page = 1, last = 1, total = 1))
        openMain(user = mona)
        rule.onNodeWithText("Favourites").performClick()
        waitForText("Favourites (1)")
        waitForText("Product 1")
    }

    /** J22: a guest who opens the Favourites tab is sent to log in, and no favourites are asked for. */
    @Test fun guestFavouritesTabGoesToLogin() {
        openMain()
        rule.onNodeWithText("Favourites").performClick()
        waitForStart(AuthActivity::class.java)
        assertEquals(emptyList<String>(), queriesOf("products/favorites/all"))
    }

    /** J23: the heart on a product card adds it to the favourites, and a second tap removes it. */
    @Test fun heartAddsThenRemovesFavourite() {
        backend.onData("GET products/category/5", products(1..1), meta(page = 1, last = 1, total = 1))
        backend.on("POST products/favorite", "{}")
        backend.on("DELETE products/favorite", "{}")
        openCategory(user = mona)
        waitForText("Product 1")
        heart().performClick()
        waitFor { backend.request("POST products/favorite") != null }
        assertEquals("""{"productId":1}""", backend.request("POST products/favorite")!!.body.readUtf8())
        // While the change is sent the heart gives way to a spinner; it comes back once it is done.
        rule.waitUntil(10_000) { hearts().fetchSemanticsNodes().isNotEmpty() }
        heart().performClick()
        waitFor { backend.request("DELETE products/favorite") != null }
        assertEquals("""{"productId":1}""", backend.request("DELETE products/favorite")!!.body.readUtf8())
    }

    /** J23: a guest who taps the heart is sent to log in, and nothing is sent. */
    @Test fun guestHeartGoesToLogin() {
        backend.onData("GET products/category/5", products(1..1), meta(page = 1, last = 1, total = 1))
        openCategory()
        waitForText("Product 1")
        heart().performClick()
        waitForStart(AuthActivity::class.java)
        assertEquals(null, backend.request("POST products/favorite"))
    }

    // ---------------------------------------------------------------- helpers

    /** Stores a pickup branch and, when given, a logged-in user, as a returning user has them. */
    private fun returningUser(user: UserDT?) {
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
    }

    /** Opens the "Vitamins" category list the way the app does (ProductActivity.openProductList). */
    private fun openCategory(user: UserDT? = null) {
        returningUser(user)
        var list: Intent? = null
        ProductActivity.openProductList(object : ContextWrapper(app) {
            override fun startActivity(intent: Intent) { list = intent }
        }, Category(5, "Vitamins", null, null))
        scenario = ActivityScenario.launch<ProductActivity>(list!!)
    }

    private fun openMain(user: UserDT? = null) {
        returningUser(user)
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun grid() = rule.onNode(hasScrollToIndexAction())

    /** The heart of the (only) product card. */
    private fun heart() = hearts().onFirst()

    private fun hearts() = rule.onAllNodes(hasContentDescription("") and hasClickAction() and hasAnyAncestor(hasScrollToIndexAction()), useUnmergedTree = true)

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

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

    private fun queriesOf(path: String) = backend.requests.filter { it.requestUrl!!.encodedPath.endsWith(path) }.map { it.requestUrl!!.encodedQuery }

    private fun meta(page: Int, last: Int, total: Int) = ""","meta":{"current_page":$page,"from":1,"last_page":$last,"to":$total,"total":$total}"""

    private fun products(ids: IntRange, favourite: Boolean = false) = ids.joinToString(",", "[", "]") { product(it, "Product $it", favourite) }

    private fun product(id: Int, name: String, favourite: Boolean = false) = """{"id":$id,"name":{"ar":"$name","en":"$name"},"images":[],"maxQuantity":5,
        "favorit":{"isFavorit":$favourite},"offers":[],"integrations":[{"stockLevelId":1,"stockName":"main","effectType":"not_effect","effectValue":0,"price":50,"stock":10}],
        "units":[{"id":1,"isDefault":true,"name":{"ar":"علبة","en":"Box"},"quantity":1,"step":1}],"loyaltyPoint":0}"""
}
