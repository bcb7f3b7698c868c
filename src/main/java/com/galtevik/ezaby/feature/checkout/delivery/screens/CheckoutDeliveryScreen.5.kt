package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color

// A payment option row: an icon, a title and a radio button.
@Composable
fun PaymentOption(
    modifier: Modifier,
    selected: Boolean,
    @DrawableRes icon: Int,
    title: String,
    onChange: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint recolors the drawable with primaryColor, replacing its own colors.
        Icon(
            modifier = Modifier,
            painter = painterResource(icon),
            contentDescription = "visa online",
            tint = primaryColor
        )
        Text(
            text = title,
            modifier = Modifier.padding(start = 6.dp, end = 5.dp),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular
        )
        // The weighted spacer takes all width left over, pushing the radio button to the row's end
        // however long the title is.
        Spacer(Modifier.weight(1F))
        // Clicking only calls onChange; the button shows whatever `selected` the caller passes, so
        // it stays unchanged until the caller updates that state. Both states share one color, so
        // only the inner dot tells them apart.
        RadioButton(
            selected = selected, onClick = {
                onChange.invoke()
            },
            modifier = Modifier
                .size(25.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = secondaryColor,
                unselectedColor = secondaryColor
            ),
        )
    }
}
