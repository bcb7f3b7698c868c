/*
 * Renders the password-change form for the phone number passed in, reading all displayed values
 * from the view model's uiState. Every user action goes back to the view model through onUiEvent
 * as a CreatePasswordEvent. The phone is handed over first, in an effect. Loading, error and
 * success flags in the same state drive the dialogs and the return to the login screen.
 */
package com.galtevik.ezaby.feature.user.auth.ui.change_password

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
import com.galtevik.ezaby.feature.user.auth.ui.change_password.state.CreatePasswordEvent
import com.galtevik.ezaby.feature.user.navigation.AuthScreens

@Composable
fun ChangePasswordScreen(
    navController: NavController,
    viewModel: CreatePasswordViewModel,
    phone: String,
) {
    // Keyed on phone, so the Phone event is sent on first composition and again only if the phone
    // argument changes, not on every recomposition.
    LaunchedEffect(key1 = phone, block = {
        viewModel.onUiEvent(CreatePasswordEvent.Phone(phone))
    })

    // The loading dialog is composed only while isLoading is true; once the flag drops, the next
    // recomposition removes it.
    if (viewModel.uiState.isLoading)
        LoadingDialog()

    // The dismiss callback sends DismissError so the view model can clear apiError in its state.
    ErrorDialog(e = viewModel.uiState.apiError) {
        viewModel.onUiEvent(CreatePasswordEvent.DismissError)
    }

    // Keyed on the success flag, this effect restarts whenever the flag changes. It also runs once
    // at first composition, when the flag may still be false, which is why the body checks it
    // before navigating.
    LaunchedEffect(key1 = viewModel.uiState.passwordChangesSuccess, block = {
        if (viewModel.uiState.passwordChangesSuccess)
            navController.popBackStack(AuthScreens.LoginScreen.route, false)
    })

    // Fields stack from the top and start edge; the 22dp padding applies inside the white
    // background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .padding(22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // title
        Text(
            text = stringResource(id = R.string.change_password_screen_title),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            style = authScreenTitleStyle,
        )

        // password
        InputFiledElement(
            modifier = Modifier
                .padding(top = 54.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.password,
            hint = stringResource(id = R.string.change_password_screen_password),
            error = viewModel.uiState.passwordErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.PASSWORD_FILED
        ) {
            // Each keystroke sends the new text, and the field shows it only after
            // uiState.password is updated.
            viewModel.onUiEvent(CreatePasswordEvent.PasswordTypeChange(it))
        }

        // confirm password
        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.uiState.confirmPassword,
            hint = stringResource(id = R.string.change_password_screen_confirm_password),
            error = viewModel.uiState.confirmPasswordErrorState,
            imeAction = ImeAction.Next,
            inputType = InputType.PASSWORD_FILED,
        ) {
            viewModel.onUiEvent(CreatePasswordEvent.ConfirmPasswordTypeChange(it))
        }

        // submit btn
        FillDarkBtn(
            modifier = Modifier
                .padding(top = 67.dp, start = 22.dp, end = 22.dp)
                .fillMaxWidth(),
            enable = viewModel.uiState.password.isNotBlank(),
            text = stringResource(id = R.string.change_password_screen_submit_btn),
            onClick = {
                viewModel.onUiEvent(CreatePasswordEvent.ChangePassword)
            }
        )
    }
}
