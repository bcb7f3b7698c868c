package com.galtevik.ezaby.feature.app.branch.change_branch.area.screen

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

// Content of the "search on map" text button: location icon, spacer and bold label.
internal val lambda1: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_my_location),
        contentDescription = "use map btn"
    )

    Spacer(Modifier.padding(5.dp))

    Text(
        text = stringResource(R.string.pickup_screen_btn_search_on_map),
        fontSize = 14.sp,
        fontFamily = fontBold
    )
}
