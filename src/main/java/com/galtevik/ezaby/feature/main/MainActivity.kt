/*
 * Hosts the app's main Compose screen: a scaffold with a header and a bottom bar around a
 * navigation graph, all sharing one NavController. Other screens open it through the companion
 * helpers, which put a route under the DEST extra. On first creation, onCreate reads that extra
 * once and navigates to it. At the start destination, back either finishes the activity or, when
 * it is the task root, shows a close dialog that can end the process. On each resume on Android 13
 * and later, it passes the notification permission to checkPermission with a launcher whose result
 * is ignored.
 */
package com.galtevik.ezaby.feature.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.compose.rememberNavController
import com.galtevik.ezaby.core.compose.ui.dialog.CloseAppDialog
import com.galtevik.ezaby.core.compose.ui.header.MainHeader
import com.galtevik.ezaby.core.navigation.graph.HomeNavigationGraph
import com.galtevik.ezaby.core.utils.extention.checkPermission
import com.galtevik.ezaby.feature.main.navigation.BottomBar
import com.galtevik.ezaby.feature.main.navigation.MainScreens
import com.galtevik.ezaby.feature.main.navigation.homeBar
import dagger.hilt.android.AndroidEntryPoint
import kotlin.system.exitProcess

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.Transparent.toArgb()
        setContent {
            val navController = rememberNavController()
            // Controls whether CloseAppDialog is shown. remember keeps it across recompositions,
            // but it is not saved, so it resets to false when the activity is recreated.
            val showCancelOrderDialog = remember { mutableStateOf(false) }

            BackHandler {
                // Reached at the start destination. When another activity sits below this one,
                // back closes this activity. As task root, back opens the close-app dialog instead.
                navController.enableOnBackPressed(!isTaskRoot)
                if (isTaskRoot) {
                    showCancelOrderDialog.value = true
                } else finish()
            }

            CloseAppDialog(
                showDialog = showCancelOrderDialog.value,
            ) {
                // The callback's Boolean is the user's choice. The dialog is hidden either way,
                // and only true ends the whole process with status 0.
                showCancelOrderDialog.value = false
                if (it) exitProcess(0)
            }

            Scaffold(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxSize(),
                topBar = { MainHeader(navController) },
                bottomBar = { BottomBar(navController, homeBar) },
            ) {
                // Only the top and bottom of the Scaffold's inner padding are applied, so the
                // content clears both the header and the bottom bar.
                Surface(
                    modifier = Modifier
                        .padding(
                            top = it.calculateTopPadding(),
                            bottom = it.calculateBottomPadding(),
                        )
                        .fillMaxSize()
                ) {
                    HomeNavigationGraph(navController)
                    // Reads the route stored under DEST from the launch intent, once
                    // HomeNavigationGraph has set the graph. When the extra is absent, or the
                    // activity is recreated with its back stack restored, the graph stays as it is.
                    LaunchedEffect(this) {
                        if (savedInstanceState == null) intent.getStringExtra(dest)?.let { navController.navigate(it) }
                    }
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * registration requires. The grant result is discarded.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean -> }

    override fun onResume() {
        super.onResume()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // check entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermission(android.Manifest.permission.POST_NOTIFICATIONS, requestPermissionLauncher) {

            }
        }
    }

    companion object {
        /**
         * Intent extra key whose string value is a MainScreens route, read back in onCreate.
         */
        const val dest = "DEST"

        /**
         * With clear set, the flags remove the current task and start this activity in a new one.
         * It then becomes the task root, so back shows the close dialog rather than finishing.
         */
        fun navigateToOffer(context: Context, clear: Boolean = false) {
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(dest, MainScreens.OffersScreen.route)
                if (clear) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Same pattern as navigateToOffer, but it targets the favourites route.
         */
        fun navigateToFavourite(context: Context, clear: Boolean = false) {
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(dest, MainScreens.FavouritesScreen.route)
                if (clear) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }


        /**
         * Same pattern again, for the category route.
         */
        fun navigateToCategory(context: Context, clear: Boolean = false) {
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(dest, MainScreens.CategoryScreen.route)
                if (clear) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }

}
