package com.galtevik.ezaby.core.compose.ui.address

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.feature.user.address.domain.model.Address

class AddressListItemContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val address: Address,
    private val modifier: Modifier,
    private val editAction: (Address) -> Unit
) {
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed masked with 0b1011 equals exactly 2 and the composer allows
        // skipping. Any other value in bits 0, 1 or 3 makes the body run.
        if (((changed and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val constraintLayoutScope = scope
        // Read before reset so the helpers can be compared once the children have been built
        // again.
        val helpersHashCode = constraintLayoutScope.helpersHashCode
        // Reset comes before createRefs so each run builds a fresh set of five references.
        constraintLayoutScope.reset()
        val refs = constraintLayoutScope.createRefs()
        val iconRef = refs.component1()
        val titleRef = refs.component2()
        val editRef = refs.component3()
        val defaultRef = refs.component4()
        val addressRef = refs.component5()
        Icon(
            painter = painterResource(id = R.drawable.ic_location_pin),
            contentDescription = "address_icon",
            modifier = constraintLayoutScope.constrainAs(Modifier, iconRef) {
                start.linkTo(parent.start)
                // The icon's top is tied to the title's bottom, so it sits beside the address line
                // and not the title.
                top.linkTo(titleRef.bottom)
            },
            tint = typography2Color
        )
        Text(
            text = address.title ?: "",
            modifier = constraintLayoutScope.constrainAs(
                Modifier,
                titleRef
            ) {
                start.linkTo(iconRef.end, 8.dp)
                top.linkTo(parent.top)
                // The title ends at the edit label and fills that space, so a long title never
                // runs under it.
                end.linkTo(editRef.start)
                width = Dimension.fillToConstraints
            },
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontBold,
            textAlign = TextAlign.Start
        )
        Text(
            text = stringResource(id = R.string.address_list_screen_edit),
            modifier = constraintLayoutScope.constrainAs(Modifier, editRef) {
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
            text = address.address,
            modifier = constraintLayoutScope.constrainAs(Modifier, addressRef) {
                start.linkTo(titleRef.start)
                // The address stops at the default label. That label is empty when the address is
                // not default, so the address gets almost the full width.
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
        // An empty string still lays out defaultRef, so the address's end link always has a
        // target.
        Text(
            text = if (address.isDefault) stringResource(R.string.address_list_screen_default) else "",
            modifier = constraintLayoutScope.constrainAs(modifier, defaultRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = typography3Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )
        // onHelpersChanged is called only when building the layout changed the helpers hash.
        if (constraintLayoutScope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
