/*
 * Exercises checkout end to end on a 411dp by 891dp Robolectric screen against FakeBackend.
 * Helpers log a user in, fill the cart and store a saved address in ShopServer's data, then walk
 * from the cart into CheckOutActivity by tapping Compose nodes by text. Results are read from what
 * the server stored, from recorded request bodies or from started intents, rather than from the
 * app's state. Online payment is driven by finding OnlinePaymentActivity's WebView and calling its
 * WebViewClient with made-up navigations, and the prescription flow answers the gallery intent
 * with a generated PNG. Changes to backend.shop are made under its lock, since requests are served
 * on other threads.
 */
package com.galtevik.ezaby

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.feature.app.branch.pick_point.activity.PickPointActivity
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.checkout.online_payment.OnlinePaymentActivity
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CheckoutTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /**
     * A getter, so the application is fetched from ApplicationProvider on each use rather than
     * once at construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A verified shopper with two boxes of [MEDIX] (90) in the stand-in's cart, delivering from its branch 1 (Zamalek)
     * to a saved address beside it (the stand-in's fee: 16).
     */
    private fun readyToCheckOut(delivery: Boolean = true) {
        Shop.login()
        Shop.chooseBranch(delivery)
        Shop.cartHolds(backend, quantity = 2)
        // Saved as the default address with branch 1 and city 1, area 11, at Shop.HOME's
        // coordinates; addresses a test adds later pass default = false, so this one stays the
        // default.
        addressSaved(21, "Home", Shop.HOME.latitude, Shop.HOME.longitude, city = 1, area = 11, branch = 1, default = true)
    }

    /** Stores a saved address of user 1 in the stand-in, in [area] of [city], served by [branch]. */
    private fun addressSaved(id: Int, name: String, lat: Double, lng: Double, city: Int, area: Int, branch: Int, default: Boolean) =
        synchronized(backend.shop) {
            // The JSON is parsed and appended to the "addresses" list as given: owner "user:1"
            // ties it to the logged-in user, and is_default is written as 1 or 0, not as a
            // boolean.
            backend.shop.list("addresses").add(JsonParser.parseString("""{"id":$id,"owner":"user:1","name":"$name",
                "address":"12 Nile St","phone":"EG,+20,01001234567","is_default":${if (default) 1 else 0},
                "coordinates":{"latitude":$lat,"longitude":$lng},"cityId":$city,"areaId":$area,"storeId":$branch}"""))
        }

    /** From the cart, through the login gate, to the checkout with its time slot (and for delivery the fee) loaded. */
    private fun openCheckout(delivery: Boolean = true): ActivityScenario<CheckOutActivity> {
        // The cart's scenario is returned so callers hold it; the checkout is reached only by
        // tapping Checkout in it.
        val cart = Shop.openCart()
        rule.waitForCart()
        rule.onNodeWithText("Checkout").performClick()
        // The label shows which mode the checkout loaded, and is matched as a substring because it
        // carries more text than these words.
        rule.waitForText(if (delivery) "Delivery on" else "Pickup on", substring = true)
        // Waiting for the EGP16 fee keeps delivery tests from placing an order before the fee has
        // arrived.
        if (delivery) rule.waitForText("EGP16", substring = true)
        return cart
    }

    /** Waits for the order the checkout places in the stand-in. */
    private fun placedOrder(): JsonObject {
        rule.waitFor { Shop.orders(backend).isNotEmpty() }
        // single() fails the test if the checkout placed more than one order.
        return Shop.orders(backend).single()
    }

    /** Clicks the radio button on the same row as [label]. */
    private fun choose(label: String) {
        // The radio is found by position rather than by text: the label is scrolled into view,
        // then the first selectable node whose vertical centre lies within one row height of the
        // label's centre is taken. For a label 48px tall centred at y=600, a radio centred
        // anywhere from 552 to 648 matches.
        val row = rule.onNodeWithText(label).performScrollTo().fetchSemanticsNode().boundsInRoot
        val radio = rule.onAllNodes(isSelectable()).fetchSemanticsNodes().first { abs(it.boundsInRoot.center.y - row.center.y) < row.height }
        // onAllNodes gives only semantics data, so the click goes through a matcher on that node's
        // id.
        rule.onNode(SemanticsMatcher("radio beside $label") { it.id == radio.id }).performClick()
    }

    private fun placeOrder() = rule.onNodeWithText("Place order").performClick()

    /** A delivery order of the cart goes to the chosen address with its fee, paid cash, then the confirmation shows. */
    @Test fun deliveryOrderIsPlaced() {
        readyToCheckOut()
        openCheckout()

        choose("Cash on delivery")
        placeOrder()

        val order = placedOrder()
        rule.waitForText("Order #${order["id"]} placed successfully")
        // Fields are compared as the server stores them: type "0" and payment_method "1" for a
        // cash delivery order, and 106 is the 90 for two boxes plus the 16 fee.
        assertEquals("0", order["type"].asString)
        assertEquals("Home", order["address"].asJsonObject["name"].asString)
        assertEquals("1", order["payment_method"].asString)
        assertEquals(16.0, order["delivery_fee"].asDouble, 0.0)
        assertEquals(106.0, order["total"].asDouble, 0.0)
        // After the order is placed, the server-side cart must hold no lines.
        assertTrue(Shop.cartLines(backend).isEmpty())
    }

    /** Without a payment method the order is not sent and the user is told to choose one. */
    @Test fun orderWithoutPaymentMethodIsRefused() {
        readyToCheckOut()
        openCheckout()

        placeOrder()

        rule.waitForText("Please select a payment method")
        // request() returns the last matching call, so null means the checkout endpoint was never
        // called.
        assertNull(backend.request("POST order/checkout"))
    }

    /** Choosing a saved address that belongs to another branch asks to change the branch. */
    @Test fun addressOfOtherBranchAsksToChangeBranch() {
        readyToCheckOut()
        // Work is served by branch 4, not branch 1, the branch the checkout was opened for.
        addressSaved(22, "Work", 30.0385, 31.2115, city = 2, area = 21, branch = 4, default = false) // Dokki
        openCheckout()

        // The first "Change" on the page is the one that opens the address sheet; it is scrolled
        // into view before the click.
        rule.onAllNodesWithText("Change").onFirst().performScrollTo().performClick()
        rule.waitForText("Work")
        // the sheet's second address card: Work
        rule.onAllNodes(isSelectable() and hasAnyAncestor(hasAnyDescendant(hasText("Select delivery address"))))[1].performClick()
        rule.onNodeWithText("Deliver to this address").performClick()

        rule.waitForText("Change branch?")
    }

    /** When the server reports the branch closed, the saved point is dropped and the user is sent to choose another. */
    @Test fun closedBranchSendsToPickPoint() {
        readyToCheckOut()
        // Branch 1 is marked closed under the shop lock before the cart opens, so the checkout's
        // call to the server meets it closed.
        synchronized(backend.shop) { backend.shop.find("branches", 1)!!.addProperty("store_status", 0) }
        Shop.openCart()
        rule.waitForCart()
        rule.onNodeWithText("Checkout").performClick()

        rule.waitForText("This branch is currently unavailable. Please choose another location.")
        rule.onNodeWithText("Change location").performClick()
        rule.awaitStarted(PickPointActivity::class.java)
    }

    /** The seed's 10% promo code is checked, shown as a discount and taken off the order's items. */
    @Test fun percentagePromoCodeIsAppliedToOrder() {
        readyToCheckOut()
        openCheckout()

        promoField().performTextInput("SAVE10")
        rule.onNodeWithText("Apply").performScrollTo().performClick()
        rule.waitForText("Promo code discount")
        choose("Cash on delivery")
        placeOrder()

        val order = placedOrder()
        assertEquals("SAVE10", order["promo"].asString)
        // 10% of the 90 item total is 9, taken off the items only: 90 - 9 + 16 = 97. promo holds
        // the code and promo_code holds the amount.
        assertEquals(9.0, order["promo_code"].asDouble, 0.0)
        assertEquals(97.0, order["total"].asDouble, 0.0)
    }

    /** A free-shipping promo code drops the delivery fee of the order. */
    @Test fun shippingPromoCodeDropsDeliveryFee() {
        readyToCheckOut()
        openCheckout()

        promoField().performTextInput("FREESHIP")
        rule.onNodeWithText("Apply").performScrollTo().performClick()
        // Waits for the promo request itself first, so "--" is not looked for on a screen drawn
        // before the answer arrived.
        rule.awaitRequest(backend, "POST order/promoCode")
        rule.waitForText("--", substring = true) // the delivery fee row shows no price
        choose("Cash on delivery")
        placeOrder()

        val body = rule.awaitRequest(backend, "POST order/checkout")
        // The request body is checked as well as the stored order, so the zero fee is known to
        // come from the app's request.
        assertTrue(body, body.contains("\"shippingFee\":0.0"))
        assertEquals(0.0, placedOrder()["delivery_fee"].asDouble, 0.0)
    }

    /** A code the server does not know shows its message and is not applied. */
    @Test fun rejectedPromoCodeShowsMessage() {
        readyToCheckOut()
        openCheckout()

        promoField().performTextInput("OLD")
        rule.onNodeWithText("Apply").performScrollTo().performClick()

        rule.waitForText("This promo code is not valid")
        // Apply still on screen means the rejected code was not applied.
        rule.onNodeWithText("Apply").assertExists()
    }

    /**
     * Finds the editable field by its "Promo code" text and scrolls it into view before typing.
     */
    private fun promoField() = rule.onNode(hasSetTextAction() and hasText("Promo code")).performScrollTo()

    /** Paying online places the order unpaid and opens the payment page for it. */
    @Test fun onlinePaymentOpensPaymentPageForOrder() {
        readyToCheckOut()
        openCheckout()

        choose("Pay online")
        placeOrder()

        val order = placedOrder()
        assertEquals("3", order["payment_method"].asString)
        // payment_method "3" is online payment; the started OnlinePaymentActivity must carry the
        // new order's id in its "id" extra, read as -1 when missing.
        assertEquals(order["id"].asInt, rule.awaitStarted(OnlinePaymentActivity::class.java).getIntExtra("id", -1))
    }

    /** The payment page of the stand-in's order 77, placed to be paid online and not paid yet. */
    private fun openPaymentPage(): ActivityScenario<OnlinePaymentActivity> {
        Shop.login()
        Shop.orderPlaced(backend, 77, minutes = null, payment = 3)
        // Launched for a result so abandonedPaymentSwitchesToCash can read the code and data the
        // activity finishes with.
        return ActivityScenario.launchActivityForResult(Intent(app, OnlinePaymentActivity::class.java).putExtra("id", 77))
    }

    private fun ActivityScenario<OnlinePaymentActivity>.webView(): WebView {
        var web: WebView? = null
        // The WebView may appear some time after launch, so the view tree is searched on the main
        // thread each time the condition is checked, until one is found.
        rule.waitFor { onActivity { web = findWebView(it.window.decorView) }; web != null }
        return web!!
    }

    /**
     * onActivity throws once the activity is destroyed, and that also counts as finished.
     */
    private fun ActivityScenario<*>.isFinished() =
        try { var finishing = false; onActivity { finishing = it.isFinishing }; finishing } catch (e: Exception) { true }

    /**
     * Depth-first: a WebView returns itself, a ViewGroup returns the first match among its
     * children's subtrees, and any other view gives null.
     */
    private fun findWebView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) }
    }

    /** The gateway page (outside the app) moving to [url], as the WebView reports it to the app's WebViewClient. */
    private fun WebView.navigatesTo(url: String) {
        // Describes a main-frame GET after a user gesture; the URL is what distinguishes the
        // receipt and cancel cases.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client is called directly through the shadow, since Robolectric's WebView loads no
        // pages and never calls it by itself.
        shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request)
    }

    /**
     * The gateway page is loaded for the order; when it reaches its receipt page the app confirms the payment with
     * the server and leaves the page (a paid order goes home). The gateway itself is outside: its navigation is simulated.
     */
    @Test fun receiptConfirmsPaymentStatus() {
        val payment = openPaymentPage()
        val web = payment.webView()
        rule.waitFor { shadowOf(web).lastLoadedUrl != null }
        // Only the ending is checked, so the host taken from the settings does not matter;
        // order_id=77 ties the page to the order.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("qnb?order_id=77"))

        web.navigatesTo("https://payment.store.example/checkout/receipt?id=77")

        rule.awaitStarted(MainActivity::class.java)
        // payment_status reads true only after the app has confirmed the payment with the server.
        assertTrue(Shop.order(backend, 77)!!["payment_status"].asBoolean)
    }

    /** Leaving the payment page and paying cash instead changes the order's payment type and returns it as placed. */
    @Test fun abandonedPaymentSwitchesToCash() {
        val payment = openPaymentPage()
        payment.webView().navigatesTo("https://payment.store.example/qnb/__hc-action-cancel")

        rule.waitForText("Payment not completed")
        rule.onNodeWithText("Pay cash on delivery").performClick()

        rule.waitFor { payment.isFinished() }
        assertEquals("1", Shop.order(backend, 77)!!["payment_method"].asString)
        // The activity finishes with RESULT_OK, and its result data carries the order id 77 back.
        assertEquals(Activity.RESULT_OK, payment.result.resultCode)
        assertEquals(77, payment.result.resultData.getIntExtra("id", -1))
    }

    /** Leaving the payment page and cancelling asks for a reason, cancels the order and goes home. */
    @Test fun abandonedPaymentCancelsOrderWithReason() {
        val payment = openPaymentPage()
        payment.webView()
        // The WebView is waited for and the looper drained so the back press reaches a fully
        // set-up activity; it goes through the dispatcher, as a system back would.
        rule.waitForIdle()

        payment.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Payment not completed")
        rule.onNodeWithText("Cancel order").performClick()
        rule.waitForText("The delivery time is too late")
        rule.onNodeWithText("The delivery time is too late").performClick()
        // The first "Cancel order" opened the reason list; this second one, after a reason is
        // picked, confirms the cancellation.
        rule.onNodeWithText("Cancel order").performClick()

        rule.awaitStarted(MainActivity::class.java)
        val order = Shop.order(backend, 77)!!
        assertTrue(order["is_cancel"].asBoolean)
        // cancelReason holds the reason picked above as the number 2.
        assertEquals(2, order["cancelReason"].asInt)
    }

    /** After a pickup order the confirmation tells when to pick it up, and "Track order" opens that order. */
    @Test fun confirmationOpensPlacedOrder() {
        readyToCheckOut(delivery = false)
        openCheckout(delivery = false)

        choose("Cash on delivery")
        placeOrder()
        // type "1" is a pickup order; the id is kept as a string to search the extras of the next
        // screen.
        val id = placedOrder().also { assertEquals("1", it["type"].asString) }["id"].asString
        rule.waitForText("We'll let you know when your order is ready for pickup.")
        rule.onNodeWithText("Track order").performScrollTo().performClick()

        val details = rule.awaitStarted(UserActivity::class.java)
        // The extra's key is not fixed here: any extra whose string form contains the order id
        // passes.
        assertTrue(details.extras.toString(), details.extras!!.keySet().any { details.extras!!.get(it).toString().contains(id) })
    }

    /** "Continue shopping" on the confirmation goes back to the shop. */
    @Test fun confirmationKeepsShopping() {
        readyToCheckOut()
        openCheckout()
        choose("Cash on delivery")
        placeOrder()
        rule.waitForText("placed successfully", substring = true)

        rule.onNodeWithText("Continue shopping").performScrollTo().performClick()

        rule.awaitStarted(MainActivity::class.java)
    }

    /**
     * Starts CheckOutActivity directly at its prescription graph, without going through the cart.
     */
    private fun openPrescription() = ActivityScenario.launch<CheckOutActivity>(
        Intent(app, CheckOutActivity::class.java).putExtra(CheckOutActivity.startDest, "Prescription_Graph"))

    /** A guest who opens the prescription order is sent to log in. */
    @Test fun guestPrescriptionGoesToLogin() {
        openPrescription()

        rule.awaitStarted(AuthActivity::class.java)
    }

    /** Ordering without a prescription image (and without insurance) is refused with a message; nothing is sent. */
    @Test fun prescriptionWithoutImageIsRefused() {
        readyToCheckOut()
        openPrescription()
        rule.waitForText("Delivery on", substring = true)

        placeOrder()

        rule.waitForText("Please upload your prescription")
        assertNull(backend.request("POST order/prescriptionCloud"))
    }

    /**
     * A prescription picked from the gallery is uploaded to storage (the Firebase Storage stand-in) and its
     * storage path is sent with the prescription order. The gallery itself is outside the app: its answer is given here.
     */
    @Test fun prescriptionIsUploadedAndOrdered() {
        readyToCheckOut()
        // Granted beforehand so picking an image meets no permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        // A real 40x40 PNG in the cache directory, so the app reads and uploads an actual image
        // file.
        val picture = File(app.cacheDir, "rx.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val screen = openPrescription()
        rule.waitForText("Delivery on", substring = true)

        rule.onAllNodesWithContentDescription("upload").onFirst().performScrollTo().performClick()
        rule.onNodeWithText("Attach image").performClick()
        // Robolectric starts nothing for a GET_CONTENT intent; the test answers it by handing the
        // activity a result that carries the file's Uri.
        val gallery = rule.awaitStarted { it.action == Intent.ACTION_GET_CONTENT }
        screen.onActivity { shadowOf(it).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture))) }
        choose("Cash on delivery")
        placeOrder()

        val order = placedOrder()
        val image = order["prescriptionImages"].asJsonArray.single().asString
        // The order's single image path must be insurance_profile/1/prescription/ followed by 32
        // lowercase hex characters and .png.
        assertTrue(image, Regex("insurance_profile/1/prescription/[0-9a-f]{32}\\.png").matches(image))
        assertTrue(image, backend.shop.files.containsKey("files/69/$image")) // handed to the server by the storage stand-in
        assertEquals("Home", order["address"].asJsonObject["name"].asString)
        rule.waitForText("We'll review your prescription and contact you before delivery.")
    }
}
