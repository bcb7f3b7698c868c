/*
 * Draws the inside of an add-insurance-profile button, a plus icon followed by a bold 14.sp label,
 * both tinted with secondaryColor.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

/**
 * Because it extends RowScope, it can only be called inside a row-like scope, such as the content
 * lambda of a Material Button.
 */
@Composable
fun RowScope.AddInsuranceProfileButtonContent() {
    Icon(
        painter = painterResource(id = R.drawable.ic_plus),
        contentDescription = "create insurance profile",
        tint = secondaryColor,
    )
    // An empty Spacer gets its size only from its padding, so 8.dp on every side leaves a 16.dp
    // gap between the icon and the text.
    Spacer(modifier = Modifier.padding(8.dp))
    Text(
        text = stringResource(id = R.string.change_insurance_profile_add),
        color = secondaryColor,
        fontSize = 14.sp,
        fontFamily = fontBold,
    )
}
