/*
 * Declares bottom-anchored confirmation dialogs that share one layout. Each is a full-width
 * Compose Dialog whose window gravity is set to the bottom, holding a column with rounded top
 * corners, a small white handle bar, and then an optional image, message text and buttons. None of
 * the composables owns its visibility: each draws nothing unless showDialog is true, reports taps
 * and dismiss requests through callbacks, and leaves it to the caller to turn showDialog back to
 * false. The variants differ in which callbacks fire, whether back press and outside taps can
 * dismiss them, and which resources supply the icon and text.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primary1Color
import com.galtevik.ezaby.core.compose.theme.red
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType.CASH_ON_DELIVERY
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType.VISA_ON_DELIVERY

/**
 * Shows a permission prompt with a caller-supplied icon and message, one outlined action button
 * and an optional text cancel button. Visibility is read from showDialog and changed only through
 * setShowDialog. The default titles are resolved through stringResource at composition time, so
 * they follow the current configuration.
 */
@Composable
fun ConfirmPermissionDialog(
    @DrawableRes icon: Int,
    @StringRes msg: Int,
    actionTitle: String = stringResource(R.string.allow),
    cancelTitle: String = stringResource(R.string.dont_allow),
    showDialog: Boolean = false,
    setShowDialog: (Boolean) -> Unit,
    action: () -> Unit,
    cancel: (() -> Unit)? = null
) {
    // When showDialog is false the Dialog is not composed at all, so its window is removed;
    // setting the flag to true again builds a fresh window.
    if (showDialog) {
        // Back press and taps outside both go to onDismissRequest, which only asks the caller to
        // hide the dialog through setShowDialog(false); cancel is not called on that path.
        // usePlatformDefaultWidth = false drops the platform's default width limit, so
        // fillMaxWidth below can span the whole screen.
        Dialog(
            onDismissRequest = { setShowDialog(false) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Inside Dialog content, the parent of the current view implements
            // DialogWindowProvider, which gives access to the dialog's Window. The cast throws
            // ClassCastException if this block is moved outside a Dialog.
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            // Gravity.BOTTOM anchors the window to the bottom edge. Combined with full width and
            // top-only rounded corners, the dialog sits like a bottom sheet.
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
            // The background comes before the horizontal padding, so the 15 dp top-rounded fill
            // also covers the padded strip. Children are centred within the remaining width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp
                        )
                    )
                    .padding(start = 22.dp, end = 22.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Draws the handle bar. After 16 dp of padding on every side the canvas is 50 × 5
                // dp, and the 5 dp corner radius is clamped to half the 5 dp height, which gives
                // fully rounded ends. The clip follows size, so it rounds exactly the drawn area.
                Canvas(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    // The block runs once. drawRect with no size fills the whole canvas with
                    // white, and the clip above gives it its rounded outline.
                    repeat(1) {
                        drawRect(
                            color = white
                        )
                    }

                }

                // ContentScale.Inside scales the drawable down when it exceeds its bounds but
                // never enlarges it. The width is capped at half the column's content width; on a
                // 360 dp screen that is (360 − 44) / 2 = 158 dp.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(0.5f),
                    contentScale = ContentScale.Inside
                )

                // msg is a string resource id resolved at composition. The text spans the full
                // width, so TextAlign.Center centres each line across the column.
                Text(
                    text = stringResource(id = msg),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    color = typography1Color,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                // OutLineBtn receives the title, and the trailing lambda serves as its click
                // handler.
                OutLineBtn(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    title = actionTitle
                ) {
                    // Hiding is requested before action runs, so any setShowDialog call made
                    // inside action comes after this one.
                    setShowDialog(false)
                    action()
                }

                // When cancel is null no cancel button is composed. The dialog can then be closed
                // by the action button, back press or an outside tap, and none of these calls a
                // cancel callback.
                cancel?.let {
                    TextButton(
                        onClick = {
                            setShowDialog(false)
                            it()
                        }
                    ) {
                        // cancelTitle defaults to the dont_allow string and is shown only when
                        // cancel is non-null.
                        Text(
                            text = cancelTitle
                        )
                    }
                }

            }

        }
    }
}

/**
 * Asks the user to confirm a branch change, using a fixed pin icon, a title, a message and two
 * buttons. Unlike ConfirmPermissionDialog, neither button calls setShowDialog, so the caller must
 * hide the dialog from action or cancel. Only back press and outside taps reach
 * setShowDialog(false).
 */
@Composable
fun ChangeBranchDialog(
    showDialog: Boolean = false,
    setShowDialog: (Boolean) -> Unit,
    action: () -> Unit,
    cancel: () -> Unit
) {
    if (showDialog) {
        Dialog(
            onDismissRequest = { setShowDialog(false) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp
                        )
                    )
                    .padding(start = 22.dp, end = 22.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Canvas(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    repeat(1) {
                        drawRect(
                            color = white
                        )
                    }

                }

                // The icon is fixed here, unlike the icon parameter of ConfirmPermissionDialog,
                // but it is placed with the same half width and scale-down-only rule.
                Image(
                    painter = painterResource(id = R.drawable.location_dialog_pin),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(0.5f),
                    contentScale = ContentScale.Inside
                )

                // The title uses typography1Color and the message below it uses typography3Color;
                // the two are separated by a 14 dp gap.
                Text(
                    text = stringResource(id = R.string.change_branch_dialog_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    color = typography1Color,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(id = R.string.change_branch_dialog_msg),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp),
                    color = typography3Color,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                // Calls action without touching showDialog, so the sheet stays on screen after the
                // tap unless the caller hides it.
                OutLineBtn(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    title = stringResource(id = R.string.change_branch_dialog_change_btn)
                ) {
                    action()
                }

                // cancel is required here, so the close button is always shown. Dismissing by back
                // press or an outside tap calls setShowDialog(false) but not cancel.
                TextButton(
                    onClick = {
                        cancel()
                    }
                ) {
                    Text(
                        text = stringResource(id = R.string.change_branch_dialog_close_btn)
                    )
                }

            }

        }
    }
}

/**
 * Shows a message that can only be acknowledged. The icon and button label default to the same pin
 * drawable and change-branch button string that ChangeBranchDialog uses. done is the single exit:
 * it is wired to both the button and onDismissRequest, and the dialog never hides itself, so done
 * has to clear showDialog.
 */
@Composable
fun AcknowledgeDialog(
    showDialog: Boolean = false,
    @DrawableRes icon: Int = R.drawable.location_dialog_pin,
    @StringRes btnText: Int = R.string.change_branch_dialog_change_btn,
    msg: String,
    done: () -> Unit
) {
    if (showDialog) {
        // Both dismiss flags are false, so back press and outside taps do not call
        // onDismissRequest. done is still passed, so any other dismiss request is reported the
        // same way as the button.
        Dialog(
            onDismissRequest = { done() },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp
                        )
                    )
                    .padding(start = 22.dp, end = 22.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Canvas(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    repeat(1) {
                        drawRect(
                            color = white
                        )
                    }

                }

                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(0.5f),
                    contentScale = ContentScale.Inside
                )

                // msg is an already-resolved String rather than a resource id, so callers can pass
                // text built at runtime.
                Text(
                    text = msg,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp),
                    color = typography3Color,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                // The 24 dp bottom padding keeps the button off the screen edge, because this
                // column has no bottom padding of its own and no text button below it.
                OutLineBtn(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 24.dp)
                        .fillMaxWidth(),
                    title = stringResource(id = btnText)
                ) {
                    done()
                }

            }

        }
    }
}

/**
 * Asks whether to delete the named product and reports the answer through one Boolean callback.
 * The confirm button reports true; the cancel button and any dismiss request report false, so the
 * caller cannot tell them apart. Nothing here hides the dialog, so it stays until the caller sets
 * showDialog to false for either answer.
 */
@Composable
fun ConfirmDeleteProduct(
    showDialog: Boolean,
    product: String,
    action: (agree: Boolean) -> Unit
) {
    if (showDialog) {
        Dialog(
            onDismissRequest = { action(false) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
            // heightIn(min = 272.dp) comes before background, so the rounded fill is at least 272
            // dp tall even when the content is shorter; taller content still grows the sheet.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 272.dp)
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp
                        )
                    )
                    .padding(start = 22.dp, end = 22.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Canvas(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    repeat(1) {
                        drawRect(
                            color = white
                        )
                    }

                }
                // product is substituted into the message string's format placeholder. The text
                // spans 80% of the column width and is start-aligned within it because no
                // textAlign is set.
                Text(
                    text = stringResource(id = R.string.cart_screen_delete_alart_msg, product),
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 24.dp)
                        .fillMaxWidth(0.8f),
                    color = typography1Color,
                    fontSize = 16.sp,
                    fontFamily = fontRegular
                )

                // The confirm label is drawn in red and the cancel label in primary1Color, both at
                // 16 sp in the medium font.
                TextButton(
                    onClick = { action(true) }
                ) {
                    Text(
                        text = stringResource(id = R.string.cart_screen_delete_alart_confirm),
                        color = red,
                        fontSize = 16.sp,
                        fontFamily = fontMedium
                    )
                }
                TextButton(
                    onClick = { action(false) }
                ) {
                    Text(
                        text = stringResource(id = R.string.cart_screen_delete_alart_cancel),
                        color = primary1Color,
                        fontSize = 16.sp,
                        fontFamily = fontMedium
                    )
                }
            }
        }
    }
}

/**
 * Uses the same sheet layout and Boolean callback as ConfirmDeleteProduct, but without a format
 * argument: confirm reports true, while cancel and dismiss report false. The button labels reuse
 * the cart delete confirm and cancel strings.
 */
@Composable
fun ConfirmNotifyAvailability(
    showDialog: Boolean,
    action: (agree: Boolean) -> Unit
) {
    if (showDialog) {
        Dialog(
            onDismissRequest = { action(false) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 272.dp)
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp
                        )
                    )
                    .padding(start = 22.dp, end = 22.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Canvas(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    repeat(1) {
                        drawRect(
                            color = white
                        )
                    }

                }
                // Unlike the delete prompt, this message sets TextAlign.Center, so its lines are
                // centred inside the 80% width block, and the column centres that block in turn.
                Text(
                    text = stringResource(id = R.string.notify_avilablity_msg),
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 24.dp)
                        .fillMaxWidth(0.8f),
                    color = typography1Color,
                    fontSize = 16.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Center
                )

                TextButton(
                    onClick = { action(true) }
                ) {
                    Text(
                        text = stringResource(id = R.string.cart_screen_delete_alart_confirm),
                        color = red,
                        fontSize = 16.sp,
                        fontFamily = fontMedium
                    )
                }
                TextButton(
                    onClick = { action(false) }
                ) {
                    Text(
                        text = stringResource(id = R.string.cart_screen_delete_alart_cancel),
                        color = primary1Color,
                        fontSize = 16.sp,
                        fontFamily = fontMedium
                    )
                }
            }
        }
    }
}

/**
 * Asks for confirmation before closing the app, with a warning icon above the message. true comes
 * only from the confirm button; false comes from the cancel button, back press or an outside tap.
 * Both acting on the answer and clearing showDialog are left to action.
 */
@Composable
fun CloseAppDialog(
    showDialog: Boolean,
    action: (agree: Boolean) -> Unit
) {
    if (showDialog) {
        Dialog(
            onDismissRequest = { action(false) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
            // The extra 14 dp bottom padding sits inside the background and leaves space below the
            // cancel button before the screen edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 272.dp)
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp
                        )
                    )
                    .padding(start = 22.dp, end = 22.dp, bottom = 14.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Canvas(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    repeat(1) {
                        drawRect(
                            color = white
                        )
                    }

                }
                Image(
                    painter = painterResource(id = R.drawable.ic_operation_warning),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(0.5f),
                    contentScale = ContentScale.Inside
                )
                // The 24 dp bottom padding separates the message from the two text buttons; the
                // text is centred within an 80% wide block.
                Text(
                    text = stringResource(id = R.string.close_app_msg),
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 24.dp)
                        .fillMaxWidth(0.8f),
                    color = typography1Color,
                    fontSize = 16.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Center
                )

                // Confirm and cancel both call the same action with opposite values, so the caller
                // branches on the Boolean.
                TextButton(
                    onClick = { action(true) }
                ) {
                    Text(
                        text = stringResource(id = R.string.cart_screen_delete_alart_confirm),
                        color = red,
                        fontSize = 16.sp,
                        fontFamily = fontMedium
                    )
                }
                TextButton(
                    onClick = { action(false) }
                ) {
                    Text(
                        text = stringResource(id = R.string.cart_screen_delete_alart_cancel),
                        color = primary1Color,
                        fontSize = 16.sp,
                        fontFamily = fontMedium
                    )
                }
            }
        }
    }
}

/**
 * Shows a warning icon, a title, a message and three underlined text buttons whose results go to
 * two callbacks. Two buttons report a PaymentType through action, and the third reports
 * cancel(true); back press and outside taps report cancel(false). No callback here hides the
 * dialog, so the caller clears showDialog in whichever callback it handles.
 */
@Composable
fun ConfirmCancelPayment(
    showDialog: Boolean,
    action: (PaymentType) -> Unit,
    cancel: (agree: Boolean) -> Unit
) {
    if (showDialog) {
        Dialog(
            onDismissRequest = { cancel(false) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
            // The 24 dp bottom padding inside the background keeps the last button clear of the
            // screen edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 272.dp)
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp
                        )
                    )
                    .padding(start = 22.dp, end = 22.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Canvas(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    repeat(1) {
                        drawRect(
                            color = white
                        )
                    }

                }
                Image(
                    painter = painterResource(id = R.drawable.ic_operation_warning),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(0.5f),
                    contentScale = ContentScale.Inside
                )
                // The title has only top padding; the message below adds 16 dp above and 24 dp
                // beneath, before the buttons.
                Text(
                    text = stringResource(id = R.string.payment_screen_cancel_alert_title),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(0.8f),
                    color = typography1Color,
                    fontSize = 16.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(id = R.string.payment_screen_cancel_alert_msg),
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 24.dp)
                        .fillMaxWidth(0.8f),
                    color = typography3Color,
                    fontSize = 16.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Center
                )

                // Reports CASH_ON_DELIVERY to action.
                TextButton(
                    onClick = { action(CASH_ON_DELIVERY) },
                    modifier = Modifier.padding(8.dp)
                ) {
                    // All three buttons share the underlined, primary-coloured style with 8 dp
                    // padding. Which choice was made is known only from the callback and argument
                    // that fire.
                    Text(
                        text = stringResource(id = R.string.change_payment_method),
                        color = primary1Color,
                        fontSize = 16.sp,
                        fontFamily = fontRegular,
                        textDecoration = TextDecoration.Underline
                    )
                }

                // Reports VISA_ON_DELIVERY to action.
                TextButton(
                    onClick = { action(VISA_ON_DELIVERY) },
                    modifier = Modifier.padding(8.dp)
                ) {
                    // The label comes from the dismiss string resource.
                    Text(
                        text = stringResource(id = R.string.payment_screen_cancel_alert_dismiss),
                        color = primary1Color,
                        fontSize = 16.sp,
                        fontFamily = fontRegular,
                        textDecoration = TextDecoration.Underline
                    )
                }

                TextButton(
                    onClick = { cancel(true) },
                    modifier = Modifier.padding(8.dp)
                ) {
                    // This calls cancel(true), which lets the caller tell it apart from the
                    // cancel(false) sent on back press or an outside tap.
                    Text(
                        text = stringResource(id = R.string.payment_screen_cancel_alert_cancel),
                        color = primary1Color,
                        fontSize = 16.sp,
                        fontFamily = fontRegular,
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
        }
    }
}
