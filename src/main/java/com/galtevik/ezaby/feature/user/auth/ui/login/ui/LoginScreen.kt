/*
 * Renders the login form and reads every value it shows from viewModel.loginState, sending field
 * edits, tab changes, submit and social logins back to the view model as LoginUiEvent objects.
 * Google sign-in works in two steps: the view model supplies the sign-in Intent, and the
 * launcher's result comes back as a Task in a LoginByGoogle event. Navigation after login comes
 * from the view model's moveToLiveDta flow, which a LaunchedEffect turns into finishing the
 * activity or opening the verify route. The forget-password dialog is driven by a local flag, not
 * by the view model.
 */
package com.galtevik.ezaby.feature.user.auth.ui.login.ui

import android.app.Activity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.tabRowBackgroundColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.TabElement
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.dropdown.DropDownCountryCode
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.core.utils.extention.moveToMain
import com.galtevik.ezaby.feature.user.auth.AuthNavigation
import com.galtevik.ezaby.feature.user.auth.ui.forget_password.ForgetPasswordScreen
import com.galtevik.ezaby.feature.user.auth.ui.login.LoginViewModel
import com.galtevik.ezaby.feature.user.auth.ui.login.state.LoginUiEvent
import com.galtevik.ezaby.feature.user.navigation.AuthScreens
import com.google.android.gms.auth.api.signin.GoogleSignIn

@Composable
fun LoginScreen(
    navController: NavController,
    viewModel: LoginViewModel,
) {

    // The cast throws ClassCastException if this composable is hosted by a Context that is not an
    // Activity; the Activity is needed below for isTaskRoot, setResult and finish.
    val context = LocalContext.current as Activity
    // The launcher is registered during composition, so it must be created on every composition
    // and not inside a branch or a click handler.
    val getGoogleAuthResultLunch =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a RESULT_OK with a non-null Intent produces an event, so a cancelled or empty
            // Google sign-in sends nothing to the view model.
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data
                if (it.data != null) {
                    // The Task is passed on unresolved, so reading the account or its error is
                    // left to the view model.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
                    viewModel.onUiEvent(LoginUiEvent.LoginByGoogle(task))
                }

            }
        }

    // The initial null falls into the else branch of the when below, so nothing navigates before
    // the flow first emits.
    val moveTo = viewModel.moveToLiveDta.collectAsState(null).value
    // Keyed on the collected value, the effect restarts only when moveTo changes, so a repeat of
    // the same value right after itself does not navigate again.
    LaunchedEffect(moveTo) {
    when (moveTo) {
        AuthNavigation.MOVE_TO_HOME -> {
            // If another activity sits below this one in the task, the login was opened from it,
            // so the activity returns RESULT_OK and closes; as task root it opens the main screen
            // first, so closing does not leave the task empty.
            if (!context.isTaskRoot) {
                context.setResult(Activity.RESULT_OK)
                context.finish()
            } else {
                context.moveToMain(true)
                context.finish()
            }
        }

        AuthNavigation.MOVE_TO_VERIFY -> {
            // With a null user no navigation happens. A null phoneCode or phone becomes an empty
            // string in the route. popUpTo with inclusive false keeps LoginScreen on the back
            // stack and drops anything above it.
            viewModel.loginState.user?.let { user ->
                navController.navigate(
                    AuthScreens.VerifyScreen.buildRoute(
                        user.phoneCode ?: "",
                        user.phone ?: ""
                    ),
                    NavOptions.Builder()
                        .setPopUpTo(AuthScreens.LoginScreen.route, false)
                        .build()
                )
            }
        }

        else -> {}
    }
    }


    // Held with remember rather than in loginState, so an open dialog is not restored after the
    // activity is recreated.
    var isShowForgetPasswordDialog by remember {
        mutableStateOf(false)
    }

    // Composed on every pass with the current apiError; dismissing sends DismissErrorApi so the
    // view model can clear the error.
    ErrorDialog(
        e = viewModel.loginState.apiError,
        setShowDialog = {
            viewModel.onUiEvent(LoginUiEvent.DismissErrorApi)
        }
    )

    // Drawn while the view model reports a request in progress, on top of the form composed below.
    if (viewModel.loginState.isLoading) {
        LoadingDialog()
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(white)
            .padding(start = 16.dp, end = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(R.string.auth_login_screen_header),
            style = authScreenTitleStyle
        )

        // The tab index is the loginType used below: 0 is the phone tab and 1 the email tab,
        // following the order of this list.
        TabElement(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(tabRowBackgroundColor, RoundedCornerShape(15.dp)),
            tabs = arrayListOf(
                stringResource(R.string.auth_login_tab_phone),
                stringResource(R.string.auth_login_tab_email)
            ),
            selectedIndex = viewModel.loginState.loginType,
            onSelectedTab = {
                viewModel.onUiEvent(LoginUiEvent.LoginTypeChange(it))
            }
        )

        // AnimatedVisibility removes the row from composition once hidden, but phone and country
        // values stay in loginState when switching tabs.
        AnimatedVisibility(visible = viewModel.loginState.loginType == 0) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Weights 1f here and 3f on the phone field split the row 1:3, so the code picker
                // takes a quarter of the width.
                DropDownCountryCode(
                    modifier = Modifier
                        .weight(1f),
                    label = stringResource(id = R.string.auth_login_code),
                    selectedOption = viewModel.loginState.selectedCountry,
                    countries = viewModel.loginState.countries,
                ) {
                    viewModel.onUiEvent(LoginUiEvent.PhoneCodeChanged(it))
                }

                InputFiledElement(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(3f),
                    value = viewModel.loginState.phone,
                    hint = stringResource(R.string.auth_login_tab_phone),
                    error = viewModel.loginState.errorState.phoneErrorState,
                    imeAction = ImeAction.Next,
                    inputType = InputType.PHONE_FILED,
                    onValueChange = {
                        viewModel.onUiEvent(LoginUiEvent.PhoneChanged(it))
                    },
                )
            }
        }

        // Shown only for loginType 1, the second tab.
        AnimatedVisibility(visible = viewModel.loginState.loginType == 1) {
            InputFiledElement(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                value = viewModel.loginState.email,
                hint = stringResource(R.string.auth_login_screen_email),
                error = viewModel.loginState.errorState.emailErrorState,
                imeAction = ImeAction.Next,
                inputType = InputType.EMAIL_FILED,
                onValueChange = {
                    viewModel.onUiEvent(LoginUiEvent.EmailChanged(it))
                },
            )
        }

        // The password field sits outside both AnimatedVisibility blocks, so both login types use
        // it.
        InputFiledElement(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            value = viewModel.loginState.password,
            hint = stringResource(R.string.auth_login_screen_password),
            error = viewModel.loginState.errorState.passwordErrorState,
            imeAction = ImeAction.Done,
            inputType = InputType.PASSWORD_FILED,
            onValueChange = {
                viewModel.onUiEvent(LoginUiEvent.PasswordChanged(it))
            },
        )

        // Only flips the local flag; the dialog itself is composed at the end of this function.
        TextButton(
            onClick = {
                isShowForgetPasswordDialog = true
            },
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.End),
            content = {
                Text(
                    text = stringResource(R.string.auth_login_screen_forget_password),
                    color = primaryColor,
                    fontFamily = fontRegular,
                    fontSize = 14.sp
                )
            }
        )

        // heightIn(52.dp) sets a minimum height of 52dp and lets the button grow if its text needs
        // more.
        FillDarkBtn(
            text = stringResource(R.string.auth_login_screen_login),
            modifier = Modifier
                .padding(start = 8.dp,top = 8.dp,end = 8.dp)
                .fillMaxWidth()
                .heightIn(52.dp)
        ) {
            viewModel.onUiEvent(LoginUiEvent.Submit)
        }

        Text(
            text = stringResource(R.string.auth_login_screen_social_login_title),
            modifier = Modifier.padding(top = 32.dp),
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center
        )

        // The Intent is fetched at click time and its result arrives in the launcher callback
        // above.
        OutLineBtn(
            onClick = {
                getGoogleAuthResultLunch.launch(viewModel.getGoogleIntent())
            },
            title = stringResource(R.string.auth_login_screen_login_google_btn),
            modifier = Modifier
                .padding(start = 8.dp,top = 16.dp,end = 8.dp)
                .fillMaxWidth()
                .heightIn(52.dp),
            icon = R.drawable.ic_google
        )

        // Read during composition because a CompositionLocal cannot be read inside the onClick
        // lambda; the !! throws if no owner is provided.
        val activityRegistryOwner = LocalActivityResultRegistryOwner.current!!
        OutLineBtn(
            onClick = {
                viewModel.onUiEvent(LoginUiEvent.LoginByFaceBook(activityRegistryOwner))
            },
            title = stringResource(R.string.auth_login_screen_login_facebook_btn),
            modifier = Modifier
                .padding(start = 8.dp,top = 16.dp,end = 8.dp)
                .fillMaxWidth()
                .heightIn(52.dp),
            icon = R.drawable.ic_facebook
        )

        Text(
            text = stringResource(R.string.auth_login_screen_dont_hava_account),
            modifier = Modifier.padding(top = 32.dp),
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )

        // Navigates without popUpTo, so the login screen stays beneath registration and Back
        // returns here. The 60dp bottom padding keeps this button clear of the screen's bottom
        // edge when scrolled.
        OutLineBtn(
            onClick = {
                navController.navigate(AuthScreens.RegistrationScreen.route)
            },
            title = stringResource(R.string.auth_login_screen_sign_up),
            modifier = Modifier
                .padding(start = 8.dp,top = 16.dp,end = 8.dp,bottom = 60.dp)
                .fillMaxWidth()
                .heightIn(52.dp),
        )

    }

    // Composed after the Column so it draws above the form; its dismiss callback clears the flag,
    // which removes it on the next composition.
    if (isShowForgetPasswordDialog) {
        ForgetPasswordScreen(navController){
            isShowForgetPasswordDialog = false
        }
    }
}
