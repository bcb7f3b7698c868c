/*
 * Defines the fixed list of home-screen services and shows them as a grid of tappable tiles, each
 * an icon over its label. ServiceSectionGrid reads the shared services list, wraps each entry in a
 * ServiceElement with a clickable modifier, and hands the tapped ServiceItem to the caller's
 * onClick, which can act on its type.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.bg_gradient3
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.feature.main.home.domain.model.ServiceItem
import com.galtevik.ezaby.feature.main.home.domain.model.ServiceType

/**
 * Both the grid and its tiles read this list, so an entry added here appears with no other change;
 * it holds three entries, which fill exactly one row of the three-column grid.
 */
val services = arrayListOf(
    ServiceItem(
        type = ServiceType.INSURANCE,
        icon = R.drawable.ic_insurance,
        name = R.string.home_screen_insurance_item,
    ),
    ServiceItem(
        type = ServiceType.PRESCRIPTION,
        icon = R.drawable.ic_prescription,
        name = R.string.home_screen_prescription_item,
    ),
    ServiceItem(
        type = ServiceType.CATEGORY,
        icon = R.drawable.ic_ventry_products,
        name = R.string.home_screen_ventry_item,
    )
)

/**
 * Resolves the item's string resource twice, once as the icon's accessibility description and once
 * as the visible label.
 */
@Composable
fun ServiceElement(
    modifier: Modifier = Modifier,
    item: ServiceItem,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 1.6 aspect ratio sets height from width, so a 100dp-wide tile is 62.5dp tall; the
        // shadow and gradient share the 15dp rounded shape, and padding comes after the background
        // so the icon sits 5dp inside it, with ContentScale.Inside scaling it down only.
        Image(
            painter = painterResource(id = item.icon),
            contentDescription = stringResource(id = item.name),
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(1.6f)
                .shadow(
                    elevation = 1.dp,
                    shape = RoundedCornerShape(15.dp),
                    spotColor = secondaryColor.copy(alpha = 0.5f),
                )
                .background(
                    brush = bg_gradient3,
                    shape = RoundedCornerShape(15.dp)
                )
                .padding(5.dp),
            contentScale = ContentScale.Inside
        )
        Text(
            text = stringResource(id = item.name),
            modifier = Modifier.padding(8.dp),
            color = primaryColor,
            fontSize = 14.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun ServiceSectionGrid(
    modifier: Modifier = Modifier,
    onClick: (ServiceItem) -> Unit
) {

    // The 300dp cap gives the lazy grid a finite height bound, since a lazy grid measured with
    // unbounded height fails.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier.heightIn(max = 300.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each tile gets its own clickable modifier that captures that tile's item, so a tap
        // reports the matching ServiceItem.
        items(services) { item ->
            ServiceElement(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onClick(item)
                    },
                item = item,
            )
        }
    }
}
