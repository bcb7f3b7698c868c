/*
 * Renders a change-password form that reads all its data from the view model's uiState and sends
 * each user action back through onUiEvent as a ChangePasswordEvent. Loading and error dialogs are
 * driven by isLoading and apiError, and the three password fields take their values and error
 * states from the same state object. When passwordChangesSuccess becomes true, the screen pops
 * itself off the navigation stack.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit.password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.feature.user.profile.ui.edit.password.state.ChangePasswordEvent

@Composable
fun EditPasswordScreen(
    navController: NavController,
    viewModel: EditPasswordViewModel,
) {
    // The loading dialog is composed only while isLoading is true, so it disappears on the next
    // recomposition after the flag clears.
    when {
        viewModel.uiState.isLoading -> {
            LoadingDialog()
        }
    }

    // The error is passed straight from state, and a dismissal is reported back to the view model
    // as DismissError.
    ErrorDialog(e = viewModel.uiState.apiError) {
        viewModel.onUiEvent(ChangePasswordEvent.DismissError)
    }

    // The effect restarts each time the success flag changes, and it also runs on first
    // composition. The if check stops it from popping the screen at that first run, when the flag
    // may still be false.
    LaunchedEffect(key1 = viewModel.uiState.passwordChangesSuccess) {
        if (viewModel.uiState.passwordChangesSuccess) navController.popBackStack()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .padding(22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.change_password_screen_title),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            style = authScreenTitleStyle,
        )

        // Each field is controlled: it shows the value held in uiState and sends every edit as an
        // event, so typed text appears only after the view model updates the state.
        InputFiledElement(
            modifier = Modifier
                .padding(top = 54.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.oldPassword,
            hint = stringResource(id = R.string.change_password_screen_old_password),
            error = viewModel.uiState.oldPasswordErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.PASSWORD_FILED,
        ) { input -> viewModel.onUiEvent(ChangePasswordEvent.OldPasswordTypeChange(input)) }

        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.password,
            hint = stringResource(id = R.string.change_password_screen_password),
            error = viewModel.uiState.passwordErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.PASSWORD_FILED,
        ) { input -> viewModel.onUiEvent(ChangePasswordEvent.PasswordTypeChange(input)) }

        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.confirmPassword,
            hint = stringResource(id = R.string.change_password_screen_confirm_password),
            error = viewModel.uiState.confirmPasswordErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.PASSWORD_FILED,
        ) { input -> viewModel.onUiEvent(ChangePasswordEvent.ConfirmPasswordTypeChange(input)) }

        // ChangePassword carries no arguments, so submitting relies on the field values the view
        // model already holds in its state.
        FillDarkBtn(
            modifier = Modifier
                .padding(top = 67.dp, start = 22.dp, end = 22.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.change_password_screen_submit_btn),
            onClick = { viewModel.onUiEvent(ChangePasswordEvent.ChangePassword) },
        )
    }
}
