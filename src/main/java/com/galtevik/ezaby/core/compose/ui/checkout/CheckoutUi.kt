/*
 * Draws a fixed checkout notice: a full-width card with rounded corners that holds a warning icon
 * followed by the note text from resources. The icon and the text are tinted with the same muted
 * color.
 */
package com.galtevik.ezaby.core.compose.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography3Color

@Composable
fun checkOutNote() {
    // Modifier order matters here. The first padding is a margin outside the card, background and
    // border then paint the 20dp rounded shape, and the last 10dp padding insets the content
    // inside the border. Moving background before the first padding would paint into the margin.
    Row(
        modifier = Modifier
            .padding(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 24.dp)
            .fillMaxWidth()
            .background(screenBackground2, shape = RoundedCornerShape(20.dp))
            .border(width = 1.dp, color = disableBorderColor, shape = RoundedCornerShape(20.dp))
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon is aligned to Top so that it stays beside the first line when the note wraps.
        Icon(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = "note",
            modifier = Modifier.align(Alignment.Top),
            tint = typography3Color
        )
        // The text is justified at 12sp with a 20sp line height, and it wraps within the width
        // left after the icon and its 10dp gap.
        Text(
            text = stringResource(id = R.string.checkout_note),
            modifier = Modifier
                .padding(start = 10.dp),
            color = typography3Color,
            fontSize = 12.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Justify,
            lineHeight = 20.sp
        )
    }
}
