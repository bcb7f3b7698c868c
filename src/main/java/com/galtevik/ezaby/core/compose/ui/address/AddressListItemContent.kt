/*
 * Draws one saved-address row inside a ConstraintLayout, with a pin icon, a bold title, an edit
 * label, the address text and a label shown only for the default address. AddressListItem creates
 * the layout and then builds and invokes AddressListItemContent with that layout's scope, so the
 * five children are placed as siblings of one layout. Clicking the edit label passes the row's
 * Address to the caller's callback, and no other child reacts to clicks.
 */
package com.galtevik.ezaby.core.compose.ui.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.feature.user.address.domain.model.Address

/**
 * One saved address row: pin, title, edit label, address line and the default marker.
 */
@Composable
fun AddressListItem(
    address: Address,
    modifier: Modifier = Modifier,
    onItemClick: (Address) -> Unit
) {
    // The layout always takes fillMaxWidth. The caller's modifier is not applied here; it is
    // forwarded to the content, where only the default label uses it.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // Builds the content with this ConstraintLayoutScope and invokes it at once. onItemClick
        // becomes the edit label's click action.
        AddressListItemContent(this, address, modifier, onItemClick)()
    }
}

/**
 * Holds the scope and row data so that invoke can emit constrained children. It is only meaningful
 * when invoked inside the layout whose scope it received.
 */
class AddressListItemContent(
    private val scope: ConstraintLayoutScope,
    private val address: Address,
    private val modifier: Modifier,
    private val editAction: (Address) -> Unit
) {
    @Composable
    operator fun invoke() = with(scope) {
        // All refs are created up front so each constraint can point at a sibling declared later,
        // such as the title ending at editRef.
        val (iconRef, titleRef, editRef, defaultRef, addressRef) = createRefs()
        Icon(
            painter = painterResource(id = R.drawable.ic_location_pin),
            contentDescription = "address_icon",
            modifier = Modifier.constrainAs(iconRef) {
                start.linkTo(parent.start)
                // The icon's top sits at the title's bottom, so the pin lines up with the address
                // line rather than the title.
                top.linkTo(titleRef.bottom)
            },
            tint = typography2Color
        )
        Text(
            text = address.title ?: "",
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(iconRef.end, 8.dp)
                top.linkTo(parent.top)
                end.linkTo(editRef.start)
                // The title's width is whatever remains between the icon end plus 8dp and the
                // start of the edit label.
                width = Dimension.fillToConstraints
            },
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontBold,
            textAlign = TextAlign.Start
        )
        Text(
            text = stringResource(id = R.string.address_list_screen_edit),
            modifier = Modifier.constrainAs(editRef) {
                top.linkTo(titleRef.top)
                end.linkTo(parent.end)
            }.clickable(onClick = {
                editAction.invoke(address)
            }),

            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold
        )
        Text(
            text = address.getAddress(),
            modifier = Modifier.constrainAs(addressRef) {
                start.linkTo(titleRef.start)
                // The address ends where the default label starts. For a non-default address that
                // label is empty, so the text reaches almost to the parent's end, and longer text
                // is cut to two lines with an ellipsis.
                end.linkTo(defaultRef.start)
                top.linkTo(titleRef.bottom)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Text(
            text = if (address.isDefault) stringResource(R.string.address_list_screen_default) else "",
            modifier = modifier.constrainAs(defaultRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                // Linking both top and bottom to the parent centres the label vertically in the
                // row.
                bottom.linkTo(parent.bottom)
            },
            color = typography3Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )
    }
}
