package com.galtevik.ezaby

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.LifecycleCamera
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.product.activity.SearchActivity
import com.galtevik.ezaby.feature.product.scan.BarCodeAnalyser
import com.galtevik.ezaby.feature.product.scan.ScanActivity
import com.google.gson.JsonObject
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A returning guest: the stored token of the guest's session. */
    @Before fun guest() {
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString("ACCESS_TOKEN", "guest-token").commit()
    }

    /** The guest's recent searches the shop holds, oldest first. */
    private fun recentSearches() = backend.shop.list("recentSearches").map { it.asJsonObject }
        .filter { it["owner"].asString == "guest:dev-1" }.map { it["value"].asString }

    private fun search() = ActivityScenario.launch(SearchActivity::class.java)

    private fun searchField() = rule.onNode(hasSetTextAction())

    private fun waitForText(text: String) = try {
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" not shown; requests: ${backend.requests.map { "${it.method} ${it.path}" }}", e)
    }

    private fun waitForGone(text: String) = rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Waits for the app's own work: the main looper runs only while Compose is asked for idleness. */
    private fun waitFor(condition: () -> Boolean) = try {
        rule.waitUntil(30_000) { rule.waitForIdle(); condition() }
    } catch (e: Throwable) {
        throw AssertionError("requests: ${backend.requests.map { "${it.method} ${it.path}" }}", e)
    }

    private fun <A : android.app.Activity> nextStarted(scenario: ActivityScenario<A>): Intent? {
        var next: Intent? = null
        scenario.onActivity { next = shadowOf(it).nextStartedActivity }
        return next
    }

    /**
     * Suggestions are asked for once 3 letters are typed; submitting opens the product list for the text, which
     * searches the shop for it, and the shop keeps it as a recent search.
     */
    @Test fun typedSearchSuggestsThenListsResults() {
        search().use { scenario ->
            searchField().performTextInput("zi")
            Thread.sleep(700) // longer than the app's 500 ms typing pause
            rule.waitForIdle()
            assertNull(backend.request("POST products/search/autocomplete"))

            searchField().performTextInput("n")
            waitForText("VitaMax Zinc 30 capsules")
            assertEquals("""{"query":"zin"}""", backend.request("POST products/search/autocomplete")!!.body.readUtf8())

            searchField().performImeAction()
            val list = nextStarted(scenario)!!
            assertEquals(ProductActivity::class.java.name, list.component!!.className)
            assertTrue(list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!, list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.contains("searchQuery=zin"))
            ActivityScenario.launch<ProductActivity>(list).use {
                // The list screen the activity starts on before it opens the search's route may ask for its own
                // (empty) search first, so the request for the typed text is looked for.
                val search = { backend.calls("POST products/search").firstOrNull { it.body.clone().readUtf8() == """{"query":"zin"}""" } }
                waitFor { search() != null }
                assertEquals("1", search()!!.requestUrl!!.queryParameter("page"))
                waitForText("VitaMax Zinc 30 capsules")
                assertEquals(listOf("zin"), recentSearches())
            }
        }
    }

    /** Waits until the server has received [n] removals of recent searches. */
    private fun deletes(n: Int) = rule.waitUntil(30_000) {
        rule.waitForIdle(); backend.requests.count { it.method == "DELETE" && it.path!!.contains("search/recent") } == n
    }

    /** The shop's popular and the guest's recent searches are shown; a popular one searches for its text; a recent one can be removed, then all cleared. */
    @Test fun popularAndRecentSearchesCanBeUsedAndRemoved() {
        listOf("panadol", "zinc").forEach { value ->
            backend.shop.list("recentSearches").add(JsonObject().apply {
                addProperty("id", backend.shop.newId()); addProperty("owner", "guest:dev-1"); addProperty("value", value)
            })
        }
        search().use { scenario ->
            waitForText("Vitamin C")
            waitForText("panadol")
            rule.onNodeWithText("Vitamin C").performClick()
            val list = nextStarted(scenario)!!
            assertTrue(list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!, list.getStringExtra(ProductActivity.ROUTE_CONSTANT)!!.contains("searchQuery=Vitamin%20C"))

            rule.onNode(hasContentDescription("") and hasClickAction() and hasAnyAncestor(hasText("zinc"))).performClick()
            waitForGone("zinc")
            deletes(1)
            assertEquals(listOf("panadol"), recentSearches())
            waitForText("panadol") // the other recent search stays

            rule.onNodeWithText("Clear").performClick()
            waitForGone("panadol")
            deletes(2)
            // No id: the whole recent list is deleted.
            assertEquals("{}", backend.request("DELETE products/search/recent")!!.body.readUtf8())
            assertEquals(emptyList<String>(), recentSearches())
        }
    }

    /** A search without suggestions says so and offers the new arrivals instead. */
    @Test fun searchWithoutSuggestionsShowsNewArrivals() {
        search().use {
            searchField().performTextInput("xyz")
            waitForText("We couldn't find any results")
            waitForText("DermaPure Micellar Water 100ml") // the newest product
            rule.onNodeWithText("New arrivals").assertExists()
            assertEquals("1", backend.request("GET products/search/Arrival")!!.requestUrl!!.queryParameter("page"))
        }
    }

    /** A back camera in Robolectric's camera service, described just enough for CameraX to bind to it. */
    private fun addBackCamera() {
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
    }

    /** The callback of the scanner's barcode analyser, as CameraX holds it in the ImageAnalysis bound for the scanner. */
    @Suppress("UNCHECKED_CAST")
    private fun scannerCallback(): ((List<Barcode>) -> Unit)? {
        val repository = Class.forName("androidx.camera.lifecycle.LifecycleCameraRepository")
        val instance = repository.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        val cameras = repository.getDeclaredMethod("getLifecycleCameras").apply { isAccessible = true }.invoke(instance) as Collection<LifecycleCamera>
        val analysis = cameras.flatMap { it.useCases }.filterIsInstance<ImageAnalysis>().firstOrNull() ?: return null
        val analyser = ImageAnalysis::class.java.getDeclaredField("mSubscribedAnalyzer").apply { isAccessible = true }.get(analysis)
        return BarCodeAnalyser::class.java.getDeclaredField("onBarcodeDetected").apply { isAccessible = true }.get(analyser) as (List<Barcode>) -> Unit
    }

    /** A barcode as ML Kit reports a decoded EAN-13 of [code]. */
    private fun barcode(code: String) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
        when (method.name) { "getRawValue", "getDisplayValue" -> code; "getFormat" -> Barcode.FORMAT_EAN_13; "getValueType" -> Barcode.TYPE_PRODUCT; else -> null }
    } as BarcodeSource)

    /**
     * The scan icon opens the scanner, which binds the camera (its preview stays black here) and the barcode
     * analyser. ML Kit can't decode frames here, so the test hands the analyser's callback the barcode ML Kit would
     * report: the product of that code is opened and fetched as a barcode.
     */
    @Test fun scannedBarcodeOpensItsProduct() {
        startProviders()
        addBackCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scan = search().use { scenario ->
            rule.onNode(hasContentDescription("") and hasClickAction() and hasAnySibling(hasContentDescription("searchIcon")), useUnmergedTree = true).performClick()
            nextStarted(scenario)!!
        }
        assertEquals(ScanActivity::class.java.name, scan.component!!.className)
        ActivityScenario.launch<ScanActivity>(scan).use { scanner ->
            waitFor { scannerCallback() != null }
            var opened: Intent? = null
            scanner.onActivity { scannerCallback()!!(listOf(barcode("6221000000112"))); opened = shadowOf(it).nextStartedActivity }
            ActivityScenario.launch<ProductActivity>(opened!!).use {
                waitForText("VitaMax Vitamin C 1000mg 20 effervescent tablets")
                assertEquals("1", backend.request("GET products/6221000000112")!!.requestUrl!!.queryParameter("type"))
            }
        }
    }
}
