package com.galtevik.ezaby.feature.app.branch.pick_point.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

// Drag handle shown at the top of the branches bottom sheet
@OptIn(ExperimentalMaterial3Api::class)
internal val dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }

// Label of the "change location" text button
internal val changeLocationButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.branch_info_change_location_btn), color = secondaryColor, fontSize = 14.sp, fontFamily = fontBold, textAlign = TextAlign.Center)
}
