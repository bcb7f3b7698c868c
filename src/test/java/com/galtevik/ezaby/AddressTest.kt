package com.galtevik.ezaby

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.app.App
import com.galtevik.ezaby.feature.user.activity.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Saved addresses of a logged-in user (UserActivity, address graph). */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val cairo = """{"id":1,"name":{"ar":"القاهرة","en":"Cairo"},"areas":[{"id":11,"name":{"ar":"الزمالك","en":"Zamalek"}},{"id":12,"name":{"ar":"المعادي","en":"Maadi"}}]}"""
    private val home = """{"id":31,"name":"Home","address":"Zamalek, Cairo","apartment_number":"4","building_number":"12","floor":"2",
        |"street_name":"Nile St","landmark":"","phone":"EG,+20,01012345678","extra_phone":null,"is_default":1,
        |"coordinates":{"latitude":30.06,"longitude":31.22},"city":$cairo,"area":{"id":11,"name":{"ar":"الزمالك","en":"Zamalek"}}}""".trimMargin()

    @Before fun loggedIn() {
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("ACCESS_TOKEN", "user-token").putString("DEVICE_ID", "dev-1").commit()
        backend.onData("GET address/areas", "[$cairo]").onData("GET cart/items", "[]")
    }

    /** Opens "My addresses" as More/Profile do (UserActivity.openAddress's intent). */
    private fun openAddresses() {
        ActivityScenario.launch<UserActivity>(Intent(app, UserActivity::class.java).putExtra(UserActivity.graph, "address_graph"))
        waitText("My addresses")
    }

    /** Waits while state changes reach the screen and the main looper runs, its clock moving on. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(10_000) { Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

    private fun waitText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun field(hint: String) =
        rule.onNode(hasSetTextAction() and (hasText(hint) or hasAnyDescendant(hasText(hint))), useUnmergedTree = true)

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    private fun waitRequest(call: String) = waitFor { backend.request(call) != null }

    private fun body(call: String) = backend.request(call)!!.body.readUtf8()

    /** J52: the saved addresses are fetched with the user's token and listed with their details. */
    @Test fun savedAddressesAreListed() {
        backend.onData("GET users/address", "[$home]")
        openAddresses()
        waitText("Home")
        waitText("4-2-12 ,Nile St,Zamalek,Cairo  ")
        waitText("Default")
        assertEquals("Bearer user-token", backend.request("GET users/address")!!.getHeader("Authorization"))
    }

    /**
     * J53: a new address: the map pin (the map's centre, confirmed on the map screen), the form, city and area from
     * address/areas; saving posts it, remembers it for checkout and returns to the list.
     */
    @Test fun newAddressIsCreated() {
        backend.onData("GET users/address", "[]").onData("POST users/address", home)
        openAddresses()
        click("Add new address")
        waitText("Address details")
        waitRequest("GET address/areas")

        // The blurred map preview has a button over it that opens the map; this device has no location permission.
        rule.onNode(SemanticsMatcher("button without text") {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty()
        }).performClick()
        waitText("Don't allow")
        rule.onNodeWithText("Don't allow").performClick()
        rule.onNode(hasText("Select location") and hasClickAction()).performClick()
        waitText("Edit location")

        field("Address name (e.g. Home, Work)").performTextInput("Home")
        field("Mobile number").performTextInput("01012345678")
        click("Select city")
        rule.onNodeWithText("Cairo").performClick()
        click("Select area")
        rule.onNodeWithText("Zamalek").performClick()
        field("Street").performScrollTo().performTextInput("Nile St")
        field("Building").performScrollTo().performTextInput("12")
        field("Floor").performScrollTo().performTextInput("2")
        field("Apartment").performScrollTo().performTextInput("4")
        click("Save address")

        waitRequest("POST users/address")
        val sent = body("POST users/address")
        listOf("\"area_id\":11", "\"city_id\":1", "\"name\":\"Home\"", "\"phone\":\"EG,+20,01012345678\"", "\"street_name\":\"Nile St\"",
            "\"building_number\":\"12\"", "\"floor\":\"2\"", "\"apartment_number\":\"4\"", "\"latitude\":29.9590895", "\"longitude\":31.2598625")
            .forEach { assertTrue("$it in $sent", sent.contains(it)) }
        assertTrue(!sent.contains("address_id"))
        waitText("My addresses")
        assertEquals(31, App.lastAddressId)
    }

    /** J53: an empty form is refused field by field (map pin first) and nothing is sent. */
    @Test fun emptyAddressFormIsRefused() {
        backend.onData("GET users/address", "[]")
        openAddresses()
        click("Add new address")
        waitText("Address details")
        click("Save address")

        waitText("Please pick your location on the map")
        waitText("Please select a city")
        assertNull(backend.request("POST users/address"))
    }

    /** J54: editing a saved address opens the form filled with it; saving posts the update with the address id. */
    @Test fun savedAddressIsUpdated() {
        backend.onData("GET users/address", "[$home]").onData("POST users/address/update", home)
        openAddresses()
        waitText("Home")
        click("Edit")
        waitText("Edit address")
        waitFor { rule.onAllNodes(hasSetTextAction() and hasText("Nile St")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction() and hasText("Nile St")).performScrollTo().performTextReplacement("Corniche St")
        click("Save address")

        waitRequest("POST users/address/update")
        val sent = body("POST users/address/update")
        listOf("\"address_id\":31", "\"street_name\":\"Corniche St\"", "\"area_id\":11", "\"city_id\":1", "\"name\":\"Home\"",
            "\"phone\":\"EG,+20,01012345678\"", "\"latitude\":30.06", "\"longitude\":31.22")
            .forEach { assertTrue("$it in $sent", sent.contains(it)) }
        waitText("My addresses")
    }
}
