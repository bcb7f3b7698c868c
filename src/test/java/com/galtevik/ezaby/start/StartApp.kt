/*
 * Runs one start of the app as a Robolectric test. The class-wide setup starts ShopServer and
 * writes its URL to the properties ezaby.apiUrl and ezaby.authUrl before anything launches, and
 * the class-wide teardown stops it. start prepares the emulated device and then loops: it launches
 * an intent, lets follow watch that activity and take the next intent it starts, and stops when
 * follow returns null. The shots counter runs over all activities, so the file names keep one
 * order for the whole run.
 */
package com.galtevik.ezaby.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtevik.ezaby.feature.splash.activity.SplashActivity
import com.galtevik.ezaby.startProviders
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import shopserver.ShopServer

/**
 * Starts the program, as the README says: the shop server stand-in of stubs/ on a free port of this machine, then
 * App and the launcher SplashActivity under Robolectric, pointed at that server. It follows the app (into the
 * activities it starts) until a screen waits for the user, and writes a PNG of each screen it shows to
 * target/screens/. Run it with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    companion object {
        private lateinit var server: ShopServer

        @BeforeClass @JvmStatic fun startServer() {
            server = ShopServer().start()
            System.setProperty("ezaby.apiUrl", server.url)
            System.setProperty("ezaby.authUrl", server.url)
            println("Shop server stand-in: ${server.url}")
        }

        @AfterClass @JvmStatic fun stopServer() {
            server.stop()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit 4 makes one instance per test method, and each instance clears and recreates the
     * folder, so only this run's screens remain.
     */
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shots = 0

    @Test fun start() {
        // The device is online, and has no Play Store (the in-app update check fails and the start goes on).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(app).declareActionUnbindable("com.google.android.play.core.install.BIND_UPDATE_SERVICE")
        // The manifest's providers start ML Kit and the Facebook SDK, as Android does when the app's process starts.
        startProviders()

        var intent: Intent? = Intent(app, SplashActivity::class.java)
        while (intent != null) {
            val scenario = ActivityScenario.launch<Activity>(intent)
            intent = follow(scenario)
        }
    }

    /**
     * Shows the activity's screens until one stays unchanged for two seconds (or a minute passes); gives the activity
     * it starts, if any.
     */
    private fun follow(scenario: ActivityScenario<Activity>): Intent? {
        var last: Bitmap? = null
        var stableSince = System.currentTimeMillis()
        // The minute caps each activity, so a screen that never settles, such as one with a
        // running animation, still ends the loop.
        val end = stableSince + 60_000
        // The loop goes on while the last change is under 2 s old and the minute is not over. For
        // example, a frame that changes at 0.5 s restarts the wait, so if nothing changes after it
        // the loop ends near 2.5 s.
        while (System.currentTimeMillis() - stableSince < 2_000 && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the paused main looper, so posted work, layout and activity
            // starts happen before the check and the drawing.
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric removes the intent it returns here, so each started activity is handed
            // back once, and the current screen is not drawn again.
            shadowOf(app).nextStartedActivity?.let { return it }
            var name = ""
            var image: Bitmap? = null
            scenario.onActivity { activity ->
                name = activity.javaClass.simpleName
                val view = activity.window.decorView
                image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            }
            // The first frame always counts as changed, and each changed frame is saved and
            // restarts the 2 s wait.
            if (last == null || !image!!.sameAs(last)) {
                last = image
                stableSince = System.currentTimeMillis()
                // The two-digit number keeps the files in the order shown; for example, a third
                // screen drawn by SplashActivity becomes 03-SplashActivity.png.
                val file = File(screens, "%02d-%s.png".format(++shots, name))
                // PNG is lossless, so Android ignores the quality 100.
                file.outputStream().use { image!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screen: $file")
            }
            Thread.sleep(100)
        }
        println("Waiting for the user on the screen last written.")
        return null
    }
}
