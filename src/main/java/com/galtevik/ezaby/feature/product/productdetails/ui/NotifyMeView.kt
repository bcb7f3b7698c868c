/*
 * Shows an out-of-stock message with a notify button, and gates the caller's action behind a
 * confirmation dialog. Tapping the button only opens the dialog. The caller's action runs from the
 * dialog callback after the user confirms. Dialog visibility is held in local remembered state, so
 * it resets whenever this composable leaves composition.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmNotifyAvailability

@Composable
fun NotifyMeView(
    modifier: Modifier = Modifier,
    action: () -> Unit
) {
    // The button sets this flag to true and the dialog callback sets it to false on either answer,
    // so a decline also closes the dialog.
    var showAlertNotify by remember {
        mutableStateOf(false)
    }
    // The dialog reports whether the user confirmed; only then is the action run
    ConfirmNotifyAvailability(
        showDialog = showAlertNotify,
        action = {
            showAlertNotify = false
            if (it){ action.invoke()}
        }
    )
    // The caller's modifier comes first, so background and padding apply inside whatever size the
    // caller sets; the background also covers the padded area.
    Column(
        modifier = modifier
            .background(screenBackground4)
            .padding(start = 22.dp, end = 22.dp, top = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.product_screen_out_stock),
            color = errorColor,
            fontSize = 12.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center
        )
        // The click lambda never calls action directly; every call goes through the confirmation
        // dialog above.
        OutLineBtn(
            Modifier.fillMaxWidth(),
            stringResource(R.string.product_screen_notify_btn)
        ) {
            showAlertNotify = true
        }
    }
}
