package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.core.utils.extention.formatToDayNameAndDate
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent
import com.valentinilk.shimmer.shimmer

// Delivery time section of the checkout delivery screen:
// the loading placeholder, the selected time with its change action, the
// insurance, prescription and error notes, the call checkbox and the note field.
@Composable
fun CheckoutDeliveryTime(
    modifier: Modifier,
    viewModel: CheckoutDeliveryViewModel,
    hasInsurance: Boolean = false
) {
    Column(
        modifier = modifier.padding(10.dp)
    ) {
        // While times are loading, only the shimmer placeholder is shown. The header, change
        // action, selected time, notes and error stay hidden until loading ends.
        if (viewModel.deliveryTimeUiSate.isTimesLoading) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(
                        screenBackground4.copy(alpha = 0.3f),
                        RoundedCornerShape(20.dp)
                    )
                    .shimmer()
            )
        } else {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The title and the action label below both follow isDelivery, so they switch
                // between delivery and pickup wording together.
                Text(
                    text = stringResource(
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_time_section_title_delivery
                        else
                            R.string.checkout_screen_time_section_title_pickup
                    ),
                    color = typography1Color,
                    fontSize = 16.sp,
                    fontFamily = fontMedium
                )
                // The weighted spacer takes the remaining width, pushing the change action to the
                // end of the row.
                Spacer(Modifier.weight(1f))
                Text(
                    text = stringResource(
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_change_time_delivery_btn
                        else
                            R.string.checkout_screen_change_time_pickup_btn
                    ),
                    modifier = Modifier.clickable {
                        // Passing true asks the view model to show the date and time sheet. The
                        // same action serves both delivery and pickup, and only its label differs.
                        viewModel.onUiEvent(
                            CheckoutDeliveryEvent.ShowDeliveryDateTimeSheet(
                                true
                            )
                        )
                    },
                    color = secondaryColor,
                    fontSize = 14.sp,
                    fontFamily = fontBold
                )
            }
            // The row depends only on whether a time is selected. Selecting, changing or clearing
            // a time animates it in or out rather than swapping it abruptly.
            AnimatedVisibility(
                visible = viewModel.deliveryTimeUiSate.selectedDeliveryTime != null
            ) {
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_timer),
                        contentDescription = "delivery time",
                        tint = typography3Color
                    )
                    // Both templates take three arguments in the same order: formatted date, start
                    // of the time range, then its end.
                    val formatedTemplet =
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_delivery_time_templet
                        else
                            R.string.checkout_screen_pickup_time_templet
                    val selectedDeliveryTime = viewModel.deliveryTimeUiSate.selectedDeliveryTime
                    // While the row animates out, this content is still composed after
                    // selectedDeliveryTime has become null. The empty-string fallbacks keep the
                    // template filled during that exit instead of reading a missing date or time.
                    Text(
                        text = stringResource(
                            formatedTemplet,
                            selectedDeliveryTime?.date?.formatToDayNameAndDate() ?: "",
                            selectedDeliveryTime?.time?.from ?: "",
                            selectedDeliveryTime?.time?.to ?: ""
                        ),
                        modifier = Modifier.padding(start = 5.dp, end = 8.dp),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontRegular
                    )
                }
            }
            if (hasInsurance) {
                Text(
                    text = stringResource(
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_time_section_insurance_note_delivery
                        else R.string.checkout_screen_time_section_insurance_note_pickup
                    ),
                    modifier = Modifier
                        .padding(start = 23.dp)
                        .fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 10.sp,
                    fontFamily = fontRegular
                )
            }
            // The prescription note is shown only when there is no insurance, so at most one of
            // the insurance and prescription notes appears, and insurance wins when both apply.
            if (!hasInsurance && viewModel.uiState.isPrescription) {
                Text(
                    text = stringResource(
                        if (viewModel.uiState.isDelivery)
                            R.string.checkout_screen_time_section_prescrption_note_delivery
                        else R.string.checkout_screen_time_section_prescrption_note_pickup
                    ),
                    modifier = Modifier
                        .padding(start = 23.dp)
                        .fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 10.sp,
                    fontFamily = fontRegular
                )
            }
            // The error string resource is read only when hasError is set.
            if (viewModel.deliveryTimeUiSate.error.hasError) {
                Text(
                    text = stringResource(viewModel.deliveryTimeUiSate.error.errorMessageStringResource),
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    color = errorColor,
                    fontSize = 10.sp,
                    fontFamily = fontRegular
                )
            }
        }
        // The call checkbox and the note field sit outside the loading branch, so they stay usable
        // while times load.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked state comes from uiState. A tap is only forwarded as an event, so the
            // box changes only once the view model updates confirmCallCheck.
            Checkbox(
                checked = viewModel.uiState.confirmCallCheck,
                onCheckedChange = {
                    viewModel.onUiEvent(CheckoutDeliveryEvent.ConfirmCallChange(it))
                },
                modifier = Modifier
                    .size(25.dp)
                    .background(Color.Transparent),
                colors = CheckboxDefaults.colors(
                    checkedColor = screenBackground2,
                    uncheckedColor = secondaryColor,
                    checkmarkColor = secondaryColor
                )
            )
            Text(
                text = stringResource(R.string.checkout_screen_call_btn),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = typography1Color,
                fontSize = 14.sp,
                fontFamily = fontRegular
            )
        }
        // This is a controlled field: it shows uiState.note, and every keystroke must go back
        // through the view model, or the typed text is lost on the next recomposition.
        InputFiledElement(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.note,
            label = stringResource(R.string.checkout_screen_note_hint),
            imeAction = ImeAction.Done,
            inputType = InputType.TEXT_FILED,
            labelHint = stringResource(R.string.optional)
        ) {
            // Each change is sent as it is typed, including an empty string when the field is
            // cleared.
            viewModel.onUiEvent(CheckoutDeliveryEvent.NoteTypeChange(it))
        }
    }
}
