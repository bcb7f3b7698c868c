/*
 * Shows the splash branding and moves the user on when the view model's state flags ask: to the
 * main activity, to the pick-point screen, or to the language route in this nav graph. When a
 * deep-link bundle is given, its data is copied into the activity intent as type and action_id
 * extras, and its URI is logged. The pick-point move passes the intent's extras along, so it
 * carries those values.
 */
package com.galtevik.ezaby.feature.splash.screens.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.galtevik.ezaby.app.domain.data.getDeeplinkType
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.utils.extention.moveToMain
import com.galtevik.ezaby.core.utils.extention.moveToPickPoint

@Composable
fun SplashScreenUi(navController: NavController, viewModel: SplashViewModel, bundle: Bundle? = null) {
    // Casting the view's context to Activity throws ClassCastException if it is not one.
    val activity = LocalView.current.context as Activity
    // A link's source and id lead moveToMain as a notification's type and action_id do.
    LaunchedEffect(key1 = bundle) {
        // With no bundle or no "source" string the effect ends, so no extras are added and nothing
        // is logged.
        val source = bundle?.getString("source") ?: return@LaunchedEffect
        // An unknown source gives a null type, which is still stored as the extra.
        activity.intent.putExtra("type", getDeeplinkType(source)?.value).putExtra("action_id", bundle.getString("id"))
        // Only the deep-link intent's data URI is logged; a missing intent or data skips logging.
        bundle.getParcelable(NavController.KEY_DEEP_LINK_INTENT, Intent::class.java)?.data?.let { viewModel.logDeepLink(it.toString()) }
    }

    // Each effect is keyed on its flag, so it reruns whenever that flag changes but acts only once
    // the flag is true.
    LaunchedEffect(key1 = viewModel.uiState.moveToHome, block = {
        if (viewModel.uiState.moveToHome) {
            activity.moveToMain()
            // Finishing removes the splash, so back does not return to it.
            activity.finish()
        }
    })

    LaunchedEffect(key1 = viewModel.uiState.moveToPickup, block = {
        if (viewModel.uiState.moveToPickup) {
            activity.moveToPickPoint(data = activity.intent.extras)
            activity.finish()
        }
    })

    LaunchedEffect(key1 = viewModel.uiState.moveToLanguage, block = {
        if (viewModel.uiState.moveToLanguage) {
            // This stays in the same activity and nav graph, so the splash is not finished here.
            navController.navigate("language")
        }
    })

    // The gradient runs left to right from the primary colour to the secondary colour, with both
    // images centred.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = Brush.horizontalGradient(colors = listOf(primaryColor, secondaryColor))),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_header_white),
            contentDescription = "logo",
            modifier = Modifier.padding(24.dp)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_splash_banner),
            contentDescription = "logo",
            modifier = Modifier.padding(24.dp)
        )
    }
}
