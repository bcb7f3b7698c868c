/*
 * Tests the cart flow of CheckOutActivity against FakeBackend. Below the tests, Shop and the
 * ComposeTestRule extensions hold the device state and the waits that other test classes share.
 * Shop writes session tokens and the branch choice into preferences and Room, and seeds or reads
 * FakeBackend's shop lists while holding a lock on that shop. A test usually signs in or uses a
 * guest, then calls cartHolds, openCart and waitForCart before touching the screen; cartHolds must
 * come before openCart so the first cart load finds the line. The wait helpers differ in how they
 * let the app run: waitFor lets Compose settle, waitLooping moves the paused main looper's clock
 * on, and awaitStarted works through the queue of recorded activity starts until one matches.
 */
package com.galtevik.ezaby

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.core.database.LocalDataImpl
import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.data.model.CoordinatesDT
import com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Uses the same phone-sized screen as BranchTest, so the lists and buttons are laid out as on a
 * phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CartTest {
    /**
     * As the outer rule, the backend is up before the Compose rule and before any activity starts.
     */
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /** The cart lists the lines the server holds, and "+" raises the line's quantity on the server. */
    @Test fun cartShowsItemsAndSendsChangedQuantity() {
        // No session is stored, so cartHolds stores guest tokens and adds the line for the guest.
        Shop.cartHolds(backend)
        Shop.openCart()
        // Waits until the product images are drawn, so the click below reaches the counter card
        // and not a control underneath it.
        rule.waitForCart()

        // the counter card: "-", the count, "+"
        rule.onNodeWithText("1").onParent().onChildren().filter(hasClickAction()).onLast().performClick()

        // singleOrNull gives null unless there is exactly one line, so the wait goes on; asDouble
        // matches the quantity whether it is stored as 2 or 2.0.
        rule.waitFor { Shop.cartLines(backend).singleOrNull()?.get("quantity")?.asDouble == 2.0 }
    }

    /** Removing a line asks first, then deletes it on the server and the cart shows empty. */
    @Test fun removingLineAsksThenDeletesIt() {
        Shop.cartHolds(backend)
        Shop.openCart()
        rule.waitForCart()

        // The remove icon is found by its content description, not by its text.
        rule.onNodeWithContentDescription("remove").performClick()
        rule.waitForText("Remove $MEDIX from your cart?")
        // Null here proves the dialog alone sends nothing; the delete call goes out only after
        // "Delete" is pressed.
        assertNull(backend.request("DELETE cart/remove"))
        rule.onNodeWithText("Delete").performClick()

        rule.waitForText("Your cart is empty")
        // The server's list is checked as well, not just the screen's empty text.
        assertTrue(Shop.cartLines(backend).isEmpty())
    }

    /** An empty cart's "Browse categories" opens the main screen on the Shop tab's categories. */
    @Test fun emptyCartBrowsesCategories() {
        // Only guest tokens are stored and no line is seeded, so the cart opens empty.
        Shop.guest()
        Shop.openCart()
        rule.waitForText("Your cart is empty")
        rule.onNodeWithText("Browse categories").performClick()

        // Robolectric records the start instead of running it, so the recorded intent is launched
        // by hand to see where it leads.
        ActivityScenario.launch<MainActivity>(rule.awaitStarted(MainActivity::class.java))
        rule.waitForText("Medicines")
    }

    /** Editing an offer's gift opens the offer sheet; skipping the gift makes the server drop the offer. */
    @Test fun skippingGiftLosesOffer() {
        backend.onData("GET cart/details", """[${Shop.line(offer = true)}]""")
        backend.onData("GET cart/items", """[${Shop.cartItem(11, 101)},${Shop.cartItem(12, 102, relatedId = 11)}]""")
        backend.onData("GET products/offer/9/related", "[]")
        // After the offer is lost, the server answers with only item 11, so the gift is gone.
        backend.onData("POST cart/lose-offer", """[${Shop.cartItem(11, 101)}]""")
        Shop.openCart()
        // Waits for the gift line's name, which shows only once the offer line has loaded.
        rule.waitForCart("Vitamin C")

        rule.onNodeWithText("Edit").performClick()
        rule.waitForText("No thanks, skip the gift")
        rule.onNodeWithText("No thanks, skip the gift").performClick()

        assertEquals("{\"cartItemId\":11}", rule.awaitRequest(backend, "POST cart/lose-offer"))
    }

    /** A guest who checks out is sent to log in first; coming back from the login reloads the cart. */
    @Test fun guestCheckoutGoesToLogin() {
        Shop.cartHolds(backend)
        // The scenario is kept so the login result can be handed back to this cart.
        val cart = Shop.openCart()
        rule.waitForCart()

        rule.onNodeWithText("Checkout").performClick()

        val auth = rule.awaitStarted(AuthActivity::class.java)
        // No startDest means the auth screen opens at its default login step, not at verification.
        assertNull(auth.getStringExtra(AuthActivity.startDest))
        // Hands RESULT_OK back to the cart as if the login screen had returned it.
        cart.onActivity { shadowOf(it).receiveResult(auth, Activity.RESULT_OK, null) }
        // Two detail calls: the first load and the reload the login result triggers.
        rule.waitFor { backend.requests.count { it.path!!.endsWith("cart/details") } == 2 }
    }

    /** A logged-in user whose phone is not verified is sent to verify it. */
    @Test fun unverifiedCheckoutGoesToVerification() {
        // Stores a signed-in user whose verified flag is false.
        Shop.login(verified = false)
        Shop.cartHolds(backend)
        Shop.openCart()
        rule.waitForCart()

        rule.onNodeWithText("Checkout").performClick()

        // The !! fails the test if no startDest was passed; only a verification start carries one.
        val verify = rule.awaitStarted(AuthActivity::class.java).getStringExtra(AuthActivity.startDest)!!
        // The destination must begin with "verify" and carry the stored phone number, 01001234567.
        assertTrue(verify, verify.startsWith("verify") && verify.contains("01001234567"))
    }

    /** A verified user goes on to the delivery checkout. */
    @Test fun verifiedCheckoutOpensDeliveryCheckout() {
        Shop.login()
        // Checkout needs a saved branch as well as a verified user, so Zamalek is stored as home
        // delivery.
        Shop.chooseBranch(delivery = true)
        Shop.cartHolds(backend)
        Shop.openCart()
        rule.waitForCart()

        rule.onNodeWithText("Checkout").performClick()

        // "Place order" appears only on the delivery checkout screen.
        rule.waitForText("Place order")
    }
}

/** What a returning shopper has on the device and the cart the server holds; below it, the waits and finders the tests share. */
internal object Shop {
    /**
     * Getters, so each use reads the current test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same preferences file the app reads its tokens and branch from.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /** Stores what a login stores: the tokens in the preferences and the user in Room. */
    fun login(verified: Boolean = true) {
        // commit rather than apply, so the tokens are on disk before any activity reads them.
        prefs.edit()
            .putString(LocalDataImpl.ACCESS_TOKEN, "user-token").putString(LocalDataImpl.REFRESH_TOKEN, "user-refresh").commit()
        // The verified flag stored here decides whether checkout sends the user to verify the
        // phone.
        database { userDao().saveUser(UserDT(id = 1, name = "Mona", code = "EG,+20", phone = "01001234567", verified = verified)) }
    }

    /** Stores a guest session's tokens, as the splash does. */
    fun guest() {
        // With a guest token and no user in Room, the app treats the session as a guest's.
        prefs.edit().putString(LocalDataImpl.ACCESS_TOKEN, "guest-token").putString(LocalDataImpl.REFRESH_TOKEN, "guest-refresh").commit()
    }

    /**
     * Stores the chosen delivery point as the pick-point screens do: the stand-in's branch 1 (Zamalek) for delivery
     * (to a point beside it, [HOME]) or pickup.
     */
    fun chooseBranch(delivery: Boolean) {
        // The branch id goes into preferences and the full cycle into Room; both are written, as
        // the pick-point screens do.
        prefs.edit().putString(LocalDataImpl.BRANCH, "1").commit()
        database {
            // The flag decides the cycle type: true is home delivery to HOME, false is pickup from
            // BRANCH.
            branchDao().saveDeliveryCycle(DeliveryCycleDT(branchDT = BRANCH, coordinatesDT = HOME, isDeliveryCycle = delivery))
        }
    }

    /**
     * Stores what a returning user has: the stand-in's branch 3 (Heliopolis) for pickup, the session of [user] (stored
     * in Room; the tokens stand for the stand-in's user 1) or else a guest's, and notifications allowed.
     */
    fun returningUser(user: UserDT?) {
        // The token chosen depends only on whether a user is given.
        prefs.edit().putString(LocalDataImpl.BRANCH, "3")
            .putString(LocalDataImpl.ACCESS_TOKEN, if (user != null) "user-token" else "guest-token").commit()
        database {
            branchDao().saveDeliveryCycle(DeliveryCycleDT(branchDT = BranchDT(id = 3, name = DataLang("مصر الجديدة", "Heliopolis")),
                coordinatesDT = null, isDeliveryCycle = false))
            // The user is saved only when one is given; a null leaves Room without a user.
            user?.let { userDao().saveUser(it) }
        }
        // Granted ahead of time, so no notification permission request comes up over the screen.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** A point in Zamalek that the stand-in's branch 1 serves (the nearest branch to it). */
    val HOME = CoordinatesDT(30.0625, 31.2205)

    /**
     * Each call opens the database by this file name, runs the block to the end, then closes it,
     * so nothing stays open while the app runs.
     */
    private fun database(block: suspend AppDatabase.() -> Unit) {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").build()
        runBlocking { db.block() }
        db.close()
    }

    /**
     * Its coordinates lie close to HOME, so this branch is the one that serves that point.
     */
    private val BRANCH = BranchDT(id = 1, name = DataLang("صيدلية العزبي - الزمالك", "Ezaby Pharmacy - Zamalek"),
        coordinates = CoordinatesDT(30.0618, 31.2197), locationName = "Zamalek", status = 1)

    /** One cart line: 101 Panadol Extra, a box at 50, quantity [quantity]; with [offer] it carries a free-gift offer and its gift line 12. */
    fun line(quantity: Int = 1, offer: Boolean = false) = """{"cartItemId":11,"cartQuantity":$quantity,"cartStoreId":5,"cartUnitId":3,"image":"",
        "name":"Panadol Extra","productId":101,"selectedOfferId":${if (offer) 9 else null},"stockLevelId":7,
        "unit":{"id":3,"isDefault":true,"name":{"ar":"علبة","en":"Box"},"quantity":1,"step":1},
        "integrations":[{"stockLevelId":7,"stockName":"Main","effectType":"not_effect","effectValue":0,"price":50,"stock":10}],
        "offer":[${if (offer) """{"id":9,"name":{"ar":"هدية","en":"Free gift"},"type_id":"5"}""" else ""}],
        "relatedProducts":[${if (offer) """{"cartItemId":12,"cartQuantity":1,"cartStoreId":5,"cartUnitId":3,"image":"","name":"Vitamin C",
            "productId":102,"stockLevelId":7,"unit":{"id":3,"isDefault":true,"name":{"ar":"علبة","en":"Box"},"step":1},
            "integrations":[{"stockLevelId":7,"stockName":"Main","price":20,"stock":10}],"offer":[]}""" else ""}]}"""

    fun cartItem(id: Int, productId: Int, quantity: Int = 1, relatedId: Int = 0) =
        """{"id":$id,"productId":$productId,"storeId":5,"price":50,"mainPrice":50,"quantity":$quantity,"relatedId":$relatedId,"stockLevelId":7,"unitId":3}"""

    /**
     * The stand-in's cart of the session the app holds (a guest's when none is stored yet: its tokens are stored):
     * one line 11 of the seed's product 101 ([MEDIX]), a box at 45, quantity [quantity].
     */
    fun cartHolds(backend: FakeBackend, quantity: Int = 1) {
        // The elvis applies to the whole right side, so guest() runs only when no token is stored;
        // the line is then owned by the guest session.
        val token = prefs.getString(LocalDataImpl.ACCESS_TOKEN, null) ?: "guest-token".also { guest() }
        // getValue throws if the backend has no session for this token, so any token used must be
        // one the backend knows.
        val owner = backend.shop.sessions.getValue(token).owner
        // Every read and write of the backend's shop in this object locks the same object.
        synchronized(backend.shop) {
            // A raw server-side line: id 11 for product 101 at 45, owned by this session's owner,
            // with no offer.
            backend.shop.list("cart").add(JsonParser.parseString("""{"id":11,"owner":"$owner","productId":101,"relatedId":0,
                "storeId":1,"offerId":null,"price":45,"mainPrice":45,"quantity":$quantity,"stockLevelId":1,"unitId":1}"""))
        }
    }

    /** The stand-in's cart lines (of every owner). */
    fun cartLines(backend: FakeBackend): List<JsonObject> = synchronized(backend.shop) {
        // deepCopy returns copies, so a caller cannot change the backend's live data.
        backend.shop.list("cart").map { it.asJsonObject.deepCopy() }
    }

    /**
     * Stores order [id] of user 1 in the stand-in as its checkout does: 2 × [MEDIX] at 45 (the line of [cartHolds])
     * delivered to Home for a fee of 16, placed on 2025-05-01 10:15 and paid by [payment] (1 cash, 3 online). It
     * started [minutes] ago (the stand-in moves it along its steps by that; null: an online payment not made yet);
     * [prescription] is the url of its prescription image.
     */
    fun orderPlaced(backend: FakeBackend, id: Int, minutes: Int? = 0, payment: Int = 1, prescription: String? = null) {
        // Works inside the backend's lock, like every other access to the shop.
        synchronized(backend.shop) {
            // Keeps only the order steps without a "cancelled" key, each cut down to its id and
            // English name; the first step becomes status_step.
            val steps = backend.shop.list("orderSteps").map { it.asJsonObject }.filter { !it.has("cancelled") }
                .joinToString(",") { """{"id":${it["id"]},"name":${it["name"].asJsonObject["en"]}}""" }
            // The totals match the line: 2 × 45 = 90 subtotal, plus the fee of 16, gives 106.
            // clock is minutes before now in milliseconds (for example, 5 gives now − 300000), or
            // null when minutes is null. prescription becomes a one-item array, or null.
            backend.shop.list("orders").add(JsonParser.parseString("""{"id":$id,"owner":"user:1","type":"0",
                "address":{"address":"12 Nile St, Zamalek","name":"Home"},"branch":null,"status_groups":[$steps],
                "status_step":${JsonParser.parseString("[$steps]").asJsonArray[0]},"delivery_date":"2025-05-02",
                "delivery_time":{"id":1,"from":"09:00","to":"12:00","fees":0.0,"available":true},
                "payment_method":"$payment","payment_status":false,"cancel":true,"re-order":false,"is_return":false,"is_cancel":false,
                "delivery_fee":16.0,"promo_code":0.0,"sub_total":90.0,"total":106.0,"you_save":0.0,
                "prescription":${prescription?.let { "[\"$it\"]" }},"approval":null,"insuranceProfile":null,
                "orderitems":[{"id":${id * 10},"name":"$MEDIX","price":45.0,"old_price":45.0,"discount":0.0,"quantity":2.0,
                    "total":90.0,"offers":null,"images":[{"url":"https://img.example/p101.png","type":"MAIN"}]}],
                "created_at":"2025-05-01 10:15:00","clock":${minutes?.let { System.currentTimeMillis() - it * 60_000L }},
                "lines":[{"id":11,"productId":101,"relatedId":0,"storeId":1,"offerId":null,"price":45.0,"mainPrice":45.0,
                    "quantity":2.0,"stockLevelId":1,"unitId":1}],"promo":null}"""))
        }
    }

    /** The stand-in's order [id] as it stands now (with its server-side keys). */
    fun order(backend: FakeBackend, id: Int): JsonObject? = synchronized(backend.shop) { backend.shop.find("orders", id)?.deepCopy() }

    /** The stand-in's orders. */
    fun orders(backend: FakeBackend): List<JsonObject> = synchronized(backend.shop) {
        // Copies again, so a caller can read the orders without holding the lock.
        backend.shop.list("orders").map { it.asJsonObject.deepCopy() }
    }

    /** Opens the cart as the header's cart button does. */
    fun openCart(): ActivityScenario<CheckOutActivity> =
        ActivityScenario.launch(Intent(app, CheckOutActivity::class.java).putExtra(CheckOutActivity.startDest, "cart_graph"))

    /** The next activity start the app made that [matches] (other starts on the way are skipped). */
    fun nextStarted(matches: (Intent) -> Boolean): Intent? {
        // Each call takes an intent off Robolectric's queue of starts, so any skipped start is
        // gone for good; null is returned once the queue is empty.
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (matches(next)) return next
        }
    }
}

/** The name of the seed's product 101, the line [Shop.cartHolds] puts in the cart. */
internal const val MEDIX = "Medix Extra 500mg 24 tablets"

/**
 * Matches the whole text unless substring is set, and accepts any number of matches, so two nodes
 * with the same text do not fail the wait. Gives up after 30 s.
 */
internal fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/**
 * Waits until the cart shows [name] and its product images are laid out: until Glide has drawn them the counter
 * card sits over the remove button.
 */
internal fun ComposeTestRule.waitForCart(name: String = MEDIX) {
    // The name is waited for first, so the image check below sees the loaded cart.
    waitForText(name)
    // Waits until every image node with an empty content description has a width. If there are no
    // such nodes, all() is true and the wait ends at once.
    waitFor { onAllNodes(hasContentDescription("") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image))
        .fetchSemanticsNodes().all { it.size.width > 0 } }
}

/** Waits until [condition] holds, letting the app's main thread run in between (a plain waitUntil does not). */
internal fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(30_000) { waitForIdle(); condition() }

/**
 * Waits until [condition] holds while state changes reach the screen and the main looper runs, its clock moving on
 * (the app's own short delays come due, e.g. before an OTP is sent).
 */
internal fun ComposeTestRule.waitLooping(condition: () -> Boolean) =
    waitUntil(30_000) { Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

/**
 * Works like waitForText, but moves the main looper's clock on between checks.
 */
internal fun ComposeTestRule.waitLoopingText(text: String, substring: Boolean = false) =
    waitLooping { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

/** The text field whose placeholder (hint) is [hint]; [inDialog] picks the one inside a dialog. */
internal fun ComposeTestRule.field(hint: String, inDialog: Boolean = false): SemanticsNodeInteraction {
    // The hint can be on the field itself or on a child text node, and the field is the node that
    // accepts text input.
    val matcher = hasSetTextAction() and (hasText(hint) or hasAnyDescendant(hasText(hint)))
    // Searches the unmerged tree so the hint's own text node is seen. With inDialog, only a field
    // inside a dialog matches, which tells apart two fields with the same hint.
    return onNode(if (inDialog) matcher and hasAnyAncestor(isDialog()) else matcher, useUnmergedTree = true)
}

/**
 * Scrolls the node into view first, so a button below the fold can still be clicked.
 */
internal fun ComposeTestRule.click(text: String) = onNodeWithText(text).performScrollTo().performClick()

/** Waits for the app to send [call] and gives its body. */
internal fun ComposeTestRule.awaitRequest(backend: FakeBackend, call: String): String {
    // Polls until the call has been recorded, letting the app's main thread run between checks.
    waitFor { backend.request(call) != null }
    // The body is cloned before it is read, so the recorded request can still be read again
    // afterwards.
    return backend.request(call)!!.body.clone().readUtf8()
}

internal fun ComposeTestRule.awaitStarted(matches: (Intent) -> Boolean): Intent {
    // found is kept across polls because nextStarted takes starts off the queue; once a match is
    // seen it must not be searched for again.
    var found: Intent? = null
    waitFor { found = found ?: Shop.nextStarted(matches); found != null }
    return found!!
}

/**
 * Matches by the component's class name, so an intent without a component never matches.
 */
internal fun ComposeTestRule.awaitStarted(type: Class<out Activity>) = awaitStarted { it.component?.className == type.name }
