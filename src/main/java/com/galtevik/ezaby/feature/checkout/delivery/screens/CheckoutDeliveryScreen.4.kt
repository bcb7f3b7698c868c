package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType

// Online card payment is only offered when the order is not a prescription.
@Composable
fun PaymentMethodsView(
    modifier: Modifier = Modifier
        .fillMaxWidth(),
    viewModel: CheckoutDeliveryViewModel = hiltViewModel(),
    isPrescription: Boolean = false
) = Column(
    modifier = modifier.padding(10.dp)
) {

    Text(
        text = stringResource(id = R.string.checkout_screen_payment_section_title),
        color = typography1Color,
        fontSize = 16.sp,
        fontFamily = fontMedium
    )

    // Options hold no local state: each one is marked selected by comparing against the view
    // model's selectedPayment, and a tap only sends a PaymentTypeChange event. Cash on delivery is
    // shown in every case.
    PaymentOption(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        selected = viewModel.uiState.selectedPayment == PaymentType.CASH_ON_DELIVERY,
        iconRes = R.drawable.ic_payment_cash,
        label = stringResource(R.string.checkout_screen_payment_cash),
        onClick = { viewModel.onUiEvent(CheckoutDeliveryEvent.PaymentTypeChange(PaymentType.CASH_ON_DELIVERY)) },
    )

    // The spacer sits inside this branch with its option, so hiding the online option for a
    // prescription leaves one 8.dp gap between the remaining options instead of two.
    if (!isPrescription) {
        Spacer(modifier = Modifier.padding(8.dp))

        PaymentOption(
            modifier = Modifier.fillMaxWidth(),
            selected = viewModel.uiState.selectedPayment == PaymentType.VISA_ONLINE,
            iconRes = R.drawable.ic_payment_visa,
            label = stringResource(R.string.checkout_screen_payment_online),
            onClick = { viewModel.onUiEvent(CheckoutDeliveryEvent.PaymentTypeChange(PaymentType.VISA_ONLINE)) },
        )
    }

    Spacer(modifier = Modifier.padding(8.dp))

    // Card on delivery stays available for prescription orders too.
    PaymentOption(
        modifier = Modifier.fillMaxWidth(),
        selected = viewModel.uiState.selectedPayment == PaymentType.VISA_ON_DELIVERY,
        iconRes = R.drawable.ic_payment_on_delivery,
        label = stringResource(R.string.checkout_screen_payment_card_on_delivery),
        onClick = { viewModel.onUiEvent(CheckoutDeliveryEvent.PaymentTypeChange(PaymentType.VISA_ON_DELIVERY)) },
    )

    // The message resource is looked up only inside this branch, so nothing is resolved while
    // there is no payment error.
    if (viewModel.uiState.paymentError.hasError) {

        val errorMessage = stringResource(id = viewModel.uiState.paymentError.errorMessageStringResource)

        Text(
            text = errorMessage,
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth(),
            color = errorColor,
            fontSize = 10.sp,
            fontFamily = fontRegular
        )

    }
}
