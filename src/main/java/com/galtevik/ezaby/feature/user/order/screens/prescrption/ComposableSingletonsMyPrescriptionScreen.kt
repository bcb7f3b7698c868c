/*
 * Holds two composable lambdas stored as top-level values so they can be reused without being
 * rebuilt. The first shows the prescription screen title inside a lazy list item. The second lays
 * out a download icon, a 5 dp gap and a bold 14 sp download label, all in the secondary color,
 * inside a row.
 */
package com.galtevik.ezaby.feature.user.order.screens.prescrption

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.contentTitleStyle
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

@Suppress("ktlint:standard:function-naming")
internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.profile_screen_myprescription),
        style = contentTitleStyle
    )
}

/**
 * The RowScope receiver places icon, spacer and text side by side; the content description is a
 * fixed string, not a resource.
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_download),
        contentDescription = "download",
        tint = secondaryColor
    )
    Spacer(modifier = Modifier.width(5.dp))
    Text(
        text = stringResource(id = R.string.download_btn),
        color = secondaryColor,
        fontSize = 14.sp,
        fontFamily = fontBold
    )
}
