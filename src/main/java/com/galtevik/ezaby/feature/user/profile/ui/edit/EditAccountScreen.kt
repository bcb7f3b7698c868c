/*
 * Renders the account-editing form and routes every user action to EditProfileViewModel as an
 * EditProfileUiEvent, while the view model's uiState drives each field's value and error. Name,
 * email, gender and birthdate edits flow one way: input sends an event, and the screen redraws
 * from the updated state. Submitting sends SubmitUpdate, but leaving the screen is handled
 * separately, by reacting to updateSuccess. API failures surface through ErrorDialog until
 * DismissError is sent.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.contentTitleStyle
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.dropdown.DropDownUi
import com.galtevik.ezaby.core.compose.ui.dropdown.OptionElement
import com.galtevik.ezaby.core.compose.ui.input.InputFieldStatus
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.feature.user.profile.data.model.GenderTypeDT
import com.galtevik.ezaby.feature.user.profile.domain.model.GenderType
import com.galtevik.ezaby.feature.user.profile.ui.edit.state.EditProfileUiEvent

@Composable
fun EditAccountScreen(
    navController: NavController,
    viewModel: EditProfileViewModel,
) {
    // The effect is keyed on updateSuccess, so it restarts only when that flag changes value.
    // Popping happens once, on the change to true, rather than on every recomposition while the
    // flag stays true.
    LaunchedEffect(viewModel.uiState.updateSuccess) {
        if (viewModel.uiState.updateSuccess){
            navController.popBackStack()
        }
    }

    // The dialog reads apiError straight from state. Its dismiss callback does not hide anything
    // locally; it asks the view model to clear the error through DismissError.
    ErrorDialog(
        e = viewModel.uiState.apiError,
        setShowDialog = { viewModel.onUiEvent(EditProfileUiEvent.DismissError) }
    )

    // Padding comes before verticalScroll, so the 16dp inset stays fixed while the content scrolls
    // inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(
            text = stringResource(R.string.edit_profile_screen_title),
            style = contentTitleStyle
        )

        // The field shows uiState.name rather than local text. Each keystroke goes through
        // NameTypeChange and only appears once the view model writes it back to state.
        InputFiledElement(
            status = InputFieldStatus(R.string.auth_registration_f_name, ImeAction.Next, InputType.NAME_FILED),
            modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
            value = viewModel.uiState.name,
            error = viewModel.uiState.nameErrorState,
            onChange = {
                viewModel.onUiEvent(EditProfileUiEvent.NameTypeChange(it))
            }
        )

        // Works like the name field: uiState.email is shown, and each edit goes through
        // EmailTypeChange, with emailErrorState supplying the error.
        InputFiledElement(
            status = InputFieldStatus(R.string.auth_registration_email, ImeAction.Next, InputType.EMAIL_FILED),
            modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
            value = viewModel.uiState.email,
            error = viewModel.uiState.emailErrorState,
            onChange = {
                viewModel.onUiEvent(EditProfileUiEvent.EmailTypeChange(it))
            }
        )

        DropDownUi(
            modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
            hint = stringResource(R.string.auth_registration_gender),
            options = arrayListOf(
                OptionElement(GenderType.MALE.type, stringResource(R.string.auth_registration_gender_male)),
                OptionElement(GenderType.FEMALE.type, stringResource(R.string.auth_registration_gender_female))
            ),
            selectedOption = when(viewModel.uiState.gender){
                // The current selection is rebuilt from uiState.gender on every recomposition.
                // Only MALE and FEMALE map to an option; any other value falls to the else branch
                // and yields null, leaving the dropdown with no selection.
                GenderType.MALE -> OptionElement(GenderTypeDT.MALE.value, stringResource(R.string.auth_registration_gender_male))
                GenderType.FEMALE -> OptionElement(GenderTypeDT.FEMALE.value, stringResource(R.string.auth_registration_gender_female))
                else -> null
            },
            select = {
                // Option id 0 is male, 1 is female
                viewModel.onUiEvent(EditProfileUiEvent.GenderChange(
                    when (it.id) {
                        // The chosen option's id is matched against each GenderType's type. For
                        // example, an id equal to GenderType.FEMALE.type sends
                        // GenderChange(FEMALE), and an id matching neither sends OTHER.
                        GenderType.MALE.type -> GenderType.MALE
                        GenderType.FEMALE.type -> GenderType.FEMALE
                        else -> GenderType.OTHER
                    }
                ))
            }
        )

        // No error state is passed to the dropdown, so the gender validation message is drawn
        // here. It animates in and out as genderErrorState.hasError flips.
        AnimatedVisibility(visible = viewModel.uiState.genderErrorState.hasError) {
            androidx.compose.material.Text(
                text = stringResource(viewModel.uiState.genderErrorState.errorMessageStringResource),
                modifier = Modifier
                    .padding(start = 8.dp, top = 5.dp, end = 8.dp)
                    .fillMaxWidth(),
                color = errorColor,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )
        }

        // The field is enabled, so typed text reaches BirthdateTypeChange and is checked against
        // birthdateErrorState.
        InputFiledElement(
            modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
            hint = stringResource(R.string.auth_registration_birthdate),
            imeAction = ImeAction.Next,
            inputType = InputType.DATE_FILED,
            value = viewModel.uiState.birthdate,
            error = viewModel.uiState.birthdateErrorState,
            onValueChange = {
                viewModel.onUiEvent(EditProfileUiEvent.BirthdateTypeChange(it))
            }
        )

        // The click only sends SubmitUpdate. Navigation back is not triggered here; it waits for
        // the view model to set updateSuccess, which the LaunchedEffect above reacts to.
        OutLineBtn(
            title = stringResource(R.string.edit_profile_screen_submit_btn),
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            onClick = {
                viewModel.onUiEvent(EditProfileUiEvent.SubmitUpdate)
            }
        )
    }
}
