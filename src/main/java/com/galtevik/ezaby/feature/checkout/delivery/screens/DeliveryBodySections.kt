/*
 * Builds the delivery part of the checkout body from stateless composables: a two-option
 * shipping-method picker, a note on fees, the address block with its change link, and an error
 * prompt for a missing address. CheckoutDeliveryState carries the data and CheckoutDeliveryEvents
 * the callbacks. None of the composables keeps state, so a tap only calls back, and the screen
 * changes only after the caller updates the values it passes in.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.DeliveryAddressUi
import com.galtevik.ezaby.feature.user.address.domain.model.Address

/**
 * State read by DeliveryBodyComposable: the chosen shipping method (true for delivery, false for
 * pickup) and the delivery address. Without an address the body shows only the prompt to complete
 * the shipping info.
 */
data class CheckoutDeliveryState(
    val selectedShippingMethod: Boolean = true,
    val delivery: Address? = null,
) {
    /**
     * Both flags depend only on the address, never on the shipping method, so a pickup with no
     * address still counts as empty.
     */
    val isEmpty: Boolean get() = delivery == null
    val isNotEmpty: Boolean get() = delivery != null
}

/**
 * Callbacks of DeliveryBodyComposable.
 */
interface CheckoutDeliveryEvents {
    /**
     * Receives true for delivery and false for pickup, the same meaning as selectedShippingMethod.
     */
    fun onShippingMethodSaved(isDelivery: Boolean)
    fun onEditDeliveryInfo()
}

/**
 * Delivery and pickup as two options; value is true for delivery. A tap only reports the method.
 */
@Composable
fun ShippingMethodsSection(
    value: Boolean,
    onClicked: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Exactly one option shows as selected, because the second option takes the negation of value:
    // true marks delivery and false marks pickup.
    Column(modifier = modifier.padding(10.dp)) {
        PaymentOption(
            modifier = Modifier.fillMaxWidth(),
            selected = value,
            iconRes = R.drawable.ic_location_pin,
            label = stringResource(R.string.start_your_delivery),
            onClick = { onClicked(true) },
        )
        // A Spacer gets its size only from this padding, so 8dp on each side yields a 16dp gap
        // between the options.
        Spacer(modifier = Modifier.padding(8.dp))
        PaymentOption(
            modifier = Modifier.fillMaxWidth(),
            selected = !value,
            iconRes = R.drawable.ic_more_branches,
            label = stringResource(R.string.pickup),
            onClick = { onClicked(false) },
        )
    }
}

/**
 * Note on how delivery fees are charged for the shipment.
 */
@Composable
fun ShipmentSection(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.checkout_screen_delivery_fees_hint),
        modifier = modifier.padding(horizontal = 10.dp),
        color = typography3Color,
        fontSize = 10.sp,
        fontFamily = fontRegular
    )
}

/**
 * The delivery address with a change link that reports onEditClicked.
 */
@Composable
fun ShippingInfoSection(
    value: Address?,
    onEditClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and the 10dp padding after it, so anything the caller
    // sets, such as size or background, applies outside the padding.
    Column(modifier = modifier.padding(10.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.checkout_screen_address),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontMedium
            )
            // Weight 1f takes all the width left in the Row and pushes the change link to the end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.checkout_screen_change_btn),
                modifier = Modifier.clickable { onEditClicked() },
                color = secondaryColor,
                fontSize = 14.sp,
                fontFamily = fontBold
            )
        }
        // With a null address only the header row and the change link show; the missing-address
        // prompt is a separate composable.
        value?.let {
            DeliveryAddressUi(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                address = it
            )
        }
    }
}

/**
 * Prompt shown while no delivery address is chosen.
 */
@Composable
fun InCompleteShippingInfoSection(modifier: Modifier = Modifier) {
    // Uses errorColor and 16dp padding on every side, unlike the 10dp padding of the other
    // sections.
    Text(
        text = stringResource(R.string.checkout_screen_error_select_address),
        modifier = modifier.padding(16.dp),
        color = errorColor,
        fontSize = 14.sp,
        fontFamily = fontRegular
    )
}
