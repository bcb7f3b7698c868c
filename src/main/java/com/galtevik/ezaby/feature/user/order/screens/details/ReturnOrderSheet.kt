/*
 * Shows a dialog anchored to the bottom of the screen, where the user confirms returning an order
 * and may add a comment. The result goes back through a single callback. The caller controls
 * visibility with show, and nothing is composed while it is false. The typed comment lives in
 * remembered state inside that branch, so it starts empty each time the sheet is shown again.
 * Every exit path calls onAction: the confirming button passes true with the current text, while
 * the close button, back press and outside tap pass false and null. The sheet never hides itself,
 * so the caller must set show to false in response.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType

/**
 * In onAction, the Boolean tells whether the return was confirmed, and the String is the comment
 * on confirmation or null otherwise.
 */
@Composable
fun ReturnOrderSheet(
    show: Boolean,
    onAction: (Boolean, String?) -> Unit
) {

    // Closing the sheet works by the caller flipping show, which drops the Dialog from
    // composition.
    if (show) {
        // The state is declared inside the show branch, so hiding discards it. An empty string,
        // not null, is sent when the user confirms without typing.
        var comment by remember { mutableStateOf("") }

        // The dismiss flags send back presses and outside taps to onDismissRequest, which reports
        // a cancel. Turning off usePlatformDefaultWidth lets fillMaxWidth span the full screen
        // width instead of the platform's narrower dialog width.
        Dialog(
            onDismissRequest = { onAction(false, null) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
            content = {
                // Anchor the dialog window to the bottom of the screen so it behaves like a sheet
                val parentView = LocalView.current
                (parentView.parent as DialogWindowProvider).window.setGravity(Gravity.BOTTOM)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = screenBackground2,
                            shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                        )
                        .padding(start = 22.dp, top = 14.dp, end = 22.dp, bottom = 22.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {

                    // A 50 by 5 dp bar drawn at the top as a sheet handle, with its corners
                    // rounded by the clip. It has no drag handling.
                    Canvas(
                        modifier = Modifier
                            .size(50.dp, 5.dp)
                            .clip(RoundedCornerShape(5.dp))
                    ) {
                        drawRect(
                            color = disableBorderColor
                        )
                    }

                    Text(
                        text = stringResource(R.string.return_order_msg),
                        modifier = Modifier
                            .padding(top = 22.dp)
                            .fillMaxWidth(),
                        color = typography1Color,
                        fontSize = 16.sp,
                        fontFamily = fontMedium,
                        textAlign = TextAlign.Start
                    )


                    // Each keystroke writes back into comment, which recomposes the field with the
                    // new value. Because the input is optional, nothing checks it for blankness or
                    // length before submitting.
                    InputFiledElement(
                        modifier = Modifier
                            .padding(top = 22.dp)
                            .fillMaxWidth(),
                        value = comment,
                        hint = stringResource(R.string.order_details_screen_retun_comment),
                        instruction = stringResource(R.string.optional),
                        imeAction = ImeAction.Done,
                        inputType = InputType.TEXT_FILED,
                        onValueChange = {
                            comment = it
                        },
                    )

                    // This is the only path that reports true, and it passes the comment exactly
                    // as typed, without trimming.
                    TextButton(
                        onClick = {
                            onAction.invoke(true, comment)
                        }, modifier = Modifier
                            .padding(top = 16.dp)
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Text(
                            text = stringResource(R.string.cancel),
                            color = white,
                            fontSize = 16.sp,
                            fontFamily = fontMedium
                        )
                    }

                    // Gives the same result as dismissing the dialog, so the caller cannot tell
                    // the two apart.
                    TextButton(
                        onClick = {
                            onAction.invoke(false, null)
                        }, modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Text(
                            text = stringResource(R.string.action_close),
                            color = primaryColor,
                            fontSize = 16.sp,
                            fontFamily = fontMedium
                        )
                    }

                }
            }
        )
    }
}
