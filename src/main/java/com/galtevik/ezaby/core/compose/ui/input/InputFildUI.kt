/*
 * Draws single-line text inputs inside a rounded, shadowed frame whose border color follows error
 * and focus state. Each input has a small label above the text, a placeholder, a trailing icon,
 * and an error or instruction line beneath. Both InputFiledElement overloads build the same layout
 * and keep three pieces of local state: whether the date dialog is open, the current border color,
 * and whether a password is revealed. The field never owns its text: every edit, and every date
 * chosen in DatePickerUi, goes back through the change callback, and the caller must pass the new
 * value in again. Date values move between the field's server-format string and a Date through the
 * toServerDate and formatToServerDate extensions.
 */
package com.galtevik.ezaby.core.compose.ui.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.compose.theme.cardColor
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.shadowColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.utils.extention.addYears
import com.galtevik.ezaby.core.utils.extention.formatToServerDate
import com.galtevik.ezaby.core.utils.extention.toServerDate
import java.util.Date

/**
 * Status-driven variant that takes the label, enabled flag, input type, IME action and instruction
 * from InputFieldStatus. The label is a string resource id; when it is null, both the floating
 * label and the placeholder become empty strings.
 */
@Composable
fun InputFiledElement(modifier: Modifier = Modifier.fillMaxWidth(), status: InputFieldStatus = InputFieldStatus(),
                      value: String = "", error: ErrorState = ErrorState(),
                      onChange: ((String) -> Unit)? = null){

    // Only the calendar icon sets this and only the picker callback clears it; while it is true
    // the dialog is composed on every recomposition.
    val showDatePicker = remember { mutableStateOf(false) }

    // Both the error effect and the focus listener write this, and whichever wrote last decides
    // the border; any color other than typography3Color also reveals the small label above the
    // text.
    val borderColor = remember {
        mutableStateOf(typography3Color)
    }

    // Held locally by remember, so the revealed state resets if the field leaves the composition.
    val showPassword = remember {
        mutableStateOf(false)
    }

    if (showDatePicker.value){
        // The callback is remembered per onChange so the dialog gets a stable lambda, and value is
        // parsed on each recomposition to seed the picker's selection.
        DatePickerUi(value.toServerDate(), remember(onChange) { {
            // A null date skips the callback; otherwise the picked Date is formatted back into the
            // server string before reaching the caller, so the field text stays in one format.
            it?.let { day -> day.formatToServerDate() }?.let {  date -> onChange?.invoke(date) }
            // Runs after both confirm and dismiss; the dialog blocks back press and outside taps,
            // so clearing this flag is what removes it.
            showDatePicker.value = false
        } })
    }

    // Re-runs whenever the error key changes and sets the neutral or error color; a later focus
    // change can still overwrite the color it sets.
    LaunchedEffect(error) {
        borderColor.value = if (error.hasError) errorColor else typography3Color
    }

    Column(modifier = modifier) {
        Row(modifier = Modifier
            .shadow(3.dp, RoundedCornerShape(15.dp), ambientColor = shadowColor, spotColor = shadowColor)
            .fillMaxWidth()
            .height(47.dp)
            .background(white, RoundedCornerShape(15.dp))
            .border(1.dp, borderColor.value, RoundedCornerShape(15.dp))
            .padding(start = 16.dp, top = 3.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1F)) {

                // Visible while focused, while holding text, or while in error. For example, an
                // empty unfocused field with no error keeps the neutral color, hides this label
                // and shows only the placeholder.
                AnimatedVisibility(visible = borderColor.value != typography3Color) {
                    Text(modifier = Modifier,
                        text = status.label?.let { stringResource(it) } ?: "",
                        color = borderColor.value,
                        fontSize = 10.sp,
                        fontFamily = fontRegular)
                }

                // The field is fully controlled: it shows exactly value and forwards each edit, so
                // with a null onChange typing has no visible effect. Masking applies only to
                // PASSWORD_FILED while showPassword is false.
                BasicTextField(
                    value = value,
                    onValueChange = remember (onChange) {{onChange?.invoke(it)}},
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged(remember(value) {{
                            // Keyed on value so this check sees the current text rather than a
                            // stale one. Losing focus with "abc" keeps primaryColor, while losing
                            // focus with "" returns to typography3Color.
                            borderColor.value = if (it.hasFocus) primaryColor else if (value.isEmpty())
                                typography3Color
                            else primaryColor
                        }}),
                    enabled = status.enable,
                    textStyle = TextStyle(fontSize = 14.sp, fontFamily = fontRegular),
                    keyboardOptions = KeyboardOptions(autoCorrect = false,
                        keyboardType = getKeyBoardType(status.inputType),
                        imeAction = status.imeAction),
                    singleLine = true,
                    visualTransformation = if (status.inputType != InputType.PASSWORD_FILED || showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                    decorationBox = {innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart){
                            // The placeholder sits under innerTextField in the same Box and is
                            // drawn only while the text is empty, so it disappears on the first
                            // typed character.
                            if(value.isEmpty()){
                                Text(modifier = Modifier.fillMaxWidth(),
                                    text = status.label?.let { stringResource(it) } ?: "",
                                    color = typography2Color,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Start
                                )
                            }
                            // The decoration box has to call innerTextField, or the editable text
                            // and cursor are never drawn.
                            innerTextField()
                        }
                    },
                ) }

            Box(modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
                contentAlignment = Alignment.Center) {

                // An error replaces every trailing control with the warning icon, so the password
                // toggle and calendar stay hidden until the error clears.
                if (!error.hasError) {
                    if (status.inputType == InputType.PASSWORD_FILED) {
                        // The toggle's Boolean argument is ignored; the lambda flips the state
                        // itself, so each tap alternates between hidden and shown.
                        PasswordToggleElement(showPassword.value, remember {
                            { showPassword.value = !showPassword.value }
                        })
                    }

                    if (status.inputType == InputType.DATE_FILED) {
                        // Tapping this icon is the only way to open the picker; apart from that,
                        // date fields accept typed text on a decimal keyboard.
                        Image(painter = painterResource(id = R.drawable.ic_calender),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .clickable(onClick = remember { { showDatePicker.value = true } }) )
                    }
                } else
                    Image(painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 8.dp))
            }
        }

        // The error text and the instruction text never show together, because the instruction
        // line below requires no error.
        AnimatedVisibility(visible = error.hasError) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                text = stringResource(error.errorMessageStringResource),
                color = errorColor,
                textAlign = TextAlign.End,
                fontSize = 12.sp,
                fontFamily = fontRegular
            )
        }

        // A null or empty instruction hides the line entirely instead of leaving a blank row.
        AnimatedVisibility(visible = !error.hasError && !status.instruction.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                text = status.instruction ?: "",
                color = typography2Color,
                textAlign = TextAlign.End,
                fontSize = 12.sp,
                fontFamily = fontRegular
            )
        }
    }

}

/**
 * Parameter-driven twin of the status-based overload, with the same layout and state. The hint is
 * a literal string used as both the floating label and the placeholder. inputType defaults to
 * PASSWORD_FILED, so a call that omits it gets a masked field with a reveal toggle.
 */
@Composable
fun InputFiledElement(modifier: Modifier = Modifier.fillMaxWidth(), value: String = "", hint: String = "label",
                      error: ErrorState = ErrorState(), imeAction: ImeAction = ImeAction.Done,
                      inputType: InputType = InputType.PASSWORD_FILED, instruction: String? = null,
                      enable: Boolean = true, onValueChange: ((String) -> Unit)? = null){

    val showDatePicker = remember { mutableStateOf(false) }

    // Plays the same role as in the other overload: written by the error effect and by focus
    // changes, it also controls whether the floating hint is visible.
    val borderColor = remember {
        mutableStateOf(typography3Color)
    }

    val showPassword = remember {
        mutableStateOf(false)
    }

    if (showDatePicker.value){
        // Same close-and-report flow as the status-based variant: null skips onValueChange, and the
        // picker always hides.
        DatePickerUi(value.toServerDate(), remember(onValueChange) { {
            it?.let { day -> day.formatToServerDate() }?.let {  date -> onValueChange?.invoke(date) }
            showDatePicker.value = false
        } })
    }

    // When the error clears, this resets the border to the neutral color even if the field is
    // focused or filled, which hides the floating hint until the next focus change recolors the
    // border.
    LaunchedEffect(error) {
        borderColor.value = if (error.hasError) errorColor else typography3Color
    }

    Column(modifier = modifier) {
        Row(modifier = Modifier
            .shadow(3.dp, RoundedCornerShape(15.dp), ambientColor = shadowColor, spotColor = shadowColor)
            .fillMaxWidth()
            .height(47.dp)
            .background(white, RoundedCornerShape(15.dp))
            .border(1.dp, borderColor.value, RoundedCornerShape(15.dp))
            .padding(start = 16.dp, top = 3.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1F)) {

                // The hint shown here takes the border's current color, so it turns to the error
                // color with an error and to the primary color while focused or filled.
                AnimatedVisibility(visible = borderColor.value != typography3Color) {
                    Text(modifier = Modifier,
                        text = hint, color = borderColor.value,
                        fontSize = 10.sp,
                        fontFamily = fontRegular)
                }

                BasicTextField(
                    value = value,
                    onValueChange = remember (onValueChange) {{onValueChange?.invoke(it)}},
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged(remember(value) {{
                            // Follows the same value-keyed focus rule as the other variant:
                            // focused or non-empty gives primaryColor, otherwise the neutral
                            // color.
                            borderColor.value = if (it.hasFocus) primaryColor else if (value.isEmpty())
                                typography3Color
                            else primaryColor
                        }}),
                    enabled = enable,
                    textStyle = TextStyle(fontSize = 14.sp, fontFamily = fontRegular),
                    keyboardOptions = KeyboardOptions(autoCorrect = false,
                        keyboardType = getKeyBoardType(inputType),
                        imeAction = imeAction),
                    singleLine = true,
                    visualTransformation = if (inputType != InputType.PASSWORD_FILED || showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                    decorationBox = {innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart){
                            // The placeholder reuses the hint text in the secondary typography
                            // color and is drawn only while value is empty.
                            if(value.isEmpty()){
                                Text(modifier = Modifier.fillMaxWidth(),
                                    text = hint, color = typography2Color,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Start
                                )
                            }
                            innerTextField()
                        }
                    },
                ) }

            Box(modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
                contentAlignment = Alignment.Center) {

                if (!error.hasError) {
                    // Password and date types each get their own control; other types leave this
                    // slot empty apart from its padding.
                    if (inputType == InputType.PASSWORD_FILED) {
                        PasswordToggleElement(showPassword.value, remember {
                            { showPassword.value = !showPassword.value }
                        })
                    }

                    if (inputType == InputType.DATE_FILED) {
                        Image(painter = painterResource(id = R.drawable.ic_calender),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .clickable(onClick = remember { { showDatePicker.value = true } }) )
                    }
                } else
                    Image(painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 8.dp))
            }
        }

        // The message comes from the error's string resource id and is right-aligned under the
        // frame.
        AnimatedVisibility(visible = error.hasError) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                text = stringResource(error.errorMessageStringResource),
                color = errorColor,
                textAlign = TextAlign.End,
                fontSize = 12.sp,
                fontFamily = fontRegular
            )
        }

        AnimatedVisibility(visible = !error.hasError && !instruction.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                text = instruction ?: "",
                color = typography2Color,
                textAlign = TextAlign.End,
                fontSize = 12.sp,
                fontFamily = fontRegular
            )
        }
    }

}

/**
 * Small button drawn as a white asterisk on the card color. A tap reports the opposite of
 * showPassword, and the caller decides what to store.
 */
@Composable
fun PasswordToggleElement(showPassword: Boolean, update:(Boolean) -> Unit){
    IconButton(
        onClick = remember(update, showPassword) { { update(!showPassword) } },
        content = {
            Box(modifier = Modifier
                .size(24.dp)
                .background(color = cardColor), contentAlignment = Alignment.Center) {
                Text(text = "*", color = white)
            }
        }
    )
}

/**
 * Maps each input type to a soft keyboard layout; date fields get the decimal keypad, and any type
 * not listed falls back to the plain text keyboard.
 */
fun getKeyBoardType(inputType: InputType): KeyboardType =
    when(inputType){
        InputType.PHONE_FILED -> KeyboardType.Phone
        InputType.EMAIL_FILED -> KeyboardType.Email
        InputType.PASSWORD_FILED -> KeyboardType.Password
        InputType.DATE_FILED -> KeyboardType.Decimal
        else -> KeyboardType.Text
    }

/**
 * Builds a trailing-icon slot without drawing it. A password type yields a toggle that reports the
 * flipped flag to update, a date type yields a calendar image with no click handler, and every
 * other type yields null. The function is not composable itself; the remember inside runs only
 * when the returned lambda is invoked during composition.
 */
fun toggleIcon(inputType: InputType, showPassword: Boolean = false, update:((Boolean) -> Unit)? = null): (@Composable () -> Unit)? {
    return when(inputType) {
        InputType.PASSWORD_FILED -> {
            {
                // A null update turns the toggle into a no-op.
                PasswordToggleElement(showPassword, remember(update, showPassword) {
                    { update?.invoke(!showPassword) }
                })
            }
        }
        InputType.DATE_FILED -> {
            { Image(painter = painterResource(id = R.drawable.ic_calender), contentDescription = "") }
        }
        else -> {
            null
        }
    }
}

/**
 * Modal date picker that starts on date, or on the value of Date().addYears(-18) when date is
 * null. It reports through onChange and never closes itself, so removing it is up to the caller.
 */
@Composable
fun DatePickerUi(date: Date?, onChange: (Date?) -> Unit ){
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = (date ?: Date().addYears(-18)).time,
        initialDisplayMode = DisplayMode.Picker,
        // Only dates at least 18 years in the past can be picked
        selectableDates = object : SelectableDates {
            // The cutoff is recomputed on every call. A day 17 years back is later than the cutoff
            // and disabled, while a day 20 years back passes.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis <= Date().addYears(-18).time
        }
    )

    // onDismissRequest does nothing and back press and outside taps are disabled, so only the two
    // buttons act. Dismiss hands back the original date: the fields above then re-send the same
    // value, or only close when that date was null.
    DatePickerDialog(
        onDismissRequest = { },
        confirmButton = {
            Text(text = stringResource(id = R.string.chose_btn), modifier = Modifier
                .padding(8.dp)
                .clickable(onClick = remember(datePickerState, onChange) {{
                    // With no selection, the confirm tap does nothing and the dialog stays open; a
                    // selection is passed on as a Date built from its UTC milliseconds.
                    if (datePickerState.selectedDateMillis != null)
                        onChange(datePickerState.selectedDateMillis?.let { Date(it) }) }}),
                color = secondaryColor, fontSize = 14.sp, fontFamily = fontBold)
        },
        dismissButton = {
            Text(text = stringResource(id = R.string.dismiss_btn), modifier = Modifier
                .padding(8.dp)
                .clickable { onChange(date) },
                color = typography3Color, fontSize = 14.sp, fontFamily = fontBold)
        },
        colors = DatePickerDefaults.colors(
            selectedDayContentColor = white, selectedDayContainerColor = secondaryColor),
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) { DatePicker(state = datePickerState) }
}
