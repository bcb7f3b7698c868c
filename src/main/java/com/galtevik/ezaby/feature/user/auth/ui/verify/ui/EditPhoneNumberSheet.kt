/*
 * Shows a bottom-anchored dialog for changing the phone number during verification. It reads
 * everything from VerifyViewModel's uiState and uiEditPhoneState, and sends every user action back
 * through onUiEditPhoneEvent as a ChangePhoneEvent. Picking a country code sends
 * PhoneCodeTypeChange and typing sends PhoneTypeChange, while the submit button and any dismiss
 * request both send ChangePhone. Back press and outside taps can close the dialog only once
 * uiState already holds a non-empty code and phone.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify.ui

import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.dropdown.DropDownCountryCode
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel
import com.galtevik.ezaby.feature.user.auth.ui.verify.state.ChangePhoneEvent

/**
 * Holds no state of its own, so every value it shows and every outcome of a user action depend on
 * what viewModel exposes and how it handles the events.
 */
@Composable
fun EditPhoneNumberSheet(viewModel: VerifyViewModel) {

    // For example, code "+20" with a null or empty phone gives false, so the back key and taps
    // outside do nothing until both values are present. Both flags use the same condition, so the
    // two ways of dismissing are enabled together.
    val isDisMissDialog =
        !viewModel.uiState.code.isNullOrEmpty() && !viewModel.uiState.phone.isNullOrEmpty()
    val isCancelasebe =
        !viewModel.uiState.code.isNullOrEmpty() && !viewModel.uiState.phone.isNullOrEmpty()
    // A dismiss request is routed to ChangePhone, the same event as the submit button, so the view
    // model handles a dismissal like a submit rather than the dialog simply hiding.
    Dialog(
        onDismissRequest = { viewModel.onUiEditPhoneEvent(ChangePhoneEvent.ChangePhone) },
        properties = DialogProperties(
            dismissOnBackPress = isDisMissDialog,
            dismissOnClickOutside = isCancelasebe,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true
        )
    ) {
        // Inside Dialog content the view's parent provides the dialog window, which the cast
        // relies on. Bottom gravity anchors the window to the screen's lower edge, and
        // usePlatformDefaultWidth = false lets fillMaxWidth span the full screen width.
        val dialogWindow = (LocalView.current.parent as DialogWindowProvider).window
        dialogWindow.setGravity(Gravity.BOTTOM)

        // Only the top corners are rounded because the bottom edge rests on the bottom of the
        // screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    screenBackground2,
                    RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                )
                .padding(top = 14.dp, start = 22.dp, end = 22.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Draws a 50 by 5 dp rounded bar as a handle shape at the top of the sheet. It has no
            // gesture attached, so it is only visual.
            Canvas(
                modifier = Modifier
                    .size(50.dp, 5.dp)
                    .clip(RoundedCornerShape(5.dp)),
                onDraw = {
                    drawRect(disableBorderColor)
                }
            )

            Text(
                text = stringResource(id = (R.string.edit_phone_screen_title)),
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth(),
                style = authScreenTitleStyle
            )
            Text(
                text = stringResource(id = (R.string.edit_phone_screen_endter_phone)),
                modifier = Modifier.padding(start = 14.dp, end = 14.dp),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontRegular,
            )
            /**
             * auth dropdown component
             */
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weights 1 and 3 give the country code a quarter of the row and the phone
                // field three quarters, with the field's 8 dp start padding taken from its share.
                DropDownCountryCode(
                    modifier = Modifier.weight(1f),
                    label = stringResource(id = (R.string.auth_login_code)),
                    selectedOption = viewModel.uiEditPhoneState.selectedCountry,
                    countries = viewModel.uiEditPhoneState.countries,
                    select = {
                        viewModel.onUiEditPhoneEvent(ChangePhoneEvent.PhoneCodeTypeChange(it))
                    },
                )
                //Input Filed Component
                InputFiledElement(
                    value = viewModel.uiEditPhoneState.phone,
                    hint = stringResource(id = (R.string.auth_registration_phone)),
                    error = viewModel.uiEditPhoneState.phoneErrorState,
                    imeAction = ImeAction.Next,
                    inputType = InputType.PHONE_FILED,
                    instruction = stringResource(id = (R.string.auth_registration_phone_instruction)),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(3f),
                    onValueChange = {
                        viewModel.onUiEditPhoneEvent(ChangePhoneEvent.PhoneTypeChange(it))
                    }
                )

            }

            // The button does no checks here, so any validation of the entered number happens in
            // the view model's handling of ChangePhone.
            OutLineBtn(
                modifier = Modifier
                    .padding(start = 23.dp, end = 23.dp, top = 61.dp, bottom = 61.dp)
                    .fillMaxWidth(),
                title = stringResource(id = (R.string.edit_phone_screen_submit_bnt)),
                onClick = {
                    viewModel.onUiEditPhoneEvent(ChangePhoneEvent.ChangePhone)
                }
            )
        }
    }
}
