/*
 * Draws a delivery address block: a tinted location-pin icon beside a bold address title, with the
 * full address text on the line below. ConstraintLayout places all three pieces relative to each
 * other, so the title's position drives where the icon and address text sit.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.feature.user.address.domain.model.Address

@Composable
fun DeliveryAddressUi(
    modifier: Modifier = Modifier,
    address: Address
) {
    ConstraintLayout(modifier = modifier) {

        // Each ref is bound by one constrainAs block, and a block may link to a ref whose
        // composable comes later in the code.
        val (icon, title, addressRef) = createRefs()

        Icon(
            painter = painterResource(id = R.drawable.ic_location_pin),
            contentDescription = "",
            modifier = Modifier.constrainAs(icon){
                start.linkTo(parent.start)
                // Linking both top and bottom to the title centres the icon vertically on the
                // title line.
                top.linkTo(title.top)
                bottom.linkTo(title.bottom)
            },
            tint = typography2Color
        )

        Text(
            text = address.title.orEmpty(),
            modifier = Modifier.constrainAs(title){
                top.linkTo(parent.top,16.dp)
                start.linkTo(icon.end,5.dp)
            },
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
        Text(
            text = address.getAddress(),
            modifier = Modifier.constrainAs(addressRef){
                top.linkTo(title.bottom,5.dp)
                end.linkTo(parent.end,16.dp)
                // Starting at the parent edge, not the icon's end, places the address text under
                // the icon rather than indented.
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                // Width fills the space between start and the 16dp end margin, so long addresses
                // wrap.
                width = androidx.constraintlayout.compose.Dimension.fillToConstraints
            },
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )

    }
}
