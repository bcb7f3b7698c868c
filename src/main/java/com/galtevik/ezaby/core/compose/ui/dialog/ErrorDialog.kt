/*
 * Two Compose dialogs share one layout. Each is a sheet pinned to the bottom of the screen with
 * rounded top corners, a handle bar, a warning image, a centered message, an outlined primary
 * button and a bold text button. ErrorDialog draws only for a non-null APIError, takes its text
 * from that error, and sends button taps to the error's own action callbacks.
 * ConfirmPermissionDialog always draws and reports the user's choice as true or false through
 * onAction. Each button calls setShowDialog(false) before its callback, so the caller owns the
 * visibility state and should stop composing the dialog once told.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.network.APIError

/**
 * Composes nothing when e is null, so a caller can keep this in the tree and hide it by passing
 * null; setShowDialog runs only from callbacks, never during composition.
 */
@Composable
internal fun ErrorDialog(
    e: APIError?,
    setShowDialog: (Boolean) -> Unit
) {

    if (e != null)
        // With back press and outside taps both disabled, the dialog does not close on its own, so
        // the buttons are what close it; usePlatformDefaultWidth = false lets the sheet span the
        // full screen width.
        Dialog(
            onDismissRequest = {
                setShowDialog(false)
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // Anchor the dialog window to the bottom of the screen
            val dialogWindow = (LocalView.current.parent as DialogWindowProvider).window
            // The cast expects the content's parent view to be a DialogWindowProvider, as inside a
            // Compose Dialog; any other parent would throw ClassCastException.
            dialogWindow.setGravity(Gravity.BOTTOM)
            // Only the top corners are rounded because the window sits on the bottom edge; the 22
            // dp horizontal padding insets every child.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        screenBackground2,
                        RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                    )
                    .padding(start = 22.dp, end = 22.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Padding comes before size, so the 16 dp surrounds a 50×5 dp box; the 5 dp clip
                // radius is larger than half the 5 dp height, so the corner sizes are clamped and
                // the bar becomes a pill.
                Canvas(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    // drawRect with no size fills the whole canvas, and the clip shapes it.
                    drawRect(
                        disableBorderColor
                    )
                }
                // fillMaxWidth(.5f) limits the image to half the column's width;
                // ContentScale.Inside keeps its intrinsic size and scales it down only if it is
                // larger than that space.
                Image(
                    painter = painterResource(id = R.drawable.ic_operation_warning),
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(.5f),
                    contentDescription = "",
                    contentScale = ContentScale.Inside
                )
                // A null message becomes an empty string, so the Text and its top padding still
                // keep their place.
                Text(
                    text = e.getMessage(LocalView.current.context) ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    color = typography1Color,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                // The 16 dp bottom padding keeps space below this button even when no secondary
                // button follows it.
                OutLineBtn(
                    Modifier
                        .padding(top = 24.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    stringResource(id = R.string.error_dialog_try_btn)
                ) {
                    // The dialog is hidden before the action runs, so the action sees the
                    // visibility already set to false.
                    setShowDialog(false)
                    e.successActionClick()
                }
                // The text button is composed only when otherAction is non-null; its tap calls
                // e.otherActionClick() rather than invoking otherAction directly.
                e.otherAction?.apply {
                    TextButton(onClick = {
                        setShowDialog(false)
                        e.otherActionClick()
                    }, content = {
                        Text(
                            stringResource(id = R.string.error_dialog_cancel_btn),
                            style = TextStyle(
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp,
                                color = typography2Color,
                                textAlign = TextAlign.Center
                            )
                        )
                    })
                }
            }
        }

}

/**
 * Unlike ErrorDialog, this has no null guard and draws whenever it is composed, so the caller must
 * decide whether to call it at all.
 */
@Composable
fun ConfirmPermissionDialog(
    message: String,
    setShowDialog: (Boolean) -> Unit,
    onAction: (Boolean) -> Unit
) {
    Dialog(
        onDismissRequest = {
            setShowDialog(false)
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Anchor the dialog window to the bottom of the screen
        val dialogWindow = (LocalView.current.parent as DialogWindowProvider).window
        dialogWindow.setGravity(Gravity.BOTTOM)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    screenBackground2,
                    RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                )
                .padding(start = 22.dp, end = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Canvas(
                modifier = Modifier
                    .padding(16.dp)
                    .size(50.dp, 5.dp)
                    .clip(RoundedCornerShape(5.dp))
            ) {
                drawRect(
                    disableBorderColor
                )
            }
            Image(
                painter = painterResource(id = R.drawable.ic_operation_warning),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(.5f),
                contentDescription = "",
                contentScale = ContentScale.Inside
            )
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                color = typography1Color,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // Accept reports true and the text button below reports false; each hides the dialog
            // first, so one tap gives one onAction call.
            OutLineBtn(
                Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                stringResource(id = R.string.confirm_dialog_accept_btn)
            ) {
                setShowDialog(false)
                onAction(true)
            }
            // The cancel button always follows the accept button, which is why the accept button
            // here has no bottom padding.
            TextButton(onClick = {
                setShowDialog(false)
                onAction(false)
            }, content = {
                Text(
                    stringResource(id = R.string.confirm_dialog_cancel_btn),
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        color = typography2Color,
                        textAlign = TextAlign.Center
                    )
                )
            })
        }
    }
}
