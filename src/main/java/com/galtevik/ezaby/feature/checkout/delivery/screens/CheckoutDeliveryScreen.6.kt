package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.bg_gradient3
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.ezabyTypography
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.feature.checkout.delivery.screens.state.PromoCodeState

@Composable
fun DeliveryBodyComposable(
    contentPadding: PaddingValues, state: CheckoutDeliveryState, events: CheckoutDeliveryEvents
) {

    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .padding(top = contentPadding.calculateTopPadding(), bottom = 50.dp)) {
        // If neither isEmpty nor isNotEmpty is true, the layout draws nothing.
        if (state.isEmpty) {
            EmptyView()
        } else if (state.isNotEmpty) {
            val (shippingMethodsSection, summarySection) = createRefs()
            ShippingMethodsSection(
                value = state.selectedShippingMethod,
                onClicked = {
                    events.onShippingMethodSaved(it)
                },
                modifier = Modifier.constrainAs(shippingMethodsSection) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })
            DeliverySummarySection(
                state,
                events,
                modifier = Modifier.constrainAs(summarySection) {
                    top.linkTo(shippingMethodsSection.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints needs both the top and bottom links, so the summary takes
                    // whatever height is left below the shipping methods.
                    height = Dimension.fillToConstraints
                })
        }
    }
}

@Composable
fun DeliverySummarySection(
    state: CheckoutDeliveryState,
    events: CheckoutDeliveryEvents,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (shippingInfoSection, shipmentSection) = createRefs()
        ShipmentSection(
            Modifier
                .padding(vertical = 16.dp)
                .constrainAs(shipmentSection) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })
        ShippingInfoSection(
            value = state.delivery,
            onEditClicked = { events.onEditDeliveryInfo() },
            modifier = Modifier.constrainAs(shippingInfoSection) {
                // This 16dp margin adds to ShipmentSection's own 16dp vertical padding, giving
                // 32dp between the two sections.
                top.linkTo(shipmentSection.bottom, 16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // The info section stretches to the bottom of its parent, which is itself sized by
                // the outer fillToConstraints.
                height = Dimension.fillToConstraints
            })
    }
}

@Composable
fun EmptyView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Center
    ) {
        // The vertical Arrangement.Center on the column and this horizontal alignment together
        // centre the prompt on the screen.
        InCompleteShippingInfoSection(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}


@Composable
fun DiscountSection(
    modifier: Modifier,
    state: PromoCodeState,
    onApply: (String) -> Unit,
) {
    // The field is seeded from state.promoCode only on first composition; later changes to
    // state.promoCode do not reset what the user has typed.
    val promoCode = remember { mutableStateOf(state.promoCode) }
    Column(
        modifier = modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.checkout_screen_discount_section_title),
            color = typography1Color,
            fontSize = 16f.sp,
            fontFamily = fontMedium,
        )

        // During the exit animation appliedPromoCode is already null, so the text below falls back
        // to an empty string while it fades out.
        AnimatedVisibility(visible = state.appliedPromoCode != null) {
            Text(
                text = state.appliedPromoCode.orEmpty(),
                style = ezabyTypography.h1
            )
        }
        // The entry form and the applied code never show together: the form is hidden as soon as a
        // code is applied.
        if (state.appliedPromoCode == null) {

            Text(
                text = stringResource(R.string.checkout_screen_promocode),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                color = typography3Color,
                fontSize = 14f.sp,
                fontFamily = fontBold,
                textAlign = TextAlign.Center,
            )

            OutlinedTextField(
                value = promoCode.value,
                onValueChange = { promoCode.value = it },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(brush = bg_gradient3, shape = RoundedCornerShape(26.dp)),
                placeholder = {
                    Text(text = stringResource(R.string.checkout_screen_promocode))
                },
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = typography2Color,
                    focusedBorderColor = secondaryColor,
                    disabledBorderColor = disableBorderColor,
                    errorBorderColor = errorColor
                ),
                isError = state.apiError != null,
                singleLine = true,
                shape = RoundedCornerShape(17.dp),
            )

            state.apiError?.let {
                Text(
                    text = it.message,
                    modifier = Modifier.fillMaxWidth(),
                    color = errorColor,
                    fontSize = 10f.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
            }
            // While loading, the spinner replaces the button, so the same code cannot be submitted
            // again until the request settles.
            if (state.isLoading) {
                ProgressLoading(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .align(Alignment.CenterHorizontally)
                )
            } else {
                OutlinedButton(
                    onClick = { onApply(promoCode.value) },
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth(),
                    enabled = promoCode.value.isNotBlank(),
                    shape = RoundedCornerShape(size = 26.dp),
                    border = if (promoCode.value.isNotBlank()) BorderStroke(
                        width = 1.dp, color = secondaryColor
                    )
                    else BorderStroke(width = 1.dp, color = disableColor),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = if (promoCode.value.isNotBlank()) secondaryColor else disableColor,
                        disabledContentColor = disableColor
                    ),
                    contentPadding = PaddingValues(16.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.checkout_screen_appl_promo),
                        color = if (promoCode.value.isNotBlank()) secondaryColor else disableColor,
                        fontFamily = fontMedium
                    )
                }
            }
        }

    }

}
