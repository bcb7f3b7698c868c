/*
 * Robolectric Compose tests of ProductActivity's product details on a fixed phone-sized screen,
 * run as a guest unless signIn stores a user first. Each test opens a product from the intent that
 * ProductActivity.openProductById would start, waits for text, and acts on semantics nodes. It
 * then checks the JSON the FakeBackend's shop now holds, such as cart lines and notify requests,
 * or the requests the backend recorded. Some tests replace replies with onData and build product
 * JSON with product(). The wait helpers turn a timeout into an AssertionError that lists every
 * method and path requested so far, which shows where the app's calls stopped.
 */
package com.galtevik.ezaby

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.core.di.DatabaseModule
import com.galtevik.ezaby.feature.checkout.cart.data.model.CartItemDT
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import com.google.gson.JsonObject
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import java.io.File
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

/** On a phone-sized screen, where the gift sheet and the product cards are laid out as on a device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProductDetailsTest {
    /**
     * FakeBackend is set up before the Compose rule and torn down after it.
     */
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /**
     * A getter, so each use fetches the application object current at that moment.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Two units for product(): a default box with id 1 and a non-default strip with id 2; unitId
     * in cart bodies refers to these ids.
     */
    private val boxAndStrip = """[{"id":1,"isDefault":true,"name":{"ar":"Box","en":"Box"},"quantity":1,"step":1},
        {"id":2,"isDefault":false,"name":{"ar":"Strip","en":"Strip"},"quantity":3,"step":1,"priceEffect":2,"stockEffect":1}]"""

    /**
     * Only the default box, id 1, is on offer, which is the unitId the card and gift tests expect.
     */
    private val oneUnit = """[{"id":1,"isDefault":true,"name":{"ar":"Box","en":"Box"},"quantity":1,"step":1}]"""

    /** A product as the API gives it: one stock of 20 at 50.0 a box; a strip is a third of a box. */
    private fun product(id: Int, name: String, stock: Int = 20, offers: String = "[]", units: String = boxAndStrip) = """{"id":$id,
        "name":{"ar":"$name","en":"$name"},"images":[{"url":"${System.getProperty("ezaby.apiUrl")}img/$id.jpg","type":"MAIN"}],"maxQuantity":10,"favorit":{"isFavorit":false},"offers":$offers,
        "integrations":[{"stockLevelId":11,"stockName":"Main","effectType":"not_effect","effectValue":0,"price":50.0,"stock":$stock}],
        "units":$units,
        "loyaltyPoint":0,"description":{"ar":"Take one tablet","en":"Take one tablet"},
        "brand":{"id":8,"name":{"ar":"Haleon","en":"Haleon"},"image":""}}"""

    /** The intent one of ProductActivity's launchers starts. */
    private fun launchedBy(open: (Context) -> Unit): Intent {
        var started: Intent? = null
        open(object : ContextWrapper(app) {
            // Keeps the intent instead of starting it, so the launcher's extras reach
            // ActivityScenario unchanged.
            override fun startActivity(intent: Intent) { started = intent }
        })
        // Fails with a NullPointerException if the launcher started nothing.
        return started!!
    }

    /**
     * ActivityScenario is Closeable; callers wrap it in use so the activity closes even when an
     * assertion fails.
     */
    private fun openProduct(id: Int): ActivityScenario<ProductActivity> =
        ActivityScenario.launch(launchedBy { ProductActivity.openProductById(it, id) })

    /**
     * The original timeout stays as the cause; the message adds the text and every method and path
     * requested.
     */
    private fun waitForText(text: String) = try {
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" not shown; requests: ${backend.requests.map { "${it.method} ${it.path}" }}", e)
    }

    /** Waits for the app's own work: the main looper runs only while Compose is asked for idleness. */
    private fun waitFor(condition: () -> Boolean) = try {
        // Each poll idles first and then checks the condition, for up to 30 s.
        rule.waitUntil(30_000) { rule.waitForIdle(); condition() }
    } catch (e: Throwable) {
        throw AssertionError("requests: ${backend.requests.map { "${it.method} ${it.path}" }}", e)
    }

    /**
     * The call is given as "METHOD path", the same form used for onData and backend.request
     * everywhere here.
     */
    private fun waitForRequest(call: String) = waitFor { backend.request(call) != null }

    private fun nextStarted(scenario: ActivityScenario<ProductActivity>): Intent? {
        var next: Intent? = null
        // onActivity runs on the main thread before returning; nextStartedActivity removes the
        // intent it returns, so each call yields the following started activity, or null.
        scenario.onActivity { next = shadowOf(it).nextStartedActivity }
        return next
    }

    /** A returning signed-in user: the stored user and token, as a login leaves them. */
    private fun signIn() {
        // Called inside a test after the @Before guest setup has run, so this token replaces the
        // guest's token.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString("ACCESS_TOKEN", "user-token").commit()
        // allowMainThreadQueries lets the Room database be used from the test thread, and
        // runBlocking finishes the save before close().
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").allowMainThreadQueries().build()
        runBlocking { db.userDao().saveUser(UserDT(id = 1, name = "Mona", phone = "EG,+20,01000000000", verified = true)) }
        db.close()
    }

    /** A returning guest: the stored token of the guest's session (signIn replaces it). */
    @Before fun guest() {
        // Runs before every test, so a test is a guest unless it calls signIn.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString("ACCESS_TOKEN", "guest-token").commit()
    }

    /** The details' own "Add to cart" (the product cards' buttons sit in lists). */
    private fun addToCart() = rule.onNode(hasText("ADD TO CART") and !hasAnyAncestor(hasScrollToIndexAction()))

    /** The guest's cart in the shop holds a box of each of [products]. */
    private fun cartHolds(vararg products: Int) = products.forEach { id ->
        backend.shop.list("cart").add(JsonObject().apply {
            // Lines go straight into the shop's stored cart without any request from the app;
            // newId gives each line a fresh id.
            addProperty("id", backend.shop.newId()); addProperty("owner", "guest:dev-1"); addProperty("productId", id)
            // offerId is written as an explicit JSON null, and relatedId 0 marks a line tied to no
            // other line.
            addProperty("relatedId", 0); addProperty("storeId", 0); add("offerId", null); addProperty("price", 100.0)
            addProperty("mainPrice", 100.0); addProperty("quantity", 1.0); addProperty("stockLevelId", 1); addProperty("unitId", 1)
        })
    }

    /** The shop's cart line of [productId] of whoever the test is (guest or user 1). */
    private fun cartLine(productId: Int): JsonObject? = backend.shop.list("cart").map { it.asJsonObject }
        .firstOrNull { it["productId"].asInt == productId }

    /**
     * The reply to POST cart/items becomes a JSON array of the given items; with no items it is
     * "[]".
     */
    private fun cartReply(vararg items: String) = backend.onData("POST cart/items", items.joinToString(",", "[", "]"))

    /**
     * A product opens with its related and frequently-bought lists (for Medix Extra: Medix Night of its category
     * and Medix Cold & Flu of its brand and main category); "Read more" shows the description sheet, whose brand opens
     * that brand's products.
     */
    @Test fun detailsShowRelatedFrequentlyDescriptionAndBrand() {
        // use closes the scenario even when an assertion throws.
        openProduct(101).use { scenario ->
            // the two lists load on their own: each shows its title once it has products
            waitForText("Related products")
            waitForText("Frequently bought together")
            waitForText("Medix Night 20 tablets")
            waitForText("Medix Cold & Flu 20 tablets")
            rule.onNodeWithText("Medix Extra 500mg 24 tablets").assertExists()
            // queryParameter gives null when the type parameter is absent, which fails the
            // comparison with "0".
            assertEquals("0", backend.request("GET products/101")!!.requestUrl!!.queryParameter("type"))

            rule.onNodeWithText("READ MORE").performScrollTo().performClick()
            val description = "Medix Extra 500mg 24 tablets. Keep out of reach of children."
            // Two matching nodes mean the sheet's copy of the description has joined the copy
            // already on the page.
            rule.waitUntil(5_000) { rule.onAllNodesWithText(description).fetchSemanticsNodes().size == 2 }
            // Several nodes carry the brand's name; onLast takes the last in tree order, the one
            // inside the sheet.
            rule.onAllNodesWithText("Medix").onLast().performClick()
            val brandList = nextStarted(scenario)!!
            assertEquals(ProductActivity::class.java.name, brandList.component!!.className)
            // The route is also the failure message, so a route without bId=1 shows up in the
            // report.
            assertTrue(brandList.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!, brandList.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.contains("bId=1"))
        }
    }

    /** A product priced 19.99 (Medix Cold & Flu, no offer) shows its price to the cent, not a cent less. */
    @Test fun detailsShowPriceToTheCent() {
        // The price is changed in the shop's stored product before opening, so the details load it
        // from the first request.
        backend.shop.find("products", 102)!!.getAsJsonArray("integrations")[0].asJsonObject.addProperty("price", 19.99)
        openProduct(102).use {
            waitForText("Medix Cold & Flu 20 tablets")
            // The substring "19.9" also matches 19.9 or 19.98, so the wait passes for any of them;
            // the assertion below then demands a text ending in 19.99.
            val prices = rule.onAllNodesWithText("19.9", substring = true)
            waitFor { prices.fetchSemanticsNodes().isNotEmpty() }
            // Each node's Text holds a list of annotated strings; flattening them gives every
            // shown text, and the list is the failure message.
            val shown = prices.fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }.map { it.text }
            assertTrue(shown.toString(), shown.any { it.endsWith("19.99") })
        }
    }

    /** A product the server does not know (404) shows the not-found view. */
    @Test fun unknownProductShowsNotFound() {
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString("ACCESS_TOKEN", "guest-token").commit()
        openProduct(404).use {
            waitForText("This product is no longer available")
        }
    }

    /**
     * Choosing a unit then adding to cart puts that unit in the shop's cart, and "+" raises its quantity; each
     * reply becomes the local cart, whose item count the header shows (the guest's cart held two lines already).
     */
    @Test fun addToCartWithChosenUnitThenIncrease() {
        cartHolds(112, 113)
        openProduct(101).use {
            waitForText("Strip")
            // The unit chip may sit below the fold, so it is scrolled into view before it is
            // tapped.
            rule.onNodeWithText("Strip").performScrollTo().performClick()
            addToCart().performClick()
            waitForRequest("POST cart/items")
            // Parts are matched as raw JSON text, so spacing matters, and the quantity must be
            // written as 1.0, not 1.
            val body = backend.request("POST cart/items")!!.body.readUtf8()
            for (part in listOf("\"productId\":101", "\"stockLevelId\":1", "\"unitId\":2", "\"quantity\":1.0", "\"relatedId\":0", "\"productName\":\"Medix Extra 500mg 24 tablets\""))
                assertTrue(body, body.contains(part))
            // The shop's stored line has unitId 2, the strip chosen above, not the default box.
            assertEquals(2, cartLine(101)!!["unitId"].asInt)
            waitForText("Added to cart")
            waitForText("3") // the header counts the three items of the returned cart
            // the local cart is the Realm file in the app's files folder
            val config = DatabaseModule().provideRealmConfig()
            assertEquals(File(app.filesDir, "default.realm").path, config.path)
            // A second Realm opened on the app's config reads the file the app wrote; closing it
            // in finally keeps it from staying open after a failure.
            val stored = Realm.open(config)
            try {
                // single() fails unless exactly one stored cart item has productId 101.
                assertEquals(2, stored.query<CartItemDT>("productId == 101").find().single().unitId)
            } finally { stored.close() }

            rule.onNodeWithContentDescription("plus").performClick()
            // The ?. chain keeps the poll quiet while the line is missing; it ends when the shop's
            // quantity reaches 2.0.
            waitFor { cartLine(101)?.get("quantity")?.asDouble == 2.0 }
            // Raising the quantity must keep the strip unit, not fall back to the default.
            assertEquals(2, cartLine(101)!!["unitId"].asInt)
        }
    }

    /** A product card (here in the related list) adds its product to the cart and then shows its quantity. */
    @Test fun productCardAddsToCart() {
        // onData returns the backend, so several reply overrides can be chained.
        backend.onData("GET products/5", product(5, "Panadol Extra"))
            .onData("GET products/related/5", "[${product(6, "Panadol Cold", units = oneUnit)}]")
        // This is the fixed reply to the card's add, a single line for the related product.
        cartReply("""{"id":80,"productId":6,"storeId":1,"price":50,"mainPrice":50,"quantity":1,"relatedId":0,"stockLevelId":11,"unitId":1}""")
        openProduct(5).use {
            waitForText("Panadol Cold")
            // Scoped to a node carrying the related product's name, so the details' own button,
            // which is outside that card, does not match.
            val cardButton = hasText("ADD TO CART") and hasAnyAncestor(hasText("Panadol Cold"))
            // The user scrolls the details down to the related list.
            rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performTouchInput { swipeUp(bottom - 1, top) }
            rule.onNode(cardButton).performClick()
            waitForRequest("POST cart/items")
            val body = backend.request("POST cart/items")!!.body.readUtf8()
            // The price of 50.0 comes from the product's single stock entry in product().
            for (part in listOf("\"productId\":6", "\"unitId\":1", "\"quantity\":1.0", "\"price\":50.0"))
                assertTrue(body, body.contains(part))
            // Once the add is accepted, the card shows a "plus" control in place of its button.
            waitFor { rule.onAllNodes(hasContentDescription("plus") and hasAnyAncestor(hasText("Panadol Cold"))).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** When the shop refuses the change (the product sold out meanwhile), its message is shown and the product is back to "Add to cart". */
    @Test fun refusedCartChangeShowsErrorAndUndoesCount() {
        openProduct(102).use {
            waitForText("ADD TO CART")
            // Stock is cut only after the page has loaded, so the button is still offered while
            // the shop now refuses the add.
            backend.shop.find("products", 102)!!.getAsJsonArray("integrations")[0].asJsonObject.addProperty("stock", 0)
            addToCart().performClick()
            waitForText("This product is out of stock")
            waitForText("ADD TO CART")
            // A refused add leaves no line in the shop's cart.
            assertEquals(null, cartLine(102))
        }
    }

    /**
     * Adding a buy-one-get-one-free product (the hydra cream) opens its gift sheet; picking a gift puts it in the
     * shop's cart free, tied to the cream's line, and closes the sheet.
     */
    @Test fun offerGiftIsPickedFromRelatedSheet() {
        openProduct(105).use {
            waitForText("ADD TO CART")
            addToCart().performClick()
            // Nodes under a dialog ancestor are the ones in the gift sheet.
            val inSheet = hasAnyAncestor(isDialog())
            waitFor { rule.onAllNodes(hasText("DermaPure Micellar Water 100ml") and inSheet).fetchSemanticsNodes().isNotEmpty() }
            // This list asks for page 0 first; the category lists in ProductListTest start at
            // page=1.
            assertEquals("0", backend.request("GET products/offer/503/related")!!.requestUrl!!.queryParameter("page"))

            // Picks the sheet's button on the gift's card, not the details' button behind the
            // sheet.
            rule.onNode(hasText("ADD TO CART") and inSheet and hasAnyAncestor(hasText("DermaPure Micellar Water 100ml"))).performClick()
            waitFor { cartLine(115) != null }
            val main = cartLine(105)!!
            val gift = cartLine(115)!!
            assertEquals(503, main["offerId"].asInt)
            // The gift is tied to the main line by carrying that line's id as its relatedId.
            assertEquals(main["id"].asInt, gift["relatedId"].asInt)
            // The gift's price must be exactly 0.0.
            assertEquals(0.0, gift["price"].asDouble, 0.0)
            rule.waitUntil(30_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        }
    }

    /** "No thanks" in the gift sheet gives up the offer for the main cart item and closes the sheet. */
    @Test fun offerIsGivenUpFromRelatedSheet() {
        // The product carries one offer with id 9; its related products are served from
        // products/offer/9/related below.
        val offer = """[{"id":9,"name":{"ar":"Free gift","en":"Free gift"},"type_id":"5"}]"""
        backend.onData("GET products/5", product(5, "Panadol Extra", offers = offer))
            .onData("GET products/offer/9/related", "[${product(12, "Gift Balm", units = oneUnit)}]")
            .onData("POST cart/lose-offer", """[{"id":77,"productId":5,"storeId":1,"price":50,"mainPrice":50,"quantity":1,"relatedId":0,"stockLevelId":11,"unitId":1}]""")
        cartReply("""{"id":77,"productId":5,"storeId":1,"offerId":9,"price":50,"mainPrice":50,"quantity":1,"relatedId":0,"stockLevelId":11,"unitId":1}""")
        openProduct(5).use {
            waitForText("ADD TO CART")
            rule.onNodeWithText("ADD TO CART").performClick()
            waitForText("Gift Balm")
            rule.onNodeWithText("No thanks, skip the gift").performClick()
            waitForRequest("POST cart/lose-offer")
            assertEquals("{\"cartItemId\":77}", backend.request("POST cart/lose-offer")!!.body.readUtf8())
            rule.waitUntil(30_000) { rule.onAllNodesWithText("Gift Balm").fetchSemanticsNodes().isEmpty() }
        }
    }

    /** A signed-in user asks to be told when an out-of-stock product (Medix Night) is back; the shop keeps the request and the app confirms. */
    @Test fun signedInUserIsNotifiedWhenBackInStock() {
        // signIn runs after the @Before guest setup, so this test's token is the user's.
        signIn()
        openProduct(103).use {
            waitForText("Notify me")
            rule.onNodeWithText("Notify me").performClick()
            // The second click goes to the node labelled exactly "Delete" that the first click
            // brings up.
            rule.onNodeWithText("Delete").performClick()
            waitForText("We'll notify you when this product is back in stock.")
            val request = backend.shop.list("notifyRequests").single().asJsonObject
            // The owner key carries id 1, the id of the user stored by signIn.
            assertEquals("user:1", request["owner"].asString)
            assertEquals(103, request["productId"].asInt)
        }
    }

    /** A guest who asks to be notified is sent to sign in, and nothing is sent. */
    @Test fun guestAskingToBeNotifiedIsSentToSignIn() {
        openProduct(103).use { scenario ->
            waitForText("Notify me")
            rule.onNodeWithText("Notify me").performClick()
            rule.onNodeWithText("Delete").performClick()
            var signIn: Intent? = null
            // nextStarted consumes intents, so the latest one is kept in signIn once it is
            // non-null.
            waitFor { signIn = nextStarted(scenario); signIn != null }
            assertEquals(AuthActivity::class.java.name, signIn!!.component!!.className)
            // A guest's request must not reach the backend.
            assertNull(backend.request("POST products/notify"))
        }
    }

    /** Sharing a product offers the system chooser with the product's name and link. */
    @Test fun shareOffersProductLink() {
        openProduct(101).use { scenario ->
            waitForText("Medix Extra 500mg 24 tablets")
            // The share control is found as a clickable node with an empty content description
            // next to the "In stock" text.
            rule.onNode(hasContentDescription("") and hasClickAction() and hasAnySibling(hasText("In stock"))).performScrollTo().performClick()
            val chooser = nextStarted(scenario)!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The untyped getParcelableExtra is deprecated in newer APIs, hence the suppression.
            @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            // The shared text is the product name, a space, then the product link, whose last
            // segment is the name with spaces encoded as %20.
            assertEquals("Medix Extra 500mg 24 tablets shop.example/product/101/Medix%20Extra%20500mg%2024%20tablets", send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
