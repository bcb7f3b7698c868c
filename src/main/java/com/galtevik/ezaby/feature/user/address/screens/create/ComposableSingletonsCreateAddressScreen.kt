/*
 * Holds two composable content blocks as values that are created once and then shared by every
 * caller. One block draws the progress loading indicator. The other fills a row with a location
 * icon and a bold label, both tinted with the secondary color.
 */
package com.galtevik.ezaby.feature.user.address.screens.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading

/**
 * Both fields are internal, so only code in the same module can pass them as content. The second
 * block is a RowScope extension, so it can only run inside a row scope, where the 8dp start
 * padding separates the label from the icon.
 */
object ComposableSingletonsCreateAddressScreen {
    // Loading indicator shown while the address is being created.
    internal val lambda1: @Composable () -> Unit = {
            ProgressLoading()
    }

    // Content of the "select location" text button: location icon followed by its label.
    internal val lambda2: @Composable RowScope.() -> Unit = {
            Image(painter=painterResource(R.drawable.ic_my_location,
            ),contentDescription="mylocation",colorFilter=ColorFilter.tint(secondaryColor),)
            Text(text=stringResource(R.string.create_address_screen_select_location,),modifier=Modifier.padding(start=8.dp,),color=secondaryColor,fontSize=14.sp,fontFamily=fontBold,)
    }
}
