/*
 * Drives UserActivity's saved-addresses screens end to end against FakeBackend, whose "addresses"
 * list both seeds the screen and records what the app saved. Each test stores a token so the user
 * counts as logged in, and may seed address 31. It then opens the list through openAddresses and
 * checks either the rendered text or the addresses left in the fake backend. Waits go through
 * waitLooping helpers rather than fixed delays, since each screen fills in only after its request
 * answers.
 */
package com.galtevik.ezaby

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.app.App
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved addresses of a logged-in user (UserActivity, address graph): the stand-in's user 1, cities and areas of its seed data. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    /**
     * FakeBackend is the outer rule, so it is set up before the compose rule and before any
     * activity starts calling it.
     */
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before fun loggedIn() {
        // commit() writes synchronously, so the token and device id are in place before the
        // activity launched later reads them.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("ACCESS_TOKEN", "user-token").putString("DEVICE_ID", "dev-1").commit()
    }

    /** The stand-in holds the user's saved address 31, "Home" in Zamalek (Cairo), served by branch 1. */
    private fun homeIsSaved() {
        // The phone is stored as "country,code,number", the same form a new address is saved in.
        // Apartment 4, floor 2 and building 12 feed the list line checked in
        // savedAddressesAreListed.
        backend.shop.list("addresses").add(JsonParser.parseString("""{"id":31,"owner":"user:1","name":"Home","address":"12 Nile St, Zamalek, Cairo",
            "apartment_number":"4","building_number":"12","floor":"2","street_name":"Nile St","landmark":"","phone":"EG,+20,01012345678",
            "extra_phone":null,"is_default":1,"coordinates":{"latitude":30.06,"longitude":31.22},"cityId":1,"areaId":11,"storeId":1}"""))
    }

    /** The user's addresses the stand-in holds. */
    private fun shopAddresses() = synchronized(backend.shop) {
        // Reads under backend.shop's lock, so the list is not read while another thread holding
        // that lock changes it.
        backend.shop.list("addresses").map { it.asJsonObject }.filter { it["owner"].asString == "user:1" }
    }

    /**
     * Opens "My addresses" as More/Profile do (UserActivity.openAddress's intent), and waits for the list: its "Add new
     * address" button hides while the addresses load.
     */
    private fun openAddresses() {
        // The "address_graph" extra picks the navigation graph UserActivity starts in.
        ActivityScenario.launch<UserActivity>(Intent(app, UserActivity::class.java).putExtra(UserActivity.graph, "address_graph"))
        rule.waitLoopingText("My addresses")
        // Waiting for the fetch as well as the title keeps the later text checks from racing the
        // load.
        waitRequest("GET users/address")
        rule.waitLoopingText("Add new address")
    }

    private fun waitRequest(call: String) = rule.waitLooping { backend.request(call) != null }

    /** The user's saved addresses are fetched and listed with their details. */
    @Test fun savedAddressesAreListed() {
        homeIsSaved()
        openAddresses()
        rule.waitLoopingText("Home")
        // The list line joins apartment-floor-building, then street, area and city. Seed values 4,
        // 2, 12, "Nile St", Zamalek and Cairo give "4-2-12 ,Nile St,Zamalek,Cairo  ", trailing
        // spaces included.
        rule.waitLoopingText("4-2-12 ,Nile St,Zamalek,Cairo  ")
        rule.waitLoopingText("Default")
    }

    /**
     * A new address: the map pin (a place found by the map's search, confirmed on the map screen), the form, city
     * and area from address/areas; saving creates it on the server, remembers it for checkout and returns to the list.
     */
    @Test fun newAddressIsCreated() {
        openAddresses()
        rule.click("Add new address")
        rule.waitLoopingText("Address details")
        waitRequest("GET address/areas")

        // The blurred map preview has a button over it that opens the map; this device has no location permission.
        rule.onNode(SemanticsMatcher("button without text") {
            // Matches the only button with no text, the one over the map preview; an absent Text
            // property and an empty one both count.
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty()
        }).performClick()
        rule.waitLoopingText("Don't allow")
        // Denying leaves the map without a current position, so the search below is what sets the
        // pin.
        rule.onNodeWithText("Don't allow").performClick()
        // the map opens far from any branch's delivery area; the search moves it to a place in Zamalek
        rule.field("Search for a location").performTextInput("Cairo Tower")
        rule.waitLoopingText("Cairo Tower, Zamalek, Cairo")
        rule.onNodeWithText("Cairo Tower, Zamalek, Cairo").performClick()
        // Requiring a click action picks the button rather than any other node that reads "Select
        // location".
        rule.onNode(hasText("Select location") and hasClickAction()).performClick()
        rule.waitLoopingText("Edit location")

        rule.field("Address name (e.g. Home, Work)").performTextInput("Home")
        rule.field("Mobile number").performTextInput("01012345678")
        rule.click("Select city")
        rule.onNodeWithText("Cairo").performClick()
        rule.click("Select area")
        rule.onNodeWithText("Zamalek").performClick()
        rule.field("Street").performScrollTo().performTextInput("Nile St")
        rule.field("Building").performScrollTo().performTextInput("12")
        rule.field("Floor").performScrollTo().performTextInput("2")
        rule.field("Apartment").performScrollTo().performTextInput("4")
        rule.click("Save address")

        // Waits for the address to reach the fake backend first, because the list title alone
        // could show before the save lands.
        rule.waitLooping { shopAddresses().isNotEmpty() }
        rule.waitLoopingText("My addresses")
        val saved = shopAddresses().single()
        listOf("name" to "Home", "phone" to "EG,+20,01012345678", "cityId" to "1", "areaId" to "11", "street_name" to "Nile St",
            "building_number" to "12", "floor" to "2", "apartment_number" to "4")
            .forEach { (key, value) -> assertEquals(key, value, saved[key].asString) }
        val pin = saved["coordinates"].asJsonObject
        // The pin is the searched place's coordinates (30.0459, 31.2243), not the seed address's
        // 30.06/31.22, so the map search set it.
        assertEquals(30.0459 to 31.2243, pin["latitude"].asDouble to pin["longitude"].asDouble)
        // The id the fake backend assigned must be the one the app kept in App.lastAddressId.
        assertEquals(saved["id"].asInt, App.lastAddressId)
    }

    /** An empty form is refused field by field (map pin first) and nothing is sent. */
    @Test fun emptyAddressFormIsRefused() {
        openAddresses()
        rule.click("Add new address")
        rule.waitLoopingText("Address details")
        rule.click("Save address")

        // Per-field errors appear, the map pin's message included, without any request being made.
        rule.waitLoopingText("Please pick your location on the map")
        rule.waitLoopingText("Please select a city")
        // No create request reached the backend, so the refusal happened on the device.
        assertNull(backend.request("POST users/address"))
    }

    /** Editing a saved address opens the form filled with it; saving updates that address on the server. */
    @Test fun savedAddressIsUpdated() {
        homeIsSaved()
        openAddresses()
        rule.waitLoopingText("Home")
        rule.click("Edit")
        rule.waitLoopingText("Edit address")
        // The form fills in after the address loads; editing before "Nile St" shows would type
        // into an empty field.
        rule.waitLooping { rule.onAllNodes(hasSetTextAction() and hasText("Nile St")).fetchSemanticsNodes().isNotEmpty() }
        // Replacement rather than input, so the street reads "Corniche St" and not the two strings
        // joined.
        rule.onNode(hasSetTextAction() and hasText("Nile St")).performScrollTo().performTextReplacement("Corniche St")
        rule.click("Save address")

        rule.waitLoopingText("My addresses")
        // The same list format as above with the new street shows that the list was reloaded after
        // saving.
        rule.waitLoopingText("4-2-12 ,Corniche St,Zamalek,Cairo  ")
        val saved = shopAddresses().single()
        // The id stays 31, so the saved address was updated rather than a second one created;
        // single() would also fail on two.
        listOf("id" to "31", "street_name" to "Corniche St", "name" to "Home", "cityId" to "1", "areaId" to "11", "building_number" to "12")
            .forEach { (key, value) -> assertEquals(key, value, saved[key].asString) }
    }

    /** Saving an edited address unchanged keeps its address text on the server. */
    @Test fun unchangedAddressKeepsItsText() {
        homeIsSaved()
        // Once the stored text differs from anything the fields would compose, the assertion below
        // can tell the saved text apart from a rebuilt one.
        shopAddresses().single().addProperty("address", "12 Nile St, next to the Marriott")
        openAddresses()
        rule.waitLoopingText("Home")
        rule.click("Edit")
        rule.waitLoopingText("Edit address")
        rule.waitLooping { rule.onAllNodes(hasSetTextAction() and hasText("Nile St")).fetchSemanticsNodes().isNotEmpty() }
        rule.click("Save address")

        // Waits for the update request itself before reading the fake backend's copy.
        waitRequest("POST users/address/update")
        assertEquals("12 Nile St, next to the Marriott", shopAddresses().single()["address"].asString)
    }
}
