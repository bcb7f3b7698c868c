/*
 * Shows a bottom-anchored dialog where the user picks a country dial code and enters a phone
 * number to start password recovery, with all state held in ForgetPasswordViewModel.uiState. User
 * input and lifecycle steps go to the ViewModel as ForgetPasswordEvent values through
 * onUiEditPhoneEvent, and the screen recomposes from the updated uiState. A one-time load fills
 * the country list the first time it is empty. When the ViewModel reports foundUserSuccess, the
 * screen closes the dialog and navigates to the verify route with the chosen code and phone.
 */
package com.galtevik.ezaby.feature.user.auth.ui.forget_password

import android.app.Activity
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.dropdown.DropDownCountryCode
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.core.utils.countryList
import com.galtevik.ezaby.core.utils.getDefaultLangCode
import com.galtevik.ezaby.feature.user.auth.ui.forget_password.state.ForgetPasswordEvent
import com.galtevik.ezaby.feature.user.navigation.AuthScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Renders from viewModel.uiState and never changes state directly; onDismiss is called both when
 * the dialog is dismissed and just before navigating on success.
 */
@Composable
fun ForgetPasswordScreen(navController: NavController, viewModel: ForgetPasswordViewModel = hiltViewModel(), onDismiss: () -> Unit) {
    // The loading overlay is added on top of the dialog while isLoading is true and disappears on
    // the next recomposition once it turns false.
    if (viewModel.uiState.isLoading) {
        LoadingDialog()
    }
    // Closing the error dialog sends DismissError so the ViewModel can clear apiError.
    ErrorDialog(viewModel.uiState.apiError) {
        viewModel.onUiEditPhoneEvent(ForgetPasswordEvent.DismissError)
    }
    // Keyed on the success flag, so it reruns whenever the flag changes. Clearing the flag first
    // means a later run with false does nothing, so navigation happens once per success.
    LaunchedEffect(viewModel.uiState.foundUserSuccess) {
        if (viewModel.uiState.foundUserSuccess) {
            viewModel.onUiEditPhoneEvent(ForgetPasswordEvent.ClearNavigation)
            onDismiss()
            // The route is built from the current state. If no country is selected, the fixed code
            // "+20" is used.
            val selectedCountry = viewModel.uiState.selectedCountry
            navController.navigate(
                AuthScreens.VerifyScreen.buildRoute(
                    selectedCountry?.code ?: "+20",
                    viewModel.uiState.phone
                )
            )
        }
    }

    // The cast throws ClassCastException if the composition's context is not an Activity.
    val context = LocalContext.current as Activity
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the country list, so the effect restarts when the list changes from empty to
    // loaded.
    DisposableEffect(viewModel.uiState.countries) {
        val scope = if (viewModel.uiState.countries.isEmpty()) {
            // countryList is run on Dispatchers.IO, and the result is sent as UpdateCountries.
            // Then the first loaded country, or null for an empty list, becomes the default
            // selection.
            coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    viewModel.onUiEditPhoneEvent(
                        ForgetPasswordEvent.UpdateCountries(
                            countryList(context)
                        )
                    )
                }
                val selected = getDefaultLangCode(context).uppercase()
                viewModel.onUiEditPhoneEvent(ForgetPasswordEvent.SetDefaultCountries(viewModel.uiState.countries.firstOrNull()))
            }
        } else {
            // The list is already loaded, so there is no job to cancel.
            null
        }
        // Cancels a load that is still pending when the effect is disposed, for example when the
        // screen leaves composition.
        onDispose {
            scope?.cancel()
        }
    }
    // With usePlatformDefaultWidth off, the Column can span the full window width. Both back press
    // and an outside tap call onDismiss.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        (LocalView.current.parent as DialogWindowProvider).window.setGravity(Gravity.BOTTOM)
        // Only the top corners are rounded, which suits the window gravity set to BOTTOM above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(white, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                .padding(start = 22.dp, top = 14.dp, end = 22.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Draws a 50×5 dp rounded bar in disableBorderColor at the top of the sheet.
            Canvas(
                modifier = Modifier
                    .size(50.dp, 5.dp)
                    .clip(shape = RoundedCornerShape(5.dp)),
                onDraw = {
                    drawRect(color = disableBorderColor)
                }
            )
            Text(
                stringResource(R.string.auth_login_screen_forgetpassword),
                Modifier
                    .padding(24.dp)
                    .fillMaxWidth(),
                style = authScreenTitleStyle,
            )
            Text(
                stringResource(R.string.forget_password_screen_hint),
                Modifier
                    .padding(start = 14.dp, end = 14.dp)
                    .fillMaxWidth(),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontRegular
            )

            // The weights 1 and 3 split the row width. On a 400 dp row, the dropdown gets about
            // 100 dp and the phone field about 300 dp, which includes its 8 dp start padding.
            Row(
                Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                Arrangement.Start,
                Alignment.Top,
            ) {
                DropDownCountryCode(
                    modifier = Modifier.weight(1f),
                    stringResource(R.string.auth_login_code),
                    viewModel.uiState.selectedCountry,
                    viewModel.uiState.countries
                ) {
                    // The chosen country is stored as selectedCountry and later supplies the dial
                    // code for the verify route.
                    viewModel.onUiEditPhoneEvent(
                        ForgetPasswordEvent.PhoneCodeTypeChange(
                            it
                        )
                    )
                }

                // Shows phoneErrorState from the ViewModel, so validation messages come from state
                // rather than from local checks.
                InputFiledElement(
                    Modifier
                        .padding(start = 8.dp)
                        .weight(3f),
                    viewModel.uiState.phone,
                    stringResource(R.string.auth_registration_phone),
                    viewModel.uiState.phoneErrorState,
                    ImeAction.Next,
                    InputType.PHONE_FILED,
                    stringResource(R.string.auth_registration_phone_instruction)
                ) {
                    // Each edit is sent to the ViewModel, which becomes the source of
                    // uiState.phone.
                    viewModel.onUiEditPhoneEvent(ForgetPasswordEvent.PhoneTypeChange(it))
                }

            }

            OutLineBtn(
                Modifier
                    .padding(start = 23.dp, end = 23.dp, top = 61.dp, bottom = 61.dp)
                    .fillMaxWidth(),
                stringResource(R.string.edit_phone_screen_submit_bnt)
            ) {
                // Submit does not navigate here; navigation happens only through the
                // foundUserSuccess effect above.
                viewModel.onUiEditPhoneEvent(ForgetPasswordEvent.Submit)
            }

        }
    }
}
