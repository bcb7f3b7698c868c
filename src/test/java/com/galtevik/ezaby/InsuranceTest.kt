package com.galtevik.ezaby

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class InsuranceTest {
    @get:Rule(order = 0) val noOutsideNetwork = NoOutsideNetwork()
    @get:Rule(order = 1) val backend = FakeBackend()
    @get:Rule(order = 2) val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The stand-in's user 1, returning, logged in (and verified): tokens in the app's preferences and the user row, as login stores them. */
    private fun loggedIn(verified: Boolean = true) {
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("ACCESS_TOKEN", "user-token").putString("REFRESH_TOKEN", "user-refresh").commit()
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "com.galtevik.elezaby.db").build()
        runBlocking { db.userDao().saveUser(UserDT(id = 1, name = "Sample User", phone = "01000000001", code = "EG,+20", verified = verified)) }
        db.close()
    }

    /** The stand-in holds the user's insurance profile 5, "Family", with AXA (provider 1 of its seed data) and two photos of each kind. */
    private fun familyIsSaved() {
        backend.shop.list("insuranceProfiles").add(JsonParser.parseString("""{"id":5,"owner":"user:1","name":"Family",
            "company_name":{"ar":"أكسا","en":"AXA"},"is_default":true,
            "national_images":[{"id":11,"image":"https://storage.example/n1.png"},{"id":12,"image":"https://storage.example/n2.png"}],
            "insurance_card_images":[{"id":13,"image":"https://storage.example/c1.png"},{"id":14,"image":"https://storage.example/c2.png"}],
            "selected_provider":{"id":1,"logo":"images/insurance-axa.png","name":{"ar":"أكسا","en":"AXA"}}}"""))
    }

    /** The user's insurance profiles the stand-in holds. */
    private fun shopProfiles() = synchronized(backend.shop) { backend.shop.list("insuranceProfiles").map { it.asJsonObject } }

    /** A provider tile of the "see all" list. */
    private val providerTile = hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())

    /** The provider tiles of the "see all" list: the stand-in's six providers. */
    private fun providerTiles() = providerTile.also { tiles ->
        rule.waitUntil(30_000) { rule.onAllNodes(tiles).fetchSemanticsNodes().size == 6 }
    }

    /** Starts the screen the app's own launcher asks for. */
    private fun launch(open: (Context) -> Unit): ActivityScenario<UserActivity> {
        var intent: Intent? = null
        open(object : ContextWrapper(app) { override fun startActivity(i: Intent) { intent = i } })
        return ActivityScenario.launch(intent!!)
    }

    private fun waitText(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits, letting the app's main thread run its due and delayed work (e.g. the save debounce), until [done]. */
    private fun idleUntil(done: () -> Boolean) = rule.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
        done()
    }

    /** The next activity the app starts of the given class (others started meanwhile are skipped). */
    private fun waitStarted(activity: Class<*>): Intent {
        var started: Intent? = null
        idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name }
                ?.also { started = it } != null
        }
        return started!!
    }

    /** The insurance list shows the user's profiles; starting an order hands the profile to the prescription checkout. */
    @Test fun profilesListStartsPrescriptionOrderWithProfile() {
        loggedIn()
        familyIsSaved()
        launch { UserActivity.openInsurance(it) }
        waitText("Family")
        rule.onNodeWithText("AXA").assertExists()
        rule.onNodeWithText("Add insurance").performScrollTo().performClick()
        val checkout = waitStarted(CheckOutActivity::class.java)
        assertEquals("Prescription_Graph", checkout.getStringExtra(CheckOutActivity.startDest))
        val chosen = checkout.getParcelableExtra("insurance", InsuranceProfile::class.java)!!
        assertEquals(5, chosen.id)
        assertEquals("Family", chosen.name)
    }

    /** Without a logged-in user the insurance list sends the user to log in. */
    @Test fun profilesListSendsGuestToLogin() {
        launch { UserActivity.openInsurance(it) }
        waitStarted(AuthActivity::class.java)
    }

    /** "see all" lists the insurance providers by their logos; choosing one opens a new profile form with that provider chosen. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decoded logos hold their pixels
    @Test fun providersListOpensFormForChosenProvider() {
        Glide.tearDown() // the logos an earlier test loaded are fetched again, not taken from Glide's cache
        loggedIn()
        launch { UserActivity.seeAllInsuranceProvider(it) }
        // Each tile shows its provider's logo, which the stand-in draws in a colour of its own.
        val tiles = rule.onAllNodes(providerTiles())
        rule.waitFor { (0 until 6).map { tiles[it].captureToImage().toPixelMap().run { get(width / 2, height / 2) } }.distinct().size == 6 }
        tiles[1].performClick()
        waitText("Insurance profile")
        waitText("Allianz")
    }

    /** Scrolled to its end, a providers list longer than the screen asks the server for the providers again. */
    @Test fun providersListFetchesAgainAtItsEnd() {
        loggedIn()
        repeat(14) { backend.shop.list("insuranceCompanies").add(JsonParser.parseString("""{"id":${101 + it},"logo":"images/p$it.png","name":{"ar":"P$it","en":"P$it"}}""")) }
        launch { UserActivity.seeAllInsuranceProvider(it) }
        rule.waitUntil(30_000) { rule.onAllNodes(providerTile).fetchSemanticsNodes().size > 1 }
        rule.waitForIdle()
        val providerCalls = { backend.calls("GET insurance/getCompanies").size }
        val asked = providerCalls()
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        rule.waitUntil(30_000) { providerCalls() > asked }
    }

    /** A user whose phone is not verified yet is sent to verify it before adding a profile. */
    @Test fun providerAsksUnverifiedUserToVerify() {
        loggedIn(verified = false)
        launch { UserActivity.seeAllInsuranceProvider(it) }
        rule.onAllNodes(providerTiles())[0].performClick()
        val verify = waitStarted(AuthActivity::class.java).getStringExtra(AuthActivity.startDest)!!
        assertTrue(verify, verify.startsWith("verify") && verify.contains("01000000001"))
    }

    /** A profile needs photos of both sides of the national ID; without them nothing is uploaded or sent. */
    @Test fun createProfileNeedsBothNationalIdPhotos() {
        loggedIn()
        launch { UserActivity.openInsurance(it, providerId = 1) }
        waitText("AXA")
        rule.onNode(hasSetTextAction()).performTextInput("Mine")
        rule.onNodeWithText("Add insurance").performScrollTo().performClick()
        waitText("Please upload photos of both sides")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)) // past the save debounce
        assertTrue(backend.requests.none { it.path!!.contains("saveCloudProfile") })
    }

    /** A new profile with two national-ID and two card photos from the gallery uploads them, saves the profile and starts a prescription order with it. */
    @Test fun createProfileWithPhotos() {
        loggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val scenario = launch { UserActivity.openInsurance(it, providerId = 1) }
        waitText("AXA")
        rule.onNode(hasSetTextAction()).performTextInput("Mine")
        repeat(2) { pickFromGallery(scenario, section = 0) }
        repeat(2) { pickFromGallery(scenario, section = 1) }

        rule.onNodeWithText("Add insurance").performScrollTo().performClick()
        idleUntil { shopProfiles().isNotEmpty() }
        val saved = shopProfiles().single()
        assertEquals("Mine" to 1, saved["name"].asString to saved["selected_provider"].asJsonObject["id"].asInt)
        // Two photos of each kind, each handed to the server, which serves it back.
        listOf("national_images" to "insurance_profile/1/national_id/", "insurance_card_images" to "insurance_profile/1/insurance_card/")
            .forEach { (key, folder) ->
                val paths = saved[key].asJsonArray.map { it.asJsonObject["image"].asString.substringAfter("/files/files/69/") }
                assertEquals(key, 2, paths.size)
                paths.forEach { assertTrue(it, it.startsWith(folder) && backend.shop.files.containsKey("files/69/$it")) }
            }

        val checkout = waitStarted(CheckOutActivity::class.java)
        assertEquals(saved["id"].asInt, checkout.getParcelableExtra("insurance", InsuranceProfile::class.java)!!.id)
    }

    /** When saving a new profile fails, saving again sends it once more without uploading its photos again. */
    @Test fun createProfileAgainAfterFailedSaveKeepsUploads() {
        loggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        backend.on("POST insurance/saveCloudProfile", """{"message":"Could not save the profile"}""", code = 500)
        val scenario = launch { UserActivity.openInsurance(it, providerId = 1) }
        waitText("AXA")
        rule.onNode(hasSetTextAction()).performTextInput("Mine")
        repeat(2) { pickFromGallery(scenario, section = 0) }
        repeat(2) { pickFromGallery(scenario, section = 1) }
        val uploads = { backend.requests.count { it.method == "PUT" } }
        val saves = { backend.requests.count { it.path!!.endsWith("insurance/saveCloudProfile") } }

        rule.onNodeWithText("Add insurance").performScrollTo().performClick()
        idleUntil { saves() == 1 }
        waitText("Could not save the profile")
        assertEquals(4, uploads())
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Add insurance").performScrollTo().performClick()
        idleUntil { saves() == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)) // past the save debounce
        rule.waitForIdle()

        assertEquals(4 to 2, uploads() to saves())
    }

    /** Taps the upload button of a photo section, chooses the gallery and returns a picture from it. */
    private fun pickFromGallery(scenario: ActivityScenario<UserActivity>, section: Int) {
        rule.onAllNodes(hasContentDescription("upload"))[section].performScrollTo().performClick()
        rule.onNodeWithText("Attach image").performClick()
        rule.waitForIdle()
        val picture = File(app.cacheDir, "picked-${System.nanoTime()}.png")
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture)
        val uri = Uri.parse("content://com.example.gallery/images/${picture.name}")
        scenario.onActivity {
            shadowOf(it.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(picture) }
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        rule.waitForIdle()
    }

    /** Editing a profile loads it, and saving sends the change for that profile, then returns to the list. */
    @Test fun editProfile() {
        loggedIn()
        familyIsSaved()
        launch { UserActivity.openInsurance(it) }
        waitText("Family")
        rule.onNodeWithText("Edit").performClick()
        waitText("Save changes")
        rule.waitUntil(30_000) { rule.onAllNodes(hasSetTextAction() and hasText("Family")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction() and hasText("Family")).performTextReplacement("Parents")
        rule.onNodeWithText("Save changes").performScrollTo().performClick()
        // Back on the list, which is loaded again.
        idleUntil { rule.onAllNodesWithText("Save changes").fetchSemanticsNodes().isEmpty() }
        waitText("Insurance profiles")
        waitText("Parents")
        val saved = shopProfiles().single()
        assertEquals(Triple(5, "Parents", 1), Triple(saved["id"].asInt, saved["name"].asString, saved["selected_provider"].asJsonObject["id"].asInt))
        assertEquals(2, saved["national_images"].asJsonArray.size())
    }

    /** Deleting a profile from its edit form deletes it on the server and returns to the list. */
    @Test fun deleteProfile() {
        loggedIn()
        familyIsSaved()
        launch { UserActivity.openInsurance(it) }
        waitText("Family")
        rule.onNodeWithText("Edit").performClick()
        waitText("Delete insurance profile")
        idleUntil { backend.request("GET insurance/profile/5") != null } // the form has its profile
        rule.onNodeWithText("Delete insurance profile").performScrollTo().performClick()
        idleUntil { rule.onAllNodesWithText("Delete insurance profile").fetchSemanticsNodes().isEmpty() }
        waitText("Insurance profiles")
        assertTrue(shopProfiles().isEmpty())
    }
}
