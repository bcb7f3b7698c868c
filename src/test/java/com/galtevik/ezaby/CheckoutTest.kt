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

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A verified shopper with two boxes (100) in the cart, delivering to branch 5 from a saved address there. */
    private fun readyToCheckOut(delivery: Boolean = true) {
        Shop.login()
        Shop.chooseBranch(delivery)
        Shop.cartHolds(backend, quantity = 2)
        backend.onData("GET users/address", "[$home]")
        backend.onData("GET order/get-fees", """{"shipping_fees":15}""")
        backend.onData("GET company/deliverytime", """[{"id":4,"from":"10:00","to":"12:00","fees":0,"available":true}]""")
    }

    private val home = """{"id":21,"name":"Home","address":"12 Nile St","phone":"EG,+20,01001234567","is_default":1,
        "coordinates":{"latitude":30.05,"longitude":31.23},"store":{"id":5,"name":{"ar":"الزمالك","en":"Zamalek"}}}"""

    /** From the cart, through the login gate, to the checkout with its time slot (and for delivery the fee) loaded. */
    private fun openCheckout(delivery: Boolean = true): ActivityScenario<CheckOutActivity> {
        val cart = Shop.openCart()
        rule.waitForCart()
        rule.onNodeWithText("Checkout").performClick()
        rule.waitForText("between 10:00 and 12:00", substring = true)
        if (delivery) rule.waitForText("EGP15", substring = true)
        return cart
    }

    private fun order(id: Int = 77, pickup: Boolean = false, paid: Boolean = false, cancelled: Boolean = false, payment: Int = 1) =
        """{"id":$id,"type":"${if (pickup) 1 else 0}","status_step":{"id":1,"name":"Placed"},"delivery_date":"2030-01-01",
        "delivery_time":{"id":4,"from":"10:00","to":"12:00","fees":0,"available":true},"payment_method":"$payment",
        "payment_status":$paid,"is_cancel":$cancelled,"you_save":0,"sub_total":100,"total":115}"""

    /** Clicks the radio button on the same row as [label]. */
    private fun choose(label: String) {
        val row = rule.onNodeWithText(label).performScrollTo().fetchSemanticsNode().boundsInRoot
        val radio = rule.onAllNodes(isSelectable()).fetchSemanticsNodes().first { abs(it.boundsInRoot.center.y - row.center.y) < row.height }
        rule.onNode(SemanticsMatcher("radio beside $label") { it.id == radio.id }).performClick()
    }

    private fun placeOrder() = rule.onNodeWithText("Place order").performClick()

    /** J34: a delivery order goes out with the chosen address, time slot, fee and payment, then the confirmation shows. */
    @Test fun deliveryOrderIsPlaced() {
        readyToCheckOut()
        backend.onData("POST order/checkout", order())
        openCheckout()
        assertTrue(backend.request("GET order/get-fees")!!.requestUrl.toString().contains("latitude=30.05"))
        assertTrue(backend.request("GET company/deliverytime")!!.requestUrl.toString().contains("store_id=5"))

        choose("Cash on delivery")
        placeOrder()

        val body = rule.awaitRequest(backend, "POST order/checkout")
        listOf("\"pickup\":false", "\"deliveryTimeId\":4", "\"paymentType\":1", "\"shippingFee\":15.0", "\"addressId\":21")
            .forEach { assertTrue(body, body.contains(it)) }
        rule.waitForText("Order #77 placed successfully")
    }

    /** J34: without a payment method the order is not sent and the user is told to choose one. */
    @Test fun orderWithoutPaymentMethodIsRefused() {
        readyToCheckOut()
        openCheckout()

        placeOrder()

        rule.waitForText("Please select a payment method")
        assertNull(backend.request("POST order/checkout"))
    }

    /** J34: choosing a saved address that belongs to another branch asks to change the branch. */
    @Test fun addressOfOtherBranchAsksToChangeBranch() {
        readyToCheckOut()
        backend.onData("GET users/address", """[$home,{"id":22,"name":"Work","address":"5 Tahrir Sq","phone":"EG,+20,01001234567",
            "is_default":0,"coordinates":{"latitude":30.04,"longitude":31.24},"store":{"id":8,"name":{"ar":"التحرير","en":"Tahrir"}}}]""")
        openCheckout()

        rule.onAllNodesWithText("Change").onFirst().performScrollTo().performClick()
        rule.waitForText("Select delivery address")
        // the sheet's second address card: Work
        rule.onAllNodes(isSelectable() and hasAnyAncestor(hasAnyDescendant(hasText("Select delivery address"))))[1].performClick()
        rule.onNodeWithText("Deliver to this address").performClick()

        rule.waitForText("Change branch?")
    }

    /** J34: when the server reports the branch closed, the saved point is dropped and the user is sent to choose another. */
    @Test fun closedBranchSendsToPickPoint() {
        readyToCheckOut()
        backend.onData("GET company/deliverytime", """[{"id":4,"from":"10:00","to":"12:00","fees":0,"available":true}]""", extra = ",\"storeStatus\":false")
        Shop.openCart()
        rule.waitForCart()
        rule.onNodeWithText("Checkout").performClick()

        rule.waitForText("This branch is currently unavailable. Please choose another location.")
        rule.onNodeWithText("Change location").performClick()
        rule.awaitStarted(PickPointActivity::class.java)
    }

    /** J35: a percentage promo code is checked, shown as a discount and sent with the order. */
    @Test fun percentagePromoCodeIsAppliedToOrder() {
        readyToCheckOut()
        backend.onData("POST order/promoCode", """{"id":3,"amount":10,"code":"SAVE10","discount_type":"1","promo_for":"general"}""")
        backend.onData("POST order/checkout", order())
        openCheckout()

        promoField().performTextInput("SAVE10")
        rule.onNodeWithText("Apply").performScrollTo().performClick()

        assertEquals("{\"promo_code\":\"SAVE10\"}", rule.awaitRequest(backend, "POST order/promoCode"))
        rule.waitForText("Promo code discount")
        choose("Cash on delivery")
        placeOrder()
        val body = rule.awaitRequest(backend, "POST order/checkout")
        assertTrue(body, body.contains("\"promoCode\":\"SAVE10\"") && body.contains("\"promoCodeDiscount\":10.0"))
    }

    /** J35: a free-shipping promo code drops the delivery fee of the order. */
    @Test fun shippingPromoCodeDropsDeliveryFee() {
        readyToCheckOut()
        backend.onData("POST order/promoCode", """{"id":4,"amount":0,"code":"FREESHIP","discount_type":"0","promo_for":"shipping"}""")
        backend.onData("POST order/checkout", order())
        openCheckout()

        promoField().performTextInput("FREESHIP")
        rule.onNodeWithText("Apply").performScrollTo().performClick()
        rule.waitForText("FREESHIP")
        choose("Cash on delivery")
        placeOrder()

        val body = rule.awaitRequest(backend, "POST order/checkout")
        assertTrue(body, body.contains("\"shippingFee\":0.0") && body.contains("\"promoCode\":\"FREESHIP\""))
    }

    /** J35: a code the server rejects shows its message and is not applied. */
    @Test fun rejectedPromoCodeShowsMessage() {
        readyToCheckOut()
        backend.on("POST order/promoCode", """{"message":"Promo code expired"}""", code = 422)
        openCheckout()

        promoField().performTextInput("OLD")
        rule.onNodeWithText("Apply").performScrollTo().performClick()

        rule.waitForText("Promo code expired")
        rule.onNodeWithText("Apply").assertExists()
    }

    private fun promoField() = rule.onNode(hasSetTextAction() and hasText("Promo code")).performScrollTo()

    /** J36: paying online opens the payment page for the placed order. */
    @Test fun onlinePaymentOpensPaymentPageForOrder() {
        readyToCheckOut()
        backend.onData("POST order/checkout", order(payment = 3))
        openCheckout()

        choose("Pay online")
        placeOrder()

        assertTrue(rule.awaitRequest(backend, "POST order/checkout").contains("\"paymentType\":3"))
        assertEquals(77, rule.awaitStarted(OnlinePaymentActivity::class.java).getIntExtra("id", -1))
    }

    private fun openPaymentPage(): ActivityScenario<OnlinePaymentActivity> {
        Shop.login()
        return ActivityScenario.launchActivityForResult(Intent(app, OnlinePaymentActivity::class.java).putExtra("id", 77))
    }

    private fun ActivityScenario<OnlinePaymentActivity>.webView(): WebView {
        var web: WebView? = null
        rule.waitFor { onActivity { web = findWebView(it.window.decorView) }; web != null }
        return web!!
    }

    private fun ActivityScenario<*>.isFinished() =
        try { var finishing = false; onActivity { finishing = it.isFinishing }; finishing } catch (e: Exception) { true }

    private fun findWebView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) }
    }

    /** The gateway page (outside the app) moving to [url], as the WebView reports it to the app's WebViewClient. */
    private fun WebView.navigatesTo(url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request)
    }

    /**
     * J36: the gateway page is loaded for the order; when it reaches its receipt page the app confirms the payment with
     * the server and leaves the page (a paid order goes home). The gateway itself is outside: its navigation is simulated.
     */
    @Test fun receiptConfirmsPaymentStatus() {
        backend.onData("POST order/change-payment-status", order(paid = true, payment = 3))
        val payment = openPaymentPage()
        val web = payment.webView()
        rule.waitFor { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("qnb?order_id=77"))

        web.navigatesTo("https://payment.store.example/checkout/receipt?id=77")

        assertEquals("{\"orderId\":77}", rule.awaitRequest(backend, "POST order/change-payment-status"))
        rule.awaitStarted(MainActivity::class.java)
    }

    /** J37: leaving the payment page and paying cash instead changes the order's payment type and returns it as placed. */
    @Test fun abandonedPaymentSwitchesToCash() {
        backend.onData("POST order/77/change-payment-type", order())
        val payment = openPaymentPage()
        payment.webView().navigatesTo("https://payment.store.example/qnb/__hc-action-cancel")

        rule.waitForText("Payment not completed")
        rule.onNodeWithText("Pay cash on delivery").performClick()

        assertEquals("{\"paymentType\":1}", rule.awaitRequest(backend, "POST order/77/change-payment-type"))
        rule.waitFor { payment.isFinished() }
        assertEquals(Activity.RESULT_OK, payment.result.resultCode)
        assertEquals(77, payment.result.resultData.getIntExtra("id", -1))
    }

    /** J37: leaving the payment page and cancelling asks for a reason, cancels the order and goes home. */
    @Test fun abandonedPaymentCancelsOrderWithReason() {
        backend.onData("GET order/cancelreason", """[{"id":2,"name":"Changed my mind"}]""")
        backend.onData("POST order/cancel", order(cancelled = true, payment = 3))
        val payment = openPaymentPage()
        payment.webView()
        rule.waitForIdle()

        payment.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Payment not completed")
        rule.onNodeWithText("Cancel order").performClick()
        rule.waitForText("Changed my mind")
        rule.onNodeWithText("Changed my mind").performClick()
        rule.onNodeWithText("Cancel order").performClick()

        val body = rule.awaitRequest(backend, "POST order/cancel")
        assertTrue(body, body.contains("\"order_id\":77") && body.contains("\"status_id\":2"))
        rule.awaitStarted(MainActivity::class.java)
    }

    /** J38: after a pickup order the confirmation tells when to pick it up, and "Track order" opens that order. */
    @Test fun confirmationOpensPlacedOrder() {
        readyToCheckOut(delivery = false)
        backend.onData("POST order/checkout", order(pickup = true))
        openCheckout(delivery = false)

        choose("Cash on delivery")
        placeOrder()
        assertTrue(rule.awaitRequest(backend, "POST order/checkout").contains("\"pickup\":true"))
        rule.waitForText("We'll let you know when your order is ready for pickup.")
        rule.onNodeWithText("Track order").performScrollTo().performClick()

        val details = rule.awaitStarted(UserActivity::class.java)
        assertTrue(details.extras.toString(), details.extras!!.keySet().any { details.extras!!.get(it).toString().contains("77") })
    }

    /** J38: "Continue shopping" on the confirmation goes back to the shop. */
    @Test fun confirmationKeepsShopping() {
        readyToCheckOut()
        backend.onData("POST order/checkout", order())
        openCheckout()
        choose("Cash on delivery")
        placeOrder()
        rule.waitForText("Order #77 placed successfully")

        rule.onNodeWithText("Continue shopping").performScrollTo().performClick()

        rule.awaitStarted(MainActivity::class.java)
    }

    private fun openPrescription() = ActivityScenario.launch<CheckOutActivity>(
        Intent(app, CheckOutActivity::class.java).putExtra(CheckOutActivity.startDest, "Prescription_Graph"))

    /** J39: a guest who opens the prescription order is sent to log in. */
    @Test fun guestPrescriptionGoesToLogin() {
        openPrescription()

        rule.awaitStarted(AuthActivity::class.java)
    }

    /** J39: ordering without a prescription image (and without insurance) is refused with a message; nothing is sent. */
    @Test fun prescriptionWithoutImageIsRefused() {
        readyToCheckOut()
        openPrescription()
        rule.waitForText("between 10:00 and 12:00", substring = true)

        placeOrder()

        rule.waitForText("Please upload your prescription")
        assertNull(backend.request("POST order/prescriptionCloud"))
    }

    /**
     * J39: a prescription picked from the gallery is uploaded to storage (the Firebase Storage stand-in) and its
     * storage path is sent with the prescription order. The gallery itself is outside the app: its answer is given here.
     */
    @Test fun prescriptionIsUploadedAndOrdered() {
        readyToCheckOut()
        backend.onData("POST order/prescriptionCloud", order())
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val picture = File(app.cacheDir, "rx.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val screen = openPrescription()
        rule.waitForText("between 10:00 and 12:00", substring = true)

        rule.onAllNodesWithContentDescription("upload").onFirst().performScrollTo().performClick()
        rule.onNodeWithText("Attach image").performClick()
        val gallery = rule.awaitStarted { it.action == Intent.ACTION_GET_CONTENT }
        screen.onActivity { shadowOf(it).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture))) }
        choose("Cash on delivery")
        placeOrder()

        val body = rule.awaitRequest(backend, "POST order/prescriptionCloud")
        assertTrue(body, Regex("\"prescription_files\":\\[\"insurance_profile/1/prescription/[0-9a-f]{32}\\.png\"]").containsMatchIn(body))
        assertTrue(body, body.contains("\"order_type\":0") && body.contains("\"addressId\":21"))
        rule.waitForText("We'll review your prescription and contact you before delivery.")
    }
}
