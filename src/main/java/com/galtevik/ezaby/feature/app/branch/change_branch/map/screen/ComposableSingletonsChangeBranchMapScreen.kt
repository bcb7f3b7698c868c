/*
 * Holds one composable row body for a button: a hand icon, a spacer padded 5 dp on every side (so
 * about 10 dp of gap), then a bold 14 sp label read from string resources. As a val on an object,
 * the lambda is created once and the same instance is handed to every caller.
 */
package com.galtevik.ezaby.feature.app.branch.change_branch.map.screen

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

/**
 * The lambda has a RowScope receiver, so it can only be passed where a Row-style content slot is
 * expected, such as a button's content parameter.
 */
internal object ComposableSingletonsChangeBranchMapScreen {
    // Content of the "select city / area" text button on the change-branch map screen
    val lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_select_hand),
            contentDescription = "use map btn"
        )
        Spacer(modifier = Modifier.padding(5.dp))
        Text(
            text = stringResource(R.string.pickup_screen_btn_select_city_area),
            fontSize = 14.sp,
            fontFamily = fontBold
        )
    }
}
