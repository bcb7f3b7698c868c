/*
 * Keeps one composable lambda as a val of an object, so a single instance of the filter sheet's
 * clear-button label exists and can be passed to any slot that needs it.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

/**
 * The label is a RowScope extension, so it fits a button-style content slot that lays out inside a
 * Row. Its text comes from a string resource, so it follows the device locale.
 */
object `ComposableSingletons$FilterBottomSheetKt` {
    // Label of the filter sheet's clear button
    internal val clearButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.product_list_screen_filter_clear_btn),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }
}
