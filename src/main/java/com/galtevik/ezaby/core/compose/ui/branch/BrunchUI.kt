/*
 * Renders one branch as a rounded, raised card with two stacked rows. The top row shows the branch
 * name and a forward arrow. The bottom row shows an optional distance and an open or closed label.
 * Everything comes straight from the Branch argument. The composable keeps no state and takes no
 * click handler, so any tap behaviour has to come through the modifier passed in.
 */
package com.galtevik.ezaby.core.compose.ui.branch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.successColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.utils.extention.getDigits
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch

/**
 * A caller's modifier replaces the default completely, so a custom modifier without fillMaxWidth
 * lets the card shrink to fit its content.
 */
@Composable
fun BrunchElementList(
    modifier: Modifier = Modifier.fillMaxWidth(),
    branch: Branch
) {
    // The card lays out its content as a column, which is why the two rows below stack vertically.
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = screenBackground2),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null name renders as empty text rather than removing the row, so the arrow still
            // sits at the end.
            Text(
                text = branch.name ?: "",
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontRegular
            )
            // The weighted spacer takes all the remaining width, pushing the arrow icon to the far
            // end of the row.
            Spacer(Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_offer_go),
                contentDescription = "go",
                tint = typography1Color
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading the property once into a local lets the null check smart-cast it for the
            // arithmetic below.
            val distance = branch.distance
            // When distance is null, neither the pin nor the text is drawn, and the spacer below
            // still pushes the status to the right.
            if (distance != null) {
                Image(
                    painter = painterResource(id = R.drawable.ic_location_pin_fill),
                    contentDescription = "distance"
                )
                // Distances under one kilometre are shown in metres
                val formattedDistance = if (distance < 1) {
                    // For example, 0.35 becomes 350.0, which is passed to getDigits with 0.
                    stringResource(R.string.distance_in_m, (distance * 1000).getDigits(0))
                } else {
                    // A distance of exactly 1 falls through to here, so 1.0 is shown in
                    // kilometres.
                    stringResource(R.string.distance_in_km, distance.getDigits())
                }
                Text(
                    text = formattedDistance,
                    color = typography3Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular
                )
            }
            Spacer(Modifier.weight(1f))
            // A true status shows the open label in the success colour, and false shows the closed
            // label in the error colour.
            if (branch.status) {
                Text(
                    text = stringResource(R.string.branch_info_status_open),
                    color = successColor,
                    fontSize = 12.sp,
                    fontFamily = fontRegular
                )
            } else {
                Text(
                    text = stringResource(R.string.branch_info_status_close),
                    color = errorColor,
                    fontSize = 12.sp,
                    fontFamily = fontRegular
                )
            }
        }
    }
}
