/*
 * Shows the confirmation screen after an order is placed: an animation, a heading built from the
 * order id, the caller's message and two buttons. The system back press, "track order" and
 * "continue shopping" all end by finishing the hosting activity, so none of them returns the user
 * to the checkout screens behind it.
 */
package com.galtevik.ezaby.feature.checkout.success

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.utils.extention.moveToMain
import com.galtevik.ezaby.feature.user.activity.UserActivity

@Composable
fun PlaceOrderSuccessScreen(navController: NavController, id: Int = 0, msg: String = "") {
    // The composition loads asynchronously, so this value is null at first and the animation area
    // stays blank until it arrives.
    val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.order_placed_animation))
    // The cast assumes the composable is hosted directly in an Activity; any other context type
    // throws a ClassCastException here.
    val activity = LocalContext.current as Activity
    // Back is intercepted so it leads to the main screen the same way the shopping button does.
    // The next screen is started before this activity is finished.
    BackHandler {
        activity.moveToMain(true)
        activity.finish()
    }
    Column(
        modifier = Modifier.fillMaxSize().background(color = white).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth plus aspectRatio(1F) makes a square whose side is the screen width minus
        // 80dp of padding. ContentScale.Inside only shrinks the animation to fit and never
        // enlarges it.
        LottieAnimation(
            composition = lottieComposition, modifier = Modifier.padding(40.dp).fillMaxWidth().aspectRatio(1F), contentScale = ContentScale.Inside
        )
        // The id is passed as the format argument of the string resource, so a caller that omits
        // it gets a heading showing 0.
        Text(
            text = stringResource(R.string.order_place_screen_hint, id),
            modifier = Modifier.padding(start = 14.dp, top = 8.dp, end = 14.dp).fillMaxWidth(),
            color = secondaryColor,
            fontSize = 24.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center
        )
        // An empty msg still renders an empty Text, and its 29dp top padding is kept.
        Text(
            text = msg,
            modifier = Modifier.padding(start = 14.dp, top = 29.dp, end = 14.dp).fillMaxWidth(),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Start
        )
        // The order screen is opened with the same id first. This activity is then finished so
        // that pressing back there does not return here.
        OutLineBtn(
            Modifier.padding(start = 22.dp, top = 48.dp, end = 22.dp).fillMaxWidth(),
            stringResource(R.string.order_place_screen_track_order),
            onClick = {
                UserActivity.openOrderById(activity, id)
                activity.finish()
            })
        // The 48dp bottom padding leaves space below the last button when the column is scrolled
        // to the end.
        OutLineBtn(
            Modifier.padding(start = 22.dp, top = 32.dp, end = 22.dp, bottom = 48.dp).fillMaxWidth(),
            stringResource(R.string.order_place_screen_shopping),
            onClick = {
                activity.moveToMain(true)
                activity.finish()
            })
    }
}
