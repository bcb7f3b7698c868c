package com.galtevik.ezaby

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.feature.app.branch.pick_point.activity.PickPointActivity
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
 * which is what the screens send to the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BranchTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<PickPointActivity>()

    private val prefs get() = ApplicationProvider.getApplicationContext<Context>()
        .let { it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE) }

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

    /** Refuses the location permission the screen asks for on entry (no device location in this environment). */
    private fun refuseLocation() {
        waitForText("Don't allow")
        rule.onNodeWithText("Don't allow").performClick()
    }

    private fun assertMovedToMain(activity: Activity) {
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** J8: "Deliver here" asks which branch delivers to the map point, saves that branch and opens Home. */
    @Test fun deliverHereSavesTheDeliveringBranchAndOpensHome() {
        backend.onData("POST company/available-delivery", branch(12, "Maadi"))
        val activity = rule.activity
        refuseLocation()

        rule.onNodeWithText("Deliver here").performClick()

        assertMovedToMain(activity)
        val body = backend.request("POST company/available-delivery")!!.body.readUtf8()
        assertTrue(body, body.contains("\"latitude\":29.9590895") && body.contains("\"longitude\":31.2598625"))
        assertEquals("12", prefs.getString("BRANCH", null))
    }

    /** J8: when no branch delivers to the point (data null) the user is told so and stays on the map. */
    @Test fun noDeliveringBranchShowsWeDontDeliverHere() {
        backend.onData("POST company/available-delivery", "null")
        val activity = rule.activity
        refuseLocation()

        rule.onNodeWithText("Deliver here").performClick()

        waitForText("Sorry, we don't deliver to this area yet.")
        assertTrue(!activity.isFinishing)
        assertEquals(null, prefs.getString("BRANCH", null))
    }

    /** J9: a searched place moves the map there, so "Deliver here" is asked for the picked place. */
    @Test fun searchedPlaceIsWhereDeliveryIsAskedFor() {
        backend.onData("POST company/location-search",
            """[{"address":"Nasr City, Cairo","coordinates":{"latitude":30.0511,"longitude":31.3656}}]""")
        backend.onData("POST company/available-delivery", branch(14, "Nasr"))
        val activity = rule.activity
        refuseLocation()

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
        backend.onData("GET address/areas",
            """[{"id":1,"name":{"ar":"Cairo","en":"Cairo"},"areas":[{"id":7,"name":{"ar":"Maadi","en":"Maadi"}}]}]""")
        backend.onData("POST company/stores/area/7", "[${branch(21, "Maadi pharmacy")}]")
        val activity = rule.activity
        refuseLocation()

        rule.onNodeWithText("Pharmacy pickup").performClick()
        waitForText("Select city")
        rule.onNodeWithText("Select city").performClick()
        waitForText("Cairo")
        rule.onNodeWithText("Cairo").performClick()
        rule.onNodeWithText("Select area").performClick()
        waitForText("Maadi")
        rule.onNodeWithText("Maadi").performClick()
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
        val activity = rule.activity
        refuseLocation()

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
}
