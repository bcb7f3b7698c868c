/*
 * Runs the phone verification step of sign-in in Compose. Every value shown comes from
 * VerifyViewModel.uiState, and every user action goes back to the view model as a
 * VerifyStateUiEvent. Effects keyed on state flags turn the view model's decisions into
 * navigation: finishing the activity on success or opening the change-password route. Between
 * those, the screen seeds the phone number from its arguments, shows a four-digit code field, a
 * verify button and a resend countdown, and swaps those for a loading indicator while a request
 * runs.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify.ui

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.core.utils.extention.moveToMain
import com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel
import com.galtevik.ezaby.feature.user.auth.ui.verify.state.VerifyStateUiEvent
import com.galtevik.ezaby.feature.user.navigation.AuthScreens
import java.util.Locale

@Composable
internal fun VerifyScreen(
    navController: NavController, viewModel: VerifyViewModel, code: String?, phone: String?
) {
    // The hosting view's context must be a ComponentActivity or this cast throws; the activity is
    // needed below to check isTaskRoot, set a result and finish.
    val activity = LocalView.current.context as ComponentActivity
    // The effect reruns when the code or phone arguments change, but it only copies them into
    // state while no phone is stored, so a phone already held by the view model is kept.
    LaunchedEffect(code, phone) {
        if (viewModel.uiState.phone == null)
            viewModel.onUiEvent(VerifyStateUiEvent.UpdatePhone(code, phone))
    }

    // The dialog is driven by apiError in state, and dismissing it sends DismissError to the view
    // model.
    ErrorDialog(
        viewModel.uiState.apiError,
        setShowDialog = { viewModel.onUiEvent(VerifyStateUiEvent.DismissError) })

    // Keying on the flag makes this run when moveToHome flips. If this activity is the task root
    // there is nothing beneath it to return to, so the main screen is started before finishing.
    // Otherwise RESULT_OK is handed back to the activity that launched it.
    LaunchedEffect(viewModel.uiState.moveToHome) {
        if (viewModel.uiState.moveToHome) {
            if (activity.isTaskRoot) {
                (navController.context as Activity).moveToMain(true)
                activity.finish()
            } else {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    LaunchedEffect(viewModel.uiState.moveToChangePassword) {
        if (viewModel.uiState.moveToChangePassword)
            // The route takes one comma-joined argument: "eg", the code argument and the phone
            // from state. For example, code 20 and phone 1001234567 give "eg,20,1001234567".
            navController.navigate(AuthScreens.ForgetChangePassword.buildRoute("eg,$code,${viewModel.uiState.phone}"))

    }

    // This can be null when no keyboard controller is available, hence the safe call where it is
    // used.
    val keyboard = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .padding(start = 16.dp, end = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.auth_verify_title),
            style = authScreenTitleStyle
        )

        // Until a phone is stored, the hint is formatted with an empty string in its place.
        Text(
            text = stringResource(R.string.auth_verify_enter_hint, viewModel.uiState.phone ?: ""),
            modifier = Modifier.padding(top = 29.dp),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Start
        )

        Text(
            text = stringResource(R.string.auth_verify_edit_btn),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable {
                    // Editing is requested through the view model, which controls
                    // showEditPhoneView and so the sheet at the end of this screen.
                    viewModel.onUiEvent(VerifyStateUiEvent.EditPhoneNumber)
                },
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )

        // The OTP digits are always laid out left to right, also in RTL locales
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // The field shows the code held in state, so typed digits only appear once
            // VerifyCodeTypeChange has stored them. otpCount fixes the length at four.
            OtpTextField(
                modifier = Modifier
                    .padding(top = 32.dp)
                    .wrapContentWidth(),
                value = viewModel.uiState.verifyCode ?: "",
                otpCount = 4,
                onOtpTextChange = { value, otpInputFilled ->
                    viewModel.onUiEvent(VerifyStateUiEvent.VerifyCodeTypeChange(value))
                }
            )
        }

        // While a request is loading, the verify button and resend row are replaced by a spinner,
        // so neither can be pressed again.
        if (!viewModel.uiState.isLoading) {
            FillDarkBtn(
                modifier = Modifier
                    .padding(top = 100.dp, start = 8.dp, end = 8.dp)
                    .fillMaxWidth()
                    .heightIn(min = 52.dp),
                text = stringResource(R.string.auth_verify_verify_btn),
                enable = viewModel.uiState.enableVerify,
                onClick = {
                    viewModel.onUiEvent(VerifyStateUiEvent.SubmitVerifyCode)
                }
            )
            Row(
                modifier = Modifier
                    .padding(38.dp)
                    .wrapContentSize()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The countdown uses secondaryColor while seconds remain and typography2Color once
                // it reaches zero.
                Text(
                    text = formatTime(viewModel.uiState.timer),
                    color = if (viewModel.uiState.timer > 0) secondaryColor else typography2Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular,
                )
                Spacer(Modifier.padding(5.dp))
                Text(
                    text = stringResource(R.string.auth_verify_resend_btn),
                    modifier = Modifier.clickable {
                        // Resend only fires at exactly zero, matching the colour change that marks
                        // the label as enabled.
                        if (viewModel.uiState.timer == 0)
                            viewModel.onUiEvent(VerifyStateUiEvent.ResendNewCode)
                    },
                    color = if (viewModel.uiState.timer > 0) disableColor else secondaryColor,
                    fontSize = 14.sp,
                    fontFamily = fontRegular,
                )
            }
        } else {
            // This runs during composition, so the keyboard is hidden on each recomposition while
            // loading.
            keyboard?.hide()
            ProgressLoading(modifier = Modifier
                .padding(24.dp)
                .align(Alignment.CenterHorizontally)
            )
        }
    }

    if (viewModel.uiState.showEditPhoneView)
        EditPhoneNumberSheet(viewModel)
}

/**
 * Splits a second count into a zero-padded minutes:seconds label. For example, 125 gives 2 minutes
 * and 5 seconds, "02:05", and 3600 gives "60:00" since hours are not split out. The default locale
 * decides which digits are printed.
 */
@Composable
fun formatTime(seconds: Int): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
}
