/*
 * Three Material 3 buttons share one look. Each paints a brush with a 26dp rounded background
 * modifier behind a Button whose container color is transparent, so the brush shows through.
 * Callers pass a modifier for size and placement and a click lambda that the Button invokes. Only
 * the first two also draw a 1dp secondaryColor border.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.core.compose.theme.bg_gradient3
import com.galtevik.ezaby.core.compose.theme.darkBackground
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.white

/**
 * Its content comes from the shared myLocationButtonContent lambda, so this button takes no text
 * or icon of its own and has no enabled flag.
 */
@Composable
fun LocationBtn(modifier: Modifier = Modifier, action: () -> Unit) {
    Button(
        onClick = { action() },
        modifier = modifier
            .background(
                brush = bg_gradient3, shape = RoundedCornerShape(26.dp)
            )
            .border(1.dp, secondaryColor, RoundedCornerShape(26.dp)),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        content = myLocationButtonContent
    )
}

@Composable
fun OutLineBtn(
    modifier: Modifier = Modifier, title: String, enable: Boolean = true, icon: Int? = null,
    tint: Color? = null, contentPadding: PaddingValues = PaddingValues(8.dp), onClick: () -> Unit,
) {
    // The caller's modifier comes before background and border, so any padding in it insets the
    // gradient and border as well.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .background(
                brush = bg_gradient3, shape = RoundedCornerShape(26.dp)
            )
            .border(1.dp, secondaryColor, RoundedCornerShape(26.dp)),
        enabled = enable,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ), contentPadding = contentPadding
    ) {
        // A null icon shows only the title. A null tint gives no color filter, so the drawable
        // keeps its own colors.
        icon?.let {
            // The title doubles as the icon's accessibility label.
            Image(
                painter = painterResource(id = icon), contentDescription = title,
                modifier = Modifier.padding(5.dp), colorFilter = tint?.let { ColorFilter.tint(it) }
            )
        }
        Text(
            text = title,
            color = secondaryColor, fontSize = 14.sp,
            fontFamily = fontBold, textAlign = TextAlign.Center
        )
    }
}

/**
 * This button paints the dark brush with no border.
 */
@Composable
fun FillDarkBtn(
    modifier: Modifier = Modifier,
    text: String = "",
    enable: Boolean = true,
    textStyle: TextStyle = TextStyle(
        color = white, fontSize = 14.sp, fontFamily = fontBold,
        textAlign = TextAlign.Center,
    ),
    onClick: () -> Unit,
) {
    // The Button shape repeats the 26dp corners so its own surface clip matches the painted
    // background.
    Button(
        onClick = { onClick() },
        modifier = modifier.background(
            brush = darkBackground, shape = RoundedCornerShape(26.dp)
        ),
        shape = RoundedCornerShape(26.dp),
        enabled = enable,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // maxLines of 1 keeps long text from wrapping and growing the height. The default empty
        // text leaves a blank button.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            maxLines = 1,
            style = textStyle
        )
    }
}
