/*
 * Shows the pick-point screen's bottom panel, built only from the values in viewModel.uiState. An
 * optional address line sits above one action button. That button either confirms delivery at the
 * point or searches for pickup branches there. While isLoading is true, the button area shimmers,
 * shows a spinner and passes enable = false to the button.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.primaryWhiter
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel
import com.valentinilk.shimmer.shimmer

@Composable
internal fun DeliveryView(modifier:Modifier, viewModel: PickPointViewModel) {
    // The caller's modifier sets size and placement, and this Column adds the background. Its
    // children are centered on both axes, so the address row and the button stack in the middle.
    Column(
        modifier = modifier.background(primaryWhiter),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        // An empty address hides the whole row, pin icon included, so a blank label never appears.
        // A change between empty and non-empty animates the row in or out.
        AnimatedVisibility(viewModel.uiState.locationGeoAddress.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 12.dp, start = 16.dp, end = 16.dp)
                    .wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_location_pin),
                    contentDescription = "location",
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                )

                // With a single line and end ellipsis, a long address is cut off instead of making
                // the panel taller.
                Text(
                    text = viewModel.uiState.locationGeoAddress,
                    color = primaryColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // The shimmer modifier goes on the Box itself, so the effect covers both the button and
        // the spinner while loading.
        Box(
            modifier = if (viewModel.uiState.isLoading) Modifier.shimmer() else Modifier,
            contentAlignment = Alignment.Center,
        ) {
            if (viewModel.uiState.isLoading)
                // The spinner shares the Box with the button and both are centered, so zIndex(3F)
                // draws the spinner over the button.
                ProgressLoading(
                    modifier = Modifier
                        .size(30.dp)
                        .zIndex(3F)
                )

            // isDelivery picks the action: true shows the filled button that calls
            // checkDeliveryPoint, and false shows the outlined button that calls
            // getPickupBranches. Each one receives enable = false while isLoading is true.
            if (viewModel.uiState.isDelivery) FillDarkBtn(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.pickup_screen_delivery_here),
                enable = !viewModel.uiState.isLoading,
                onClick = {
                    viewModel.checkDeliveryPoint()
                }
            )
            else OutLineBtn(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                title = stringResource(R.string.pickup_screen_search_here),
                enable = !viewModel.uiState.isLoading,
                onClick = {
                    viewModel.getPickupBranches()
                }
            )
        }
    }
}
