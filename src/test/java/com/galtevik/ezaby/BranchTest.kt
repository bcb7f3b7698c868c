/*
 * Drives the pick-point, Home and checkout screens against FakeBackend and checks two things:
 * which branch id ends up saved under "BRANCH" in the app's preferences, and what the screens sent
 * to the backend. Every activity is started through launch, which keeps its scenario so a helper
 * can close it once its part is done. The map screen must have its location dialog answered
 * (startPickPoint) before anything else on it is clickable. dragMapTo then sets the camera target
 * that "Deliver here" and "Search this area" read. Assertions read back recorded requests, the
 * next activity a finishing screen started, and the saved preference.
 */
package com.galtevik.ezaby

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.feature.app.branch.pick_point.activity.PickPointActivity
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.main.MainActivity
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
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
 * which is what the screens send to the backend. The map starts at a point no branch of the stand-in delivers to. A phone-sized screen: on Robolectric's small default screen the map's
 * search results fall under the "Deliver here" button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BranchTest {
    /**
     * Order 0 makes this the outer rule, so the backend is in place before the Compose rule starts
     * and is still there while that rule tears down.
     */
    @get:Rule(order = 0) val backend = FakeBackend()
    /**
     * An empty rule starts no activity of its own; tests start theirs through ActivityScenario,
     * and this rule only finds, waits on and acts on whatever is composed.
     */
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /**
     * A getter rather than a stored value, so every read asks for the current test's application
     * context.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The preferences file named after the package, opened privately; the tests read the saved
     * branch id from it under the key "BRANCH", and a null there means nothing was saved.
     */
    private val prefs get() = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * Builds one branch object in the backend's JSON shape. Only id and name vary; the
     * coordinates, the open status 1 and the single Saturday 09:00–23:00 window are always the
     * same. For example, branch(12, "Maadi") is the reply the retry test sets up.
     */
    private fun branch(id: Int, name: String) =
        """{"id":$id,"name":{"ar":"$name","en":"$name"},"address":{"ar":"a","en":"a"},
           "coordinates":{"latitude":29.96,"longitude":31.26},"store_status":1,"location_name":"$name",
           "delivery_times":[{"day":"Sat","from":"09:00","to":"23:00"}]}"""

    /** Waits letting the main looper run too (effects such as leaving the screen are dispatched there). */
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    /**
     * onActivity runs its block before it returns, so activity is assigned by the time it is read;
     * the scenario is added to scenarios so deliverToZamalek can close it later.
     */
    private fun launch(intent: Intent): Activity {
        lateinit var activity: Activity
        scenarios += ActivityScenario.launch<Activity>(intent).onActivity { activity = it }
        return activity
    }

    /** Opens the pick-point screen and refuses the location permission it asks for on entry (no device location here). */
    private fun startPickPoint(): Activity = launch(Intent(context, PickPointActivity::class.java)).also {
        // The permission dialog comes up only after the screen has launched, so the test waits for
        // its button before clicking it.
        rule.waitForText("Don't allow")
        // Refusing is the only choice here, so the map stays wherever its camera target is put.
        rule.onNodeWithText("Don't allow").performClick()
    }

    /** Picks [city] and [area] (of the stand-in's places) in the two drop-downs of a branch screen. */
    private fun chooseCityArea(city: String, area: String) {
        // The city list is opened first; each option is waited for before it is clicked, because
        // the choices appear only after the drop-down opens.
        rule.waitForText("Select city")
        rule.onNodeWithText("Select city").performClick()
        rule.waitForText(city)
        rule.onNodeWithText(city).performClick()
        // The area drop-down is clicked straight after the city is picked, with no wait for the
        // drop-down itself, only for the area option inside it.
        rule.onNodeWithText("Select area").performClick()
        rule.waitForText(area)
        rule.onNodeWithText(area).performClick()
    }

    /** Moves the pick-point map to a point, as dragging it does: its camera target goes there. */
    private fun dragMapTo(pick: Activity, lat: Double, lng: Double) = rule.runOnUiThread {
        (pick as PickPointActivity).viewModel.cameraPositionState.position = CameraPosition.fromLatLngZoom(LatLng(lat, lng), 17f)
    }

    /**
     * Sets home delivery to Zamalek (the stand-in's branch 1) through the pick-point screen, as a user does before
     * reaching Home or checkout, and closes that screen; gives the intent it started (Home).
     */
    private fun deliverToZamalek(): Intent {
        // The pick screen opens with its permission already refused, so the drag below is the only
        // thing that sets the point.
        val pick = startPickPoint()
        dragMapTo(pick, Shop.HOME.latitude, Shop.HOME.longitude)
        rule.onNodeWithText("Deliver here").performClick()
        // The screen finishes only after the backend has answered the delivery check, so the wait
        // covers that round trip.
        rule.waitFor { pick.isFinishing }
        // Reads the intent the finished screen started (Home), then closes the last scenario,
        // which is this pick screen, so it does not stay open while the next one runs.
        return shadowOf(pick).nextStartedActivity.also { scenarios.removeLast().close() }
    }

    private fun assertMovedToMain(activity: Activity) {
        // Waits for finishing first, because the start is recorded only once the screen has acted
        // on the backend's reply.
        rule.waitFor { activity.isFinishing }
        // component!! fails the test if the start was not aimed at a named class; the check
        // compares class names only.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** "Deliver here" asks which branch delivers to the map point, saves that branch and opens Home. */
    @Test fun deliverHereSavesTheDeliveringBranchAndOpensHome() {
        // Permission is refused, so the map point comes only from dragMapTo.
        val activity = startPickPoint()
        // Moves the camera onto Shop.HOME; that point, not any device location, is what the
        // request must carry.
        dragMapTo(activity, Shop.HOME.latitude, Shop.HOME.longitude)

        rule.onNodeWithText("Deliver here").performClick()

        assertMovedToMain(activity)
        // request gives the recorded call, or null if it was never sent; the !! turns a missing
        // call into a test failure, and readUtf8 reads its JSON body.
        val body = backend.request("POST company/available-delivery")!!.body.readUtf8()
        // 30.0625 and 31.2205 are Shop.HOME's coordinates, so this proves the camera target is
        // what gets sent; the body is passed as the message so a failure shows it.
        assertTrue(body, body.contains("\"latitude\":30.0625") && body.contains("\"longitude\":31.2205"))
        // "1" is the id of the branch the backend returns for that point.
        assertEquals("1", prefs.getString("BRANCH", null))
    }

    /** When no branch delivers to the point (the map's starting point) the user is told so and stays on the map. */
    @Test fun noDeliveringBranchShowsWeDontDeliverHere() {
        // No drag here, so the map keeps its starting point, where no branch delivers.
        val activity = startPickPoint()

        rule.onNodeWithText("Deliver here").performClick()

        rule.waitForText("Sorry, we don't deliver to this area yet.")
        // The screen must still be open after the refusal, not finishing.
        assertTrue(!activity.isFinishing)
        // Null means no branch id was written.
        assertEquals(null, prefs.getString("BRANCH", null))
    }

    /** A failing delivery check shows the server's message; "Try again" asks again for the same point. */
    @Test fun failedDeliveryCheckCanBeRetried() {
        // Only the first check fails: a 500 reply whose message the screen shows word for word.
        backend.on("POST company/available-delivery", """{"message":"Delivery check failed"}""", 500)
        val activity = startPickPoint()
        rule.onNodeWithText("Deliver here").performClick()
        rule.waitForText("Delivery check failed")

        // Replaces the reply before the retry, so the second call succeeds with branch 12.
        backend.onData("POST company/available-delivery", branch(12, "Maadi"))
        rule.onNodeWithText("Try again").performClick()

        assertMovedToMain(activity)
        // Exactly two calls reach the full path: the failed one and the retry. A count of 2 also
        // rules out a second, unasked-for retry.
        assertEquals(2, backend.requests.count { it.path == "/api/v2/company/available-delivery" })
    }

    /** Searching a place lists matches; picking one moves the map there, so "Deliver here" asks for that place. */
    @Test fun searchedPlaceIsWhereDeliveryIsAskedFor() {
        val activity = startPickPoint()

        // Typing into the search field is what fetches the list of matching places.
        rule.onNodeWithText("Search for a location").performTextInput("Tahrir")
        rule.waitForText("Tahrir Square, Downtown, Cairo")
        rule.onNodeWithText("Tahrir Square, Downtown, Cairo").performClick()
        // No drag is made, so the point sent can only have come from the picked place.
        rule.onNodeWithText("Deliver here").performClick()

        assertMovedToMain(activity)
        val body = backend.request("POST company/available-delivery")!!.body.readUtf8()
        // 30.0444, 31.2357 differ from Shop.HOME, so the sent point must be the searched place's.
        assertTrue(body, body.contains("\"latitude\":30.0444") && body.contains("\"longitude\":31.2357"))
        assertEquals("2", prefs.getString("BRANCH", null)) // Downtown
    }

    /** Pickup by city and area lists that area's branches; the chosen branch (after its info) is saved and Home opens. */
    @Test fun pickupBranchChosenByCityAndArea() {
        val activity = startPickPoint()

        // Switches the screen from home delivery to branch pickup before any branch is chosen.
        rule.onNodeWithText("Pharmacy pickup").performClick()
        chooseCityArea("Giza", "Dokki")
        rule.waitForText("Ezaby Pharmacy - Dokki")
        rule.onNodeWithText("Ezaby Pharmacy - Dokki").performClick()
        // Picking a branch first shows its details; only "Select this branch" saves it.
        rule.waitForText("Select this branch")
        rule.onNodeWithText("Select this branch").performClick()

        assertMovedToMain(activity)
        // "4" is the id of the Dokki branch in the backend's places.
        assertEquals("4", prefs.getString("BRANCH", null))
    }

    /** Pickup on the map asks for branches around the map point and lists the nearest first. */
    @Test fun pickupBranchesAroundMapPointNearestFirst() {
        val activity = startPickPoint()

        // Pickup has two ways to find a branch; this one searches around the map point rather than
        // by city and area.
        rule.onNodeWithText("Pharmacy pickup").performClick()
        rule.onNodeWithText("Search on map").performClick()
        dragMapTo(activity, 30.0444, 31.2357) // Tahrir Square: Downtown 0.5 km, Zamalek 2.4 km away
        // The backend is asked only when "Search this area" is pressed, using the camera target at
        // that moment.
        rule.onNodeWithText("Search this area").performClick()
        rule.waitForText("Ezaby Pharmacy - Downtown")

        // The pickup-locations body must carry the dragged latitude, so the search used the camera
        // target.
        val body = backend.request("POST company/pickup-locations")!!.body.readUtf8()
        assertTrue(body, body.contains("\"latitude\":30.0444"))
        // Reads each row's top edge in root coordinates; a smaller top means the row sits higher
        // on the screen.
        val near = rule.onNodeWithText("Ezaby Pharmacy - Downtown").fetchSemanticsNode().boundsInRoot.top
        val far = rule.onNodeWithText("Ezaby Pharmacy - Zamalek").fetchSemanticsNode().boundsInRoot.top
        // Downtown is 0.5 km from the point and Zamalek 2.4 km, so Downtown's row must sit above
        // Zamalek's.
        assertTrue("nearest first", near < far)
        rule.onNodeWithText("Ezaby Pharmacy - Downtown").performClick()
        rule.onNodeWithText("Select this branch").performClick()
        assertMovedToMain(activity)
        assertEquals("2", prefs.getString("BRANCH", null))
    }

    /**
     * On Home the user switches the saved home delivery to pickup; the saved cycle changes, so Home names the
     * branch to pick up from. (The far-location warning needs live device location, not available here.)
     */
    @Test fun homeSwitchesDeliveryToPickup() {
        // Starts Home with the very intent the pick screen started, after Zamalek has been saved
        // as a home-delivery cycle.
        launch(deliverToZamalek())
        rule.waitForText("Pharmacy pickup")

        rule.onNodeWithText("Pharmacy pickup").performClick()

        // The text names the saved branch, which shows the cycle switched from delivery to pickup
        // at Zamalek.
        rule.waitForText("Pick up from Ezaby Pharmacy - Zamalek")
    }

    /**
     * During checkout the user changes the pickup branch by city and area and confirms; the new branch is
     * saved as the pickup cycle. Opened straight at the change-branch graph, so with no cart below, the screen closes.
     */
    @Test fun checkoutChangesPickupBranch() {
        // Only the saved delivery cycle matters here; the Home intent it returns is not used.
        deliverToZamalek()
        // The startDest extra opens checkout straight on the change-branch graph, with no cart
        // screen beneath it.
        val checkout = launch(Intent(context, CheckOutActivity::class.java)
            .putExtra(CheckOutActivity.startDest, "change_branch_graph"))

        chooseCityArea("Giza", "Dokki")
        rule.waitForText("Ezaby Pharmacy - Dokki")
        rule.onNodeWithText("Ezaby Pharmacy - Dokki").performClick()
        rule.waitForText("Select this branch")
        rule.onNodeWithText("Select this branch").performClick()
        // The branch is only replaced after "Change" is confirmed; selecting it alone is not
        // enough.
        rule.waitForText("Change")
        rule.onNodeWithText("Change").performClick()

        // With nothing beneath the change-branch graph, confirming closes the whole activity.
        rule.waitFor { checkout.isFinishing }
        assertEquals("4", prefs.getString("BRANCH", null))
        // Home is opened fresh, so the text it shows comes from the newly saved cycle.
        launch(Intent(context, MainActivity::class.java))
        rule.waitForText("Pick up from Ezaby Pharmacy - Dokki")
    }
}
