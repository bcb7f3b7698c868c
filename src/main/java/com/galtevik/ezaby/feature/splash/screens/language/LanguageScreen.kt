/*
 * Shows a first-run language picker with English and Arabic tiles and a submit button. The choice
 * lives in local remembered state, starting at "en", and switches the tile highlights and the
 * heading and button strings between their _en and _ar resources. Pressing the button sets the app
 * locale through Lingver and passes the code to the view model's isSelectDeliveryPoint. The view
 * model answers through dirLiveData. A LaunchedEffect watching that value opens the main or
 * pick-point screen and finishes this activity.
 */
package com.galtevik.ezaby.feature.splash.screens.language

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.utils.extention.moveToMain
import com.galtevik.ezaby.core.utils.extention.moveToPickPoint
import com.yariksoffice.lingver.Lingver

@Composable
fun LanguageScreen(navController: NavController, viewModel: LanguageViewModel) {
    // The host Activity is needed both to start the next screen and to finish itself once it has
    // been left.
    val activity = LocalView.current.context as Activity
    // The value starts as null until the view model emits, so the first composition navigates
    // nowhere.
    val dir = viewModel.dirLiveData.collectAsState(null).value
    // Keyed on dir, the effect only reruns when a new direction arrives, so ordinary
    // recompositions such as tile taps never repeat navigation.
    LaunchedEffect(dir) {
    when (dir) {
        LanguageNavigation.HOME -> {
            activity.moveToMain()
            activity.finish()
        }
        LanguageNavigation.PICK_POINT -> {
            // The extras this activity was started with are handed on to the pick-point screen.
            activity.moveToPickPoint(data = activity.intent.extras)
            activity.finish()
        }
        else -> {}
    }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .padding(22.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_header_blue),
            contentDescription = "",
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
        )

        // Only the tile clicks assign this, so it holds "en" or "ar". Every check below treats any
        // value other than "en" as Arabic. Because this is plain remember state, activity
        // recreation resets it to "en".
        val lang = remember { mutableStateOf("en") }
        // The heading follows the pending choice rather than the applied locale, so it previews
        // the language before submit.
        Text(
            text = stringResource(id = if (lang.value == "en") R.string.choose_language_en else R.string.choose_language_ar),
            modifier = Modifier.padding(
                top = 36.dp, bottom = 10.dp
            ),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontMedium
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both tiles take weight 1 with a square aspect ratio, so they are equal squares that
            // split the row width left after the 16dp spacer.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(ratio = 1f)
                    .border(
                        width = 1.dp,
                        color = if (lang.value == "en") secondaryColor else disableColor,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clickable { lang.value = "en" },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.more_screen_language_english),
                    color = if (lang.value == "en") secondaryColor else disableColor,
                    fontSize = 14.sp,
                    fontFamily = fontRegular
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // The != "en" test mirrors the English tile, so exactly one tile carries
            // secondaryColor at a time.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(ratio = 1f)
                    .border(
                        width = 1.dp,
                        color = if (lang.value != "en") secondaryColor else disableColor,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clickable {
                        lang.value = "ar"
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.more_screen_language_arabic),
                    color = if (lang.value != "en") secondaryColor else disableColor,
                    fontSize = 14.sp,
                    fontFamily = fontRegular
                )
            }
        }

        // This weighted spacer takes up the leftover height, pinning the button to the bottom of
        // the column.
        Spacer(modifier = Modifier.weight(1f))

        // The locale is set first, and then the view model is asked where to go. Its emission on
        // dirLiveData triggers the LaunchedEffect above.
        FillDarkBtn(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            text = stringResource(id = if (lang.value == "en") R.string.change_language_en_submit_btn else R.string.change_language_ar_submit_btn),
            onClick = {
                Lingver.getInstance().setLocale(navController.context, lang.value)
                viewModel.isSelectDeliveryPoint(lang.value)
            }
        )
    }
}
