/*
 * Shows a confirmation for a returned order as a full-width panel pinned to the bottom of the
 * screen. The composable takes the order id and a done callback. It ignores back presses and
 * outside taps, so the only way out is the button, which calls done. The dialog stays visible
 * until the caller stops composing it, usually in response to done.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryGreen
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography3Color

@Composable
fun SuccessReturnOrderDialog(id: Int, done: () -> Unit) {

    // Setting usePlatformDefaultWidth to false drops the platform's dialog width limit, so
    // fillMaxWidth below can span the whole screen width.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true,

            )
    ) {

        // Anchor the dialog window to the bottom of the screen
        val view = LocalView.current
        // The cast relies on a Compose Dialog's content view having a DialogWindowProvider as its
        // parent; any other parent throws ClassCastException. Setting the gravity runs again on
        // every recomposition, which is harmless because the value never changes.
        val window = (view.parent as DialogWindowProvider).window
        window.setGravity(Gravity.BOTTOM)

        // Only the top corners are rounded, because the bottom edge sits against the screen
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(screenBackground2, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                .padding(start = 22.dp, end = 22.dp, top = 14.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Draws a decorative 50 by 5 dp bar whose rect fills the canvas and is clipped to a
            // pill shape. It has no drag handling.
            Canvas(
                modifier = Modifier
                    .size(50.dp, 5.dp)
                    .clip(RoundedCornerShape(5.dp)),
                onDraw = {
                    drawRect(
                        color = disableBorderColor
                    )
                }
            )
            // The id is passed as a format argument to the string resource, so id 1024 fills the
            // title's placeholder with 1024.
            Text(
                text = stringResource(R.string.success_return_order_message_title, id),
                modifier = Modifier
                    .padding(top = 22.dp)
                    .fillMaxWidth(),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontMedium,
                textAlign = TextAlign.Start
            )
            Text(
                text = stringResource(R.string.success_return_order_message_body),
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 22.dp)
                    .fillMaxWidth(),
                color = typography3Color,
                fontSize = 14.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )
            // done is passed positionally as onClick, and it is the dialog's only exit path.
            TextButton(
                done,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(
                    text = stringResource(R.string.done),
                    modifier = Modifier,
                    color = primaryGreen,
                    fontSize = 16.sp,
                    fontFamily = fontBold
                )
            }

        }

    }
}
