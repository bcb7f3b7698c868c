/*
 * Robolectric tests that drive the order screens of UserActivity through Compose semantics, with a
 * FakeBackend rule answering the app's calls and recording them. Each test seeds orders with
 * Shop.orderPlaced and starts a screen by capturing the intent a launcher would start. It then
 * waits for text to appear, clicks, and checks backend.requests or the shop data read back through
 * Shop helpers. The @Before step stores tokens and a user row, so every test runs as a signed-in
 * user. The rules apply in their order numbers, so NoOutsideNetwork wraps FakeBackend, which wraps
 * the Compose rule.
 */
package com.galtevik.ezaby

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import com.galtevik.ezaby.service.download.DownloadService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderTest {
    @get:Rule(order = 0) val noOutsideNetwork = NoOutsideNetwork()
    @get:Rule(order = 1) val backend = FakeBackend()
    /**
     * An empty compose rule launches nothing itself; it finds nodes in whatever activity
     * ActivityScenario starts later in the test.
     */
    @get:Rule(order = 2) val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A returning, logged-in user: tokens in the app's preferences and the user row, as login stores them. */
    @Before fun loggedIn() {
        // commit() writes synchronously, so both tokens are stored before any activity is
        // launched.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("ACCESS_TOKEN", "user-token").putString("REFRESH_TOKEN", "user-refresh").commit()
        // The row is visible to the app only if the app opens a Room database under this same file
        // name.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").build()
        // runBlocking holds the test until the row is written, so close() cannot cut the save
        // short.
        runBlocking { db.userDao().saveUser(UserDT(id = 7, name = "Mona", phone = "01001234567", code = "+20", verified = true)) }
        db.close()
    }

    /** Starts the screen the app's own launcher asks for. */
    private fun launch(open: (Context) -> Unit): ActivityScenario<UserActivity> {
        var intent: Intent? = null
        // The wrapper overrides startActivity to keep the intent instead of starting anything, so
        // the launcher's own extras and component are used unchanged.
        open(object : ContextWrapper(app) { override fun startActivity(i: Intent) { intent = i } })
        // The !! fails the test at once if the launcher started no activity.
        return ActivityScenario.launch(intent!!)
    }

    /**
     * Polls until at least one node has exactly this text (not a substring), and throws once the
     * timeout (30 s by default) passes.
     */
    private fun waitText(text: String, timeout: Long = 30_000) =
        rule.waitUntil(timeout) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Needed where the same label is on the screen and in its sheet: only the copy inside a dialog
     * matches, so onNode finds exactly one.
     */
    private fun inDialog(text: String) = rule.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    /** My orders shows the current order's progress and the first page of orders; reaching the end loads the next page, and paging stops at the last page. */
    @Test fun myOrdersListsPagesUntilTheLast() {
        (101..110).forEach { Shop.orderPlaced(backend, it, minutes = 30) } // delivered
        Shop.orderPlaced(backend, 111, minutes = 6) // preparing
        launch { UserActivity.openOrder(it) }
        waitText("#111")
        waitText("Order status: Preparing")
        // Before any scrolling only the first page has been asked for.
        assertEquals(listOf("1"), orderPages())

        // Scrolling toward the oldest orders reaches the end of the loaded list, which is what
        // asks for the next page.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("#102"))
        rule.waitUntil(30_000) { orderPages().size == 2 }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("#101"))
        // After reaching the last order, waitForIdle lets any further page request go out before
        // the list is checked, so a third page would show up here.
        rule.waitForIdle()
        assertEquals(listOf("1", "2"), orderPages())
    }

    /**
     * Lists the page query of every "order/All" request in the order sent; a request without that
     * parameter adds null.
     */
    private fun orderPages() = backend.requests.filter { it.path!!.contains("order/All") }.map { it.requestUrl!!.queryParameter("page") }

    /** Order details show the order, its tracking steps, items, address and payment. */
    @Test fun orderDetailsShowTrackingItemsAddressAndPayment() {
        Shop.orderPlaced(backend, 101)
        launch { UserActivity.openOrderById(it, 101) }
        waitText("Order #101")
        // onNodeWithText needs exactly one match, so a label that is missing or shown twice both
        // fail assertExists.
        listOf("Delivery order", "Order placed", "Confirmed", "Preparing", "On the way", "Home", "12 Nile St, Zamalek", "Cash on delivery", MEDIX)
            .forEach { rule.onNodeWithText(it).assertExists() }
    }

    /** Details of an order the server does not have show its message in the error dialog. */
    @Test fun orderDetailsErrorShowsMessage() {
        // No order is seeded, so the backend has no order 101 and its error reply supplies the
        // expected message.
        launch { UserActivity.openOrderById(it, 101) }
        waitText("Order not found")
    }

    /** Reorder puts the delivered order's items back into the cart, then opens the cart. */
    @Test fun reorderFromDetailsOpensCart() {
        Shop.orderPlaced(backend, 101, minutes = 30)
        launch { UserActivity.openOrderById(it, 101) }
        waitText("Reorder")
        // performScrollTo brings the button into view first, since the details scroll and the
        // click needs it on screen.
        rule.onNodeWithText("Reorder").performScrollTo().performClick()
        val cart = rule.awaitStarted(CheckOutActivity::class.java)
        assertEquals("cart_graph", cart.getStringExtra(CheckOutActivity.startDest))
        // single() fails unless the cart holds exactly one line after the reorder.
        val line = Shop.cartLines(backend).single()
        assertEquals(101, line["productId"].asInt)
        // The quantity is compared as a double with zero tolerance, so it must be exactly 2.0.
        assertEquals(2.0, line["quantity"].asDouble, 0.0)
    }

    /** The order list's reorder button also reorders and opens the cart. */
    @Test fun reorderFromListOpensCart() {
        Shop.orderPlaced(backend, 101, minutes = 30)
        launch { UserActivity.openOrder(it) }
        waitText("Reorder")
        rule.onNodeWithText("Reorder").performScrollTo().performClick()
        assertEquals("cart_graph", rule.awaitStarted(CheckOutActivity::class.java).getStringExtra(CheckOutActivity.startDest))
        // readUtf8 drains the recorded body buffer, so this is the only read of it; the body must
        // match the JSON exactly, including spacing.
        assertEquals("""{"order_id":101}""", backend.request("POST order/reOrder")!!.body.readUtf8())
        assertEquals(1, Shop.cartLines(backend).size)
    }

    /** Cancel asks for a reason from the server's list and cancels the order with it. */
    @Test fun cancelOrderWithReason() {
        Shop.orderPlaced(backend, 101)
        launch { UserActivity.openOrderById(it, 101) }
        waitText("Cancel order")
        rule.onNodeWithText("Cancel order").performScrollTo().performClick()
        waitText("Why cancel order #101?")
        waitText("The delivery time is too late")
        rule.onNodeWithText("The delivery time is too late").performClick()
        // The screen's own button also reads "Cancel order"; inDialog picks the sheet's copy.
        inDialog("Cancel order").performClick()
        // The sheet closes and the cancelled order no longer offers cancelling.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Cancel order").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Why cancel order #101?").assertDoesNotExist()
        val order = Shop.order(backend, 101)!!
        assertTrue(order["is_cancel"].asBoolean)
        // The shop stores the chosen reason as an integer; the test expects 2 for the reason it
        // tapped.
        assertEquals(2, order["cancelReason"].asInt)
    }

    /** Returning a delivered order sends the comment and confirms the return request. */
    @Test fun returnOrderWithComment() {
        Shop.orderPlaced(backend, 101, minutes = 30)
        launch { UserActivity.openOrderById(it, 101) }
        waitText("Return order")
        rule.onNodeWithText("Return order").performScrollTo().performClick()
        waitText("Are you sure you want to return this order?")
        // The one text field inside the dialog takes the comment; onNode fails if the dialog shows
        // none or several.
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Box was damaged")
        // hasText is exact, so this matches only the dialog's node labelled "Cancel", not "Cancel
        // order" or other labels.
        inDialog("Cancel").performClick()
        waitText("Return request for order #101 received")
        val order = Shop.order(backend, 101)!!
        assertTrue(order["returned"].asBoolean)
        assertEquals("Box was damaged", order["returnComment"].asString)
        inDialog("Done").performClick()
        // The confirmation has 5 s to close after "Done".
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Return request for order #101 received").fetchSemanticsNodes().isEmpty() }
    }

    /** My prescriptions lists the uploads; download hands the file to the system DownloadManager. */
    @Test fun myPrescriptionsDownload() {
        val url = "https://storage.googleapis.com/files_saas/files/69/prescription/7/rx1.png"
        Shop.orderPlaced(backend, 101, prescription = url)
        launch {
            // Starts UserActivity straight on the order graph's prescription route through its
            // graph and route extras, with no launcher helper.
            it.startActivity(Intent(it, UserActivity::class.java)
                .putExtra(UserActivity.graph, "order_graph").putExtra(UserActivity.route, "order/myPrescription"))
        }
        waitText("Uploaded on 01-05-2025")
        rule.onNodeWithText("Download").performClick()
        // Robolectric records started services without running them; nextStartedService takes the
        // next recorded intent.
        val service = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, service.component!!.className)
        // Builds the service with that intent and runs onCreate, then onStartCommand with flags 0
        // and startId 1.
        Robolectric.buildService(DownloadService::class.java, service).create().startCommand(0, 1)
        // The shadow DownloadManager keeps each enqueued request, so the count and URI of what the
        // service enqueued can be read back.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        assertEquals(url, shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
