/*
 * Shows a product's description in a dialog pinned to the bottom of the screen, only while `show`
 * is true. The dialog holds a handle bar, a title, a three-column brand/unit/size table, a usage
 * heading and the product's detail text, all in one vertically scrolling column. The caller owns
 * visibility: back press and outside taps only call onDismiss, and the sheet stays until the
 * caller passes show = false. Tapping the brand value opens a product list for that brand through
 * ProductActivity.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.product.domain.model.Product
import androidx.compose.material3.Text as Material3Text

/**
 * Emits nothing when show is false. The product's nullable fields are read on every recomposition,
 * and each one falls back to an empty string or "---" instead of failing.
 */
@Composable
fun ProductDescriptionSheet(
    show: Boolean,
    product: Product,
    onDismiss: () -> Unit
) {
    // The context is taken from the hosting view outside the Dialog, so the brand click handler
    // uses the screen's view context rather than one read inside the dialog content.
    val context = LocalView.current.context

    if (show) {
        // usePlatformDefaultWidth = false lets the Column below span the full screen width instead
        // of the platform's narrower dialog width. Both dismissOnBackPress and
        // dismissOnClickOutside route to onDismiss.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = true
            )
        ) {
            // Anchor the dialog window to the bottom of the screen
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            // The gravity is set on the window each time this content recomposes, so it stays in
            // force for as long as the dialog is shown.
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)

            // Only the top corners are rounded because the sheet sits against the bottom edge.
            // verticalScroll lets long details text scroll inside the sheet rather than pushing
            // content off screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp
                        )
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This draws a 50×5 dp bar in disableBorderColor. clip comes after size, so the
                // filled rect gets 5 dp rounded corners. It is purely visual and has no drag
                // handling.
                Canvas(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    onDraw = {
                        drawRect(disableBorderColor)
                    }
                )

                Text(
                    text = stringResource(R.string.product_screen_description),
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp, end = 10.dp),
                    color = typography2Color,
                    fontSize = 20.sp,
                    fontFamily = fontMedium
                )

                // Header row of three weight(1f) cells, aligned start, center and end. The value
                // row below uses the same weights and the same 10 dp side padding, so each label
                // lines up over its value.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 14.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(R.string.product_screen_brand),
                        modifier = Modifier
                            .weight(1f),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontBold,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = stringResource(R.string.product_screen_unit),
                        modifier = Modifier
                            .weight(1f),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontBold,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(R.string.product_screen_size),
                        modifier = Modifier
                            .weight(1f),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontBold,
                        textAlign = TextAlign.End
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Shows the brand title, or an empty cell when brand or its title is null. The
                    // cell stays clickable in every case, but a tap only opens the list when a
                    // brand exists.
                    Text(
                        text = product.brand?.title ?: "",
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                product.brand?.let {
                                    ProductActivity.openProductList(context, it)
                                }
                            },
                        color = secondaryColor,
                        fontSize = 14.sp,
                        fontFamily = fontRegular,
                        textAlign = TextAlign.Start
                    )
                    // Takes the name of the first unit in the first stock entry. For example,
                    // stock = [] or a first entry with units = null both give "---".
                    Text(
                        text = product.stock?.firstOrNull()?.units?.firstOrNull()?.name ?: "---",
                        modifier = Modifier
                            .weight(1f),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontRegular,
                        textAlign = TextAlign.Center
                    )
                    // The size cell always shows "---"; no product field is read for it.
                    Text(
                        text = "---",
                        modifier = Modifier
                            .weight(1f),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontRegular,
                        textAlign = TextAlign.End
                    )
                }

                // Unlike the other texts, this heading uses the Material 3 Text, aliased at
                // import. fillMaxWidth keeps it left-aligned inside the centered column.
                Material3Text(
                    text = stringResource(R.string.product_screen_description_how_to_use),
                    modifier = Modifier
                        .padding(start = 10.dp, top = 14.dp, end = 10.dp)
                        .fillMaxWidth(),
                    color = typography2Color,
                    fontSize = 14.sp,
                    fontFamily = fontBold
                )

                // Shows details, or an empty string when it is null. The 24 dp bottom padding
                // leaves space below the last line at the end of the scroll.
                Text(
                    text = product.details ?: "",
                    modifier = Modifier
                        .padding(start = 10.dp, top = 14.dp, end = 10.dp, bottom = 24.dp)
                        .fillMaxWidth(),
                    color = typography2Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular
                )
            }
        }
    }
}
