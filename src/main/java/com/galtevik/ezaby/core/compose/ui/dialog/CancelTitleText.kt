package com.galtevik.ezaby.core.compose.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

// Content of the cancel button in the permission confirmation dialog.
internal fun cancelTitleText(cancelTitle: String): @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 24.dp)
            .fillMaxWidth(),
        text = cancelTitle,
        color = secondaryColor,
        fontSize = 14.sp,
        fontFamily = fontBold,
        textAlign = TextAlign.Center,
    )
}
