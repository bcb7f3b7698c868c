/*
 * A one-time-code input made of a hidden BasicTextField with a row of boxes drawn as its
 * decoration. The caller owns the text: the field shows value, filters each edit, and reports
 * accepted text through onOtpTextChange. The screen only changes when the caller passes the new
 * text back as value. OtpCharView draws each box from that same value, so the boxes and the field
 * always agree.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color

/**
 * One box per digit over a hidden number field. onOtpTextChange gets the digits typed so far and
 * whether all otpCount boxes are filled; input longer than otpCount is ignored.
 */
@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    value: String,
    otpCount: Int = 4,
    onOtpTextChange: (String, Boolean) -> Unit
) {
    // A new TextFieldValue is built from value on every recomposition, with the cursor at the end.
    // Tapping or dragging therefore cannot move the cursor into the middle of the code.
    BasicTextField(
        modifier = modifier,
        value = TextFieldValue(value, selection = TextRange(value.length)),
        onValueChange = {
            if (it.text.length <= otpCount && it.text.all { c -> c.isDigit() }) {
                // With otpCount 4, typing "1", "2" and then "3" reports ("123", false); a fourth
                // digit reports ("1234", true). A fifth digit or any non-digit such as "12a" is
                // dropped without a callback. Deleting back to "" passes the check, because all is
                // true on empty text, and reports ("", false).
                onOtpTextChange(it.text, it.text.length == otpCount)
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The number of boxes comes from otpCount, not from value, so empty boxes appear
                // for digits not yet typed.
                repeat(otpCount) { index ->
                    OtpCharView(index = index, text = value)
                }
            }
        }
    )
}

/**
 * Draws box index of the row. It shows text[index] if that many digits exist; otherwise it shows
 * the placeholder.
 */
@Composable
private fun OtpCharView(index: Int, text: String) {
    // The box waiting for the next digit is highlighted.
    val isFocused = text.length == index
    // Only the box at index text.length gets secondaryColor. With "12" and four boxes, box 2 is
    // highlighted. Once all four digits are in, no box matches, so every border uses
    // disableBorderColor.
    Box(
        modifier = Modifier
            .size(56.dp)
            .border(
                width = 1.dp,
                color = if (isFocused) secondaryColor else disableBorderColor,
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // For "12", boxes 0 and 1 show "1" and "2", and boxes 2 and 3 fall through to the
        // placeholder.
        if (index < text.length) {
            Text(
                text = text[index].toString(),
                color = typography1Color,
                fontSize = 20.sp,
                fontFamily = fontBold,
                textAlign = TextAlign.Center
            )
        } else {
            // An empty box shows the "." placeholder.
            ComposableSingletonsVerifyUiKt.emptyDigitPlaceholder()
        }
    }
}
