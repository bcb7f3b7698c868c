/*
 * Lays out the password-creation screen as one scrollable, horizontally centered white column. The
 * column holds a title, a field for the new password, a field to confirm it and a submit button,
 * in that order. The view model comes from Hilt by default but is not read in the layout. Both
 * fields are given the constant empty string as their value, with input callbacks that have empty
 * bodies.
 */
package com.galtevik.ezaby.feature.user.auth.ui.password.create.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel

@Composable
fun CreatePasswordScreen(viewModel: CreatePasswordViewModel = hiltViewModel()) {

  // The scroll state is remembered, so the offset survives recomposition. Padding is applied
  // before verticalScroll, so the 16dp side insets stay fixed while the content scrolls.
  val scroll = rememberScrollState()

  //  Layout
  Column(
      modifier =
          Modifier.fillMaxSize()
              .background(white)
              .padding(start = 16.dp, end = 16.dp)
              .verticalScroll(scroll),
      horizontalAlignment = Alignment.CenterHorizontally,
      ) {
    Text(
        text = stringResource(R.string.auth_password_create_title),
        style = authScreenTitleStyle,
    )

    // This password-type field asks for the Next IME action. The 70dp top padding sets it well
    // apart from the title.
    InputFiledElement(
        modifier = Modifier.padding(top = 70.dp).fillMaxWidth(),
        value = "",
        hint = stringResource(R.string.auth_password_create_create),
        imeAction = ImeAction.Next,
        inputType = InputType.PASSWORD_FILED,
        onValueChange = { })

    // The confirmation field sits only 24dp below the first field, which groups the two visually.
    InputFiledElement(
        modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
        value = "",
        hint = stringResource(R.string.auth_password_create_create_confirm),
        imeAction = ImeAction.Next,
        inputType = InputType.PASSWORD_FILED,
        onValueChange = { })

    // heightIn with one positional argument sets only a 52dp minimum, so the button can grow
    // taller. The extra 8dp side padding makes it narrower than the fields.
    FillDarkBtn(
        modifier = Modifier.padding(top = 80.dp, bottom = 24.dp, start = 8.dp, end = 8.dp).fillMaxWidth().heightIn(52.dp),
        text = stringResource(R.string.auth_password_create_submit_btn),
        onClick = { })
  }
}
