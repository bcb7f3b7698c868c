/*
 * Shows a bottom-anchored dialog where the user picks a reason for cancelling order `id`, then
 * confirms or backs out. Visibility, the loaded reasons, the loading flag and the current
 * selection all come from CancelReasonStatus. The composable never changes that state itself; it
 * reports each interaction through onAction as a CancelOrderEvent. Showing the sheet sends
 * FetchCancelReason, tapping a ReasonItem sends SelectCancelReasonAction, confirming sends
 * CancelOrderAction with the order and reason ids, and the back button sends
 * ShowCancelReasonSheet(false). The highlight, the enabled state of the confirm button and the
 * closing of the sheet change only when the caller passes back updated state.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.feature.user.order.domain.model.CancelReason
import com.galtevik.ezaby.feature.user.order.screens.details.state.CancelOrderEvent
import com.galtevik.ezaby.feature.user.order.screens.details.state.CancelReasonStatus

@Composable
fun CancelReasonSheet(
    id: Int,
    state: CancelReasonStatus,
    onAction: (CancelOrderEvent) -> Unit
) {

    // The dialog is composed only while showCancelSheet is true, so when the caller flips it to
    // false the Dialog leaves composition and its window closes.
    if (state.showCancelSheet) {

        val context = LocalView.current.context

        // The effect is keyed on the view's context, so the fetch runs once when the sheet enters
        // composition, not on every recomposition. Hiding and showing the sheet again re-enters
        // composition and fetches again.
        LaunchedEffect(context) {
            onAction(CancelOrderEvent.FetchCancelReason)
        }
        // Back press and outside taps are disabled and onDismissRequest does nothing, so the back
        // button's event is the only way shown here to close the sheet. usePlatformDefaultWidth =
        // false lets the Column's fillMaxWidth span the whole screen width.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // Anchor the dialog window to the bottom of the screen so it behaves like a sheet
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
            // Only the top corners are rounded because the bottom edge sits against the screen
            // edge.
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
                    .padding(start = 22.dp, top = 14.dp, bottom = 22.dp, end = 22.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                // Draws a 50 by 5 dp rounded bar at the top of the sheet; no gesture is attached
                // to it.
                Canvas(
                    modifier = Modifier
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    drawRect(disableBorderColor)
                }

                // The title string receives the order id as its format argument.
                Text(
                    text = stringResource(R.string.cancel_reason_sheet_title, id),
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .fillMaxWidth(),
                    color = typography1Color,
                    fontSize = 16.sp,
                    fontFamily = fontMedium,
                    textAlign = TextAlign.Start
                )

                LazyColumn(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    run {
                        // While loading, ten placeholder rows come before any reasons. If a
                        // non-null list is already present, both show together until isLoading
                        // turns false.
                        if (state.isLoading) {
                            items(10, itemContent = ComposableSingletonsCanceReasonSheetKt.reasonPlaceholderItem)
                        }

                        // A null list counts as empty. A row counts as selected by matching id,
                        // not by object identity, so a selectedReason with id 3 still highlights
                        // the row whose id is 3 after the list is fetched again.
                        items(state.reason ?: ArrayList()) { reason ->

                            ReasonItem(
                                reason,
                                state.selectedReason != null && reason.id == state.selectedReason.id
                            ) { cancelReason ->
                                onAction(CancelOrderEvent.SelectCancelReasonAction(cancelReason))
                            }

                        }
                    }

                }

                // The button stays disabled until a reason is selected. The null check inside
                // onClick lets selectedReason.id be read without a non-null assertion.
                TextButton(
                    onClick = {
                        if (state.selectedReason != null) {
                            onAction(CancelOrderEvent.CancelOrderAction(id, state.selectedReason.id))
                        }
                    },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    enabled = state.selectedReason != null,
                ) {
                    Text(
                        text = stringResource(R.string.cancel_reason_sheet_action),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = fontMedium,
                    )
                }

                // Going back only asks to hide the sheet; it sends no event that clears the
                // current selection.
                TextButton(
                    onClick = {
                        onAction(CancelOrderEvent.ShowCancelReasonSheet(false))
                    },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                ) {
                    Text(
                        text = stringResource(R.string.cancel_reason_sheet_back),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontRegular,
                    )
                }

            }

        }

    }


}


/**
 * Draws one reason as a pill, with a null name shown as empty text. The selected pill is filled
 * with secondaryColor and has no click handler, so tapping it again sends nothing. Unselected
 * pills are outlined and report the tap through onSelected.
 */
@Composable
fun ReasonItem(
    item: CancelReason,
    selected: Boolean,
    onSelected: (CancelReason) -> Unit
) {
    if (selected) {
        Text(
            text = item.name ?: "",
            modifier = Modifier
                .background(
                    color = secondaryColor,
                    shape = RoundedCornerShape(17.dp)
                )
                .padding(start = 10.dp, bottom = 5.dp, top = 5.dp, end = 10.dp),
            color = screenBackground,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )
    } else {
        // clickable comes before border and padding, so the touch area covers the outline and the
        // inner padding.
        Text(
            text = item.name ?: "",
            modifier = Modifier
                .clickable { onSelected(item) }
                .border(1.dp, secondaryColor, RoundedCornerShape(17.dp))
                .padding(
                    start = 10.dp,
                    bottom = 5.dp,
                    top = 5.dp,
                    end = 10.dp
                ),
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )
    }
}
