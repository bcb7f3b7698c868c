package com.galtevik.ezaby

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.feature.app.branch.pick_point.activity.PickPointActivity
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "delivery cycle" jobs: where the user gets the order (home delivery at a map point, or pickup from a branch).
 * The device location is not available here (Fused location needs Google Play services, which Robolectric lacks), so
 * location permission is refused and every map job is driven through the point the map shows (its camera target),
 * which is what the screens send to the backend. A phone-sized screen: on Robolectric's small default screen the map's
 * search results fall under the "Deliver here" button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BranchTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    private fun branch(id: Int, name: String, lat: Double = 29.96, lng: Double = 31.26) =
        """{"id":$id,"name":{"ar":"$name","en":"$name"},"address":{"ar":"a","en":"a"},
           "coordinates":{"latitude":$lat,"longitude":$lng},"store_status":1,"location_name":"$name",
           "delivery_times":[{"day":"Sat","from":"09:00","to":"23:00"}]}"""

    /** Waits letting the main looper run too (effects such as leaving the screen are dispatched there). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            rule.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
            Thread.sleep(20)
        }
    }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    private fun launch(intent: Intent): Activity {
        lateinit var activity: Activity
        scenarios += ActivityScenario.launch<Activity>(intent).onActivity { activity = it }
        return activity
    }

    /** Opens the pick-point screen and refuses the location permission it asks for on entry (no device location here). */
    private fun startPickPoint(): Activity = launch(Intent(context, PickPointActivity::class.java)).also {
        waitForText("Don't allow")
        rule.onNodeWithText("Don't allow").performClick()
    }

    private val cairo = """[{"id":1,"name":{"ar":"Cairo","en":"Cairo"},"areas":[{"id":7,"name":{"ar":"Maadi","en":"Maadi"}}]}]"""

    /** Picks city Cairo and area Maadi in the two drop-downs of a branch screen. */
    private fun chooseCairoMaadi() {
        waitForText("Select city")
        rule.onNodeWithText("Select city").performClick()
        waitForText("Cairo")
        rule.onNodeWithText("Cairo").performClick()
        rule.onNodeWithText("Select area").performClick()
        waitForText("Maadi")
        rule.onNodeWithText("Maadi").performClick()
    }

    /**
     * Sets home delivery through the pick-point screen (J8), as a user does before reaching Home or checkout, and
     * closes that screen; gives the intent it started (Home).
     */
    private fun deliverFrom(branchJson: String): Intent {
        backend.onData("POST company/available-delivery", branchJson)
        val pick = startPickPoint()
        rule.onNodeWithText("Deliver here").performClick()
        waitFor { pick.isFinishing }
        return shadowOf(pick).nextStartedActivity.also { scenarios.removeLast().close() }
    }

    private fun assertMovedToMain(activity: Activity) {
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** J8: "Deliver here" asks which branch delivers to the map point, saves that branch and opens Home. */
    @Test fun deliverHereSavesTheDeliveringBranchAndOpensHome() {
        backend.onData("POST company/available-delivery", branch(12, "Maadi"))
        val activity = startPickPoint()

        rule.onNodeWithText("Deliver here").performClick()

        assertMovedToMain(activity)
        val body = backend.request("POST company/available-delivery")!!.body.readUtf8()
        assertTrue(body, body.contains("\"latitude\":29.9590895") && body.contains("\"longitude\":31.2598625"))
        assertEquals("12", prefs.getString("BRANCH", null))
    }

    /** J8: when no branch delivers to the point (data null) the user is told so and stays on the map. */
    @Test fun noDeliveringBranchShowsWeDontDeliverHere() {
        backend.onData("POST company/available-delivery", "null")
        val activity = startPickPoint()

        rule.onNodeWithText("Deliver here").performClick()

        waitForText("Sorry, we don't deliver to this area yet.")
        assertTrue(!activity.isFinishing)
        assertEquals(null, prefs.getString("BRANCH", null))
    }

    /** J8: a failing delivery check shows the server's message; "Try again" asks again for the same point. */
    @Test fun failedDeliveryCheckCanBeRetried() {
        backend.on("POST company/available-delivery", """{"message":"Delivery check failed"}""", 500)
        val activity = startPickPoint()
        rule.onNodeWithText("Deliver here").performClick()
        waitForText("Delivery check failed")

        backend.onData("POST company/available-delivery", branch(12, "Maadi"))
        rule.onNodeWithText("Try again").performClick()

        assertMovedToMain(activity)
        assertEquals(2, backend.requests.count { it.path == "/api/v2/company/available-delivery" })
    }

    /** J9: searching a place lists matches; picking one moves the map there, so "Deliver here" asks for that place. */
    @Test fun searchedPlaceIsWhereDeliveryIsAskedFor() {
        backend.onData("POST company/location-search",
            """[{"address":"Nasr City, Cairo","coordinates":{"latitude":30.0511,"longitude":31.3656}}]""")
        backend.onData("POST company/available-delivery", branch(14, "Nasr"))
        val activity = startPickPoint()

        rule.onNodeWithText("Search for a location").performTextInput("Nasr")
        waitForText("Nasr City, Cairo")
        assertEquals("Nasr", backend.request("POST company/location-search")!!.requestUrl!!.queryParameter("query"))
        rule.onNodeWithText("Nasr City, Cairo").performClick()
        rule.onNodeWithText("Deliver here").performClick()

        assertMovedToMain(activity)
        val body = backend.request("POST company/available-delivery")!!.body.readUtf8()
        assertTrue(body, body.contains("\"latitude\":30.0511") && body.contains("\"longitude\":31.3656"))
    }

    /** J10: pickup by city and area lists that area's branches; the chosen branch (after its info) is saved and Home opens. */
    @Test fun pickupBranchChosenByCityAndArea() {
        backend.onData("GET address/areas", cairo)
        backend.onData("POST company/stores/area/7", "[${branch(21, "Maadi pharmacy")}]")
        val activity = startPickPoint()

        rule.onNodeWithText("Pharmacy pickup").performClick()
        chooseCairoMaadi()
        waitForText("Maadi pharmacy")
        rule.onNodeWithText("Maadi pharmacy").performClick()
        waitForText("Select this branch")
        rule.onNodeWithText("Select this branch").performClick()

        assertMovedToMain(activity)
        assertEquals("21", prefs.getString("BRANCH", null))
    }

    /** J10: pickup on the map asks for branches around the map point and lists the nearest first. */
    @Test fun pickupBranchesAroundMapPointNearestFirst() {
        backend.onData("GET address/areas", "[]")
        backend.onData("POST company/pickup-locations",
            "[${branch(31, "Far branch", 30.5, 31.9)},${branch(32, "Near branch", 29.96, 31.26)}]")
        val activity = startPickPoint()

        rule.onNodeWithText("Pharmacy pickup").performClick()
        rule.onNodeWithText("Search on map").performClick()
        rule.onNodeWithText("Search this area").performClick()
        waitForText("Near branch")

        val body = backend.request("POST company/pickup-locations")!!.body.readUtf8()
        assertTrue(body, body.contains("\"latitude\":29.9590895"))
        val near = rule.onNodeWithText("Near branch").fetchSemanticsNode().boundsInRoot.top
        val far = rule.onNodeWithText("Far branch").fetchSemanticsNode().boundsInRoot.top
        assertTrue("nearest first", near < far)
        rule.onNodeWithText("Near branch").performClick()
        rule.onNodeWithText("Select this branch").performClick()
        assertMovedToMain(activity)
        assertEquals("32", prefs.getString("BRANCH", null))
    }

    /**
     * J11: on Home the user switches the saved home delivery to pickup; the saved cycle changes, so Home names the
     * branch to pick up from. (The far-location warning needs live device location, not available here.)
     */
    @Test fun homeSwitchesDeliveryToPickup() {
        launch(deliverFrom(branch(12, "Zamalek")))
        waitForText("Pharmacy pickup")

        rule.onNodeWithText("Pharmacy pickup").performClick()

        waitForText("Pick up from Zamalek")
    }

    /**
     * J12: during checkout the user changes the pickup branch by city and area and confirms; the new branch is
     * saved as the pickup cycle. Opened straight at the change-branch graph, so with no cart below, the screen closes.
     */
    @Test fun checkoutChangesPickupBranch() {
        deliverFrom(branch(12, "Zamalek"))
        backend.onData("GET address/areas", cairo)
        backend.onData("POST company/stores/area/7", "[${branch(21, "Maadi pharmacy")}]")
        val checkout = launch(Intent(context, CheckOutActivity::class.java)
            .putExtra(CheckOutActivity.startDest, "change_branch_graph"))

        chooseCairoMaadi()
        waitForText("Maadi pharmacy")
        rule.onNodeWithText("Maadi pharmacy").performClick()
        waitForText("Select this branch")
        rule.onNodeWithText("Select this branch").performClick()
        waitForText("Change")
        rule.onNodeWithText("Change").performClick()

        waitFor { checkout.isFinishing }
        assertEquals("21", prefs.getString("BRANCH", null))
        launch(Intent(context, MainActivity::class.java))
        waitForText("Pick up from Maadi pharmacy")
    }
}
