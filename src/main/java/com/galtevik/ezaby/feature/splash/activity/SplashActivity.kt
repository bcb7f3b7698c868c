/*
 * Hosts the splash screen: it installs the system splash, sets Compose content that builds the
 * navigation graph through SplashNav, and keeps the NavHostController for later deep links. On
 * each resume it collects the AppUpdateState flow returned by appUpdate.checkUpdate in
 * lifecycleScope and routes every emitted state to handleUpdateState. App settings are requested
 * from the view model when no update is needed, when the check reports an error, or when the
 * update launcher returns RESULT_OK. onNewIntent forwards new intents to the stored controller,
 * which stays null until the composition has run.
 */
package com.galtevik.ezaby.feature.splash.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.galtevik.ezaby.app.update_check.AppUpdate
import com.galtevik.ezaby.app.update_check.AppUpdateState
import com.galtevik.ezaby.feature.splash.navigation.SplashNav
import com.galtevik.ezaby.feature.splash.screens.splash.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var appUpdate: AppUpdate

    private val viewModel: SplashViewModel by viewModels()
    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity is started; any result other than RESULT_OK leaves getAppSetting
     * uncalled.
     */
    private val updateAppLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == RESULT_OK)
                viewModel.getAppSetting()
        }

    private var navController: NavHostController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        setContent {
            val controller = rememberNavController()
            navController = controller

            Timber.v("there")
            Timber.v("there :%s", intent.data)
            SplashNav(
                navController = controller,
                viewModel = viewModel
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed,
        // not when it pauses.
        appUpdate
            .checkUpdate(updateAppLauncher)
            .onEach { handleUpdateState(it) }
            .launchIn(lifecycleScope)
    }

    private fun handleUpdateState(state: AppUpdateState) {
        when (state) {
            AppUpdateState.NoAppUpdate -> viewModel.getAppSetting()
            AppUpdateState.ImmediatelyAppUpdateStarted -> Toast.makeText(
                this,
                "please wait",
                Toast.LENGTH_LONG
            ).show()
            AppUpdateState.FlexibleAppUpdateStarted -> Toast.makeText(
                this,
                "please wait",
                Toast.LENGTH_LONG
            ).show()
            // Unlike Error, a failed update only notifies the user and does not call
            // getAppSetting.
            AppUpdateState.UpdateFail -> {
                Timber.v("update fail")
                Toast.makeText(this, "update fail", Toast.LENGTH_LONG).show()
            }
            is AppUpdateState.Error -> {
                viewModel.getAppSetting()
                Timber.e(state.e?.message)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.v("is nav controller")
        Timber.v("is nav controller %s", navController != null)
        Timber.v("deeplink:%s", intent.data?.path)
        // The safe call makes this a no-op if no controller has been stored yet.
        navController?.handleDeepLink(intent)
    }
}
