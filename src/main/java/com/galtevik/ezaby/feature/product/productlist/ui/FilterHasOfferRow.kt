/*
 * Draws one filter row with a label on the left and a checkbox at the end that is bound to a
 * shared offer flag. Ticking or unticking the box writes true or false straight into that state.
 * The flag can start as null, but after the first tap it never returns to null here. Whoever holds
 * the state reads it later, for example when the filter is applied.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color

/**
 * Declared on ColumnScope, so it can only be called inside a Column.
 */
@Composable
internal fun ColumnScope.FilterHasOfferRow(
    hasOffer: MutableState<Boolean?>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the 40dp checkbox leaves free, which pushes the
        // box to the row's end even though the arrangement is Start.
        Text(
            text = stringResource(R.string.product_list_screen_filter_has_offer),
            color = typography1Color,
            fontFamily = fontRegular,
            fontSize = 14.sp,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .weight(1f)
        )
        // onCheckedChange only ever writes true or false into the flag.
        Checkbox(
            // A missing value counts as unchecked
            checked = hasOffer.value ?: false,
            onCheckedChange = { hasOffer.value = it },
            colors = CheckboxDefaults.colors(
                checkedColor = screenBackground2,
                uncheckedColor = secondaryColor,
                checkmarkColor = secondaryColor,
            ),
            modifier = Modifier
                .size(40.dp)
                .background(Color.Transparent)
        )
    }
}
