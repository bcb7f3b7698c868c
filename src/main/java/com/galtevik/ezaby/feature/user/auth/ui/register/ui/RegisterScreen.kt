/*
 * Renders the registration form from `viewModel.uiState` and reports every edit, selection,
 * checkbox toggle and submit press back to the view model as a `RegistrationUiEvent`. Data flows
 * one way: the composable never changes form state itself, it only reads `uiState` when it
 * recomposes and forwards user input through `onUiEvent`. Navigation arrives on a separate stream,
 * `moveToLiveDta`, and a `MOVE_TO_VERIFY` value sends the user to the verify screen with the
 * chosen country code and phone. Loading and API failures are shown as dialogs driven by the same
 * `uiState`, and the terms link opens an external page through `BrowserActivity`.
 */
package com.galtevik.ezaby.feature.user.auth.ui.register.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.dropdown.DropDownCountryCode
import com.galtevik.ezaby.core.compose.ui.dropdown.DropDownUi
import com.galtevik.ezaby.core.compose.ui.dropdown.OptionElement
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.feature.browser.BrowserActivity
import com.galtevik.ezaby.feature.user.auth.AuthNavigation
import com.galtevik.ezaby.feature.user.auth.ui.register.RegistrationViewModel
import com.galtevik.ezaby.feature.user.auth.ui.register.state.RegistrationUiEvent
import com.galtevik.ezaby.feature.user.navigation.AuthScreens
import com.galtevik.ezaby.feature.user.profile.data.model.GenderTypeDT

/**
 * Stateless apart from the scroll position: every visible value comes from `viewModel.uiState`, so
 * the view model must expose it as Compose-observable state for edits to appear on screen.
 */
@Composable
fun RegisterScreen(
    navController: NavController,
    viewModel: RegistrationViewModel
) {
    // The cast assumes the composition's context is an `Activity`. The activity is used only by
    // the terms link's click handler to open the browser.
    val activity = LocalContext.current as Activity

    // With `initial = null`, the state holds null until the first navigation value arrives, so the
    // `when` below takes its empty `else` branch on first composition.
    val moveNavigation = viewModel
        .moveToLiveDta
        .collectAsState(initial = null)

    // Keying the effect on the collected value makes it run once per distinct value.
    // Recompositions that keep the same value do not navigate again. A repeated emission equal to
    // the current value also does not restart the effect.
    LaunchedEffect(moveNavigation.value) {
    // Only `MOVE_TO_VERIFY` is acted on. Any other `AuthNavigation` value, or null, is ignored
    // here.
    when (moveNavigation.value) {
        AuthNavigation.MOVE_TO_VERIFY -> {
            // The country is read when navigation happens, not when the phone was typed. With no
            // selection, `"+20"` is passed as the code, so the verify route always receives a
            // non-null code.
            val selectedCountry = viewModel.uiState.selectedCountry

            // `popUpTo(LoginScreen, inclusive = false)` removes every back-stack entry above the
            // login route before pushing the verify screen, while the login entry itself stays.
            // Going back from verify therefore lands on login rather than on this form.
            navController.navigate(
                route = AuthScreens.VerifyScreen.buildRoute(
                    code = selectedCountry?.code ?: "+20",
                    phone = viewModel.uiState.phone
                ), NavOptions.Builder()
                    .setPopUpTo(
                        AuthScreens.LoginScreen.route,
                        inclusive = false
                    )
                    .build()
            )
        }

        else -> {}
    }
    }

    // Shown whenever `isLoading` is true, in addition to the small spinner drawn over the submit
    // button further down.
    if (viewModel.uiState.isLoading) {
        LoadingDialog()
    }

    // Visibility is decided inside `ErrorDialog` from `apiError`. Closing it only sends
    // `DismissErrorApi`, and the view model is responsible for clearing the error in response.
    ErrorDialog(
        e = viewModel.uiState.apiError
    ) {
        // Without this event the dialog would have no way to report dismissal, since this screen
        // holds no local flag for it.
        viewModel.onUiEvent(RegistrationUiEvent.DismissErrorApi)
    }

    //Elements start here
    Surface(modifier = Modifier.fillMaxSize()) {
        // Padding is applied before `verticalScroll`, so the 16dp side margins stay fixed while
        // the content scrolls inside them. Scrolling lets the long form stay reachable on small
        // screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = white)
                .padding(start = 16.dp, end = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Title text only; it carries no state.
            Text(
                text = stringResource(id = R.string.auth_registration_title),
                style = authScreenTitleStyle
            )

            // Each text field follows the same pattern: the value and its error state come from
            // `uiState`, and every keystroke is sent as a typed event carrying the new full text.
            InputFiledElement(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                value = viewModel.uiState.firstName,
                hint = stringResource(id = R.string.auth_registration_f_name),
                error = viewModel.uiState.errorState.firstNameErrorState,
                imeAction = ImeAction.Next,
                inputType = InputType.NAME_FILED,
                onValueChange = {
                    viewModel.onUiEvent(RegistrationUiEvent.FirstNameTypeChange(it))
                },
            )


            // Same pattern as the first-name field, with its own error slot in `errorState`.
            InputFiledElement(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                value = viewModel.uiState.lastName,
                hint = stringResource(id = R.string.auth_registration_l_name),
                error = viewModel.uiState.errorState.lastNameErrorState,
                imeAction = ImeAction.Next,
                inputType = InputType.NAME_FILED,
                onValueChange = {
                    viewModel.onUiEvent(RegistrationUiEvent.LastNameTypeChange(it))
                },
            )


            // `EMAIL_FILED` selects the email input style inside `InputFiledElement`. Validation
            // is reported back through `emailErrorState`.
            InputFiledElement(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                value = viewModel.uiState.email,
                hint = stringResource(id = R.string.auth_registration_email),
                error = viewModel.uiState.errorState.emailErrorState,
                imeAction = ImeAction.Next,
                inputType = InputType.EMAIL_FILED,
                onValueChange = {
                    viewModel.onUiEvent(RegistrationUiEvent.EmailTypeChange(it))
                },
            )

            // The row splits its width by weight 1 to 3. On a 360dp row the code dropdown gets
            // about 90dp, and the phone field gets about 270dp, including its 8dp start padding.
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The chosen country is stored through `PhoneCodeTypeChange`. It is the same
                // `selectedCountry` that the navigation effect reads to build the verify route.
                DropDownCountryCode(
                    modifier = Modifier.weight(1f),
                    label = stringResource(id = R.string.auth_login_code),
                    selectedOption = viewModel.uiState.selectedCountry,
                    countries = viewModel.uiState.countries,
                    select = {
                        viewModel.onUiEvent(RegistrationUiEvent.PhoneCodeTypeChange(it))
                    }
                )

                // The only field with an `instruction` string, shown under the phone input next to
                // the code dropdown.
                InputFiledElement(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(3f),
                    value = viewModel.uiState.phone,
                    hint = stringResource(id = R.string.auth_registration_phone),
                    error = viewModel.uiState.errorState.phoneErrorState,
                    imeAction = ImeAction.Next,
                    inputType = InputType.PHONE_FILED,
                    instruction = stringResource(id = R.string.auth_registration_phone_instruction),
                    onValueChange = {
                        viewModel.onUiEvent(RegistrationUiEvent.PhoneTypeChange(it))
                    },
                )
            }

            // The two options are rebuilt on each recomposition. Their ids are the `GenderTypeDT`
            // values, so `uiState.gender` must hold one of those ids to show as selected.
            DropDownUi(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                hint = stringResource(id = R.string.auth_registration_gender),
                options = arrayListOf(
                    OptionElement(
                        id = GenderTypeDT.MALE.value,
                        title = stringResource(id = R.string.auth_registration_gender_male)
                    ),
                    OptionElement(
                        id = GenderTypeDT.FEMALE.value,
                        title = stringResource(id = R.string.auth_registration_gender_female)
                    )
                ), selectedOption = viewModel.uiState.gender,
                select = {
                    viewModel.onUiEvent(RegistrationUiEvent.GenderChange(it))
                }
            )

            // The dropdown takes no error parameter, so the gender error is drawn here as a
            // separate text that animates in and out with `hasError`.
            AnimatedVisibility(
                visible = viewModel.uiState.errorState.genderErrorState.hasError,
            ) {
                // The message is a string resource id from the error state, resolved only while
                // this content is composed.
                Text(
                    text = stringResource(id = viewModel.uiState.errorState.genderErrorState.errorMessageStringResource),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, top = 5.dp)
                        .fillMaxWidth(),
                    color = errorColor,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
            }

            // With enable = false the birthdate field cannot be typed into. Its value
            // still arrives through BirthdateTypeChange, like the other fields.
            InputFiledElement(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                value = viewModel.uiState.birthdate,
                hint = stringResource(id = R.string.auth_registration_birthdate),
                error = viewModel.uiState.errorState.birthdateErrorState,
                enable = false,
                imeAction = ImeAction.Next,
                inputType = InputType.DATE_FILED,
                onValueChange = {
                    viewModel.onUiEvent(RegistrationUiEvent.BirthdateTypeChange(it))
                },
            )

            // Password input; `PASSWORD_FILED` selects the password input style.
            InputFiledElement(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                value = viewModel.uiState.password,
                hint = stringResource(id = R.string.auth_registration_password),
                error = viewModel.uiState.errorState.passwordErrorState,
                imeAction = ImeAction.Next,
                inputType = InputType.PASSWORD_FILED,
                onValueChange = {
                    viewModel.onUiEvent(RegistrationUiEvent.PasswordTypeChange(it))
                },
            )

            // Confirmation field, with its own error slot separate from the password's. Any
            // mismatch must be reported by the view model through `confirmPasswordErrorState`.
            InputFiledElement(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                value = viewModel.uiState.confirmPassword,
                hint = stringResource(id = R.string.auth_registration_password_confirm),
                error = viewModel.uiState.errorState.confirmPasswordErrorState,
                imeAction = ImeAction.Next,
                inputType = InputType.PASSWORD_FILED,
                onValueChange = {
                    viewModel.onUiEvent(RegistrationUiEvent.ConfirmPasswordTypeChange(it))
                },
            )

            // Terms row: the checkbox on the left and a clickable sentence that fills the rest of
            // the width.
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, top = 48.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `onCheckedChange` sends the new boolean. The box shows `acceptTerms` from state,
                // so it only flips after the view model updates that field.
                Checkbox(
                    checked = viewModel.uiState.acceptTerms,
                    onCheckedChange = {
                        viewModel.onUiEvent(RegistrationUiEvent.AcceptTermsTypeChange(it))
                    },
                    modifier = Modifier
                        .size(25.dp)
                        .background(color = Color.Transparent),
                    colors = CheckboxDefaults.colors(
                        checkedColor = screenBackground2,
                        checkmarkColor = secondaryColor,
                        uncheckedColor = secondaryColor
                    )
                )
                // The plain message is followed by an underlined span. Because `clickable` is on
                // the whole `Text`, tapping any part of the sentence opens the terms, not just the
                // underlined words.
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(id = R.string.auth_registration_policy_msg))
                        withStyle(
                            style = SpanStyle(
                                color = typography1Color,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(stringResource(id = R.string.auth_registration_terms_and_conditions))
                        }
                    },
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f)
                        .clickable {
                            // Uses the `Activity` captured at the top of the screen together with
                            // `BrowserActivity.termsUrl`. This click does not change the form
                            // state.
                            BrowserActivity.openBrowser(activity, BrowserActivity.termsUrl)
                        },
                    color = typography3Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular
                )
            }

            // Same separate error pattern as gender, because `Checkbox` has no error display of
            // its own.
            AnimatedVisibility(
                visible = viewModel.uiState.errorState.acceptTermsErrorState.hasError,
            ) {
                Text(
                    text = stringResource(id = viewModel.uiState.errorState.acceptTermsErrorState.errorMessageStringResource),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, top = 5.dp)
                        .fillMaxWidth(),
                    color = errorColor,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
            }


            //Button
            Box(
                modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 60.dp),
                contentAlignment = Alignment.Center
            ) {


                // Drawn before the button but given `zIndex(3f)`, so it renders on top of the
                // centred button while a request is running.
                if (viewModel.uiState.isLoading) {
                    ProgressLoading(
                        modifier = Modifier
                            .size(25.dp)
                            .zIndex(3f)
                    )
                }

                // `canSubmit` from state controls whether the button can be pressed. Its press
                // only sends `SubmitClicked`, and any navigation that follows comes back through
                // `moveToLiveDta`.
                OutLineBtn(
                    title = stringResource(id = R.string.auth_registration_submit_btn),
                    enable = viewModel.uiState.canSubmit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    onClick = {
                        viewModel.onUiEvent(RegistrationUiEvent.SubmitClicked)
                    }
                )
            }
        }
    }
}
