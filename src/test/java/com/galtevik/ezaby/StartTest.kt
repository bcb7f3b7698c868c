package com.galtevik.ezaby

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.galtevik.ezaby.feature.splash.activity.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule(order = 0) val backend = FakeBackend()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<SplashActivity>()

    /** J1: the first start opens a guest session for this device, then asks for the language. */
    @Test fun firstStartCreatesGuestSessionThenAsksForLanguage() {
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Choose your language").fetchSemanticsNodes().isNotEmpty() }
        val guest = backend.request("POST guest")!!.body.readUtf8()
        assertTrue(guest, guest.contains("customer_id"))
    }
}
