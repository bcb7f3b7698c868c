/*
 * Shows a dialog pinned to the bottom of the screen where the user picks one delivery address from
 * the checkout state or starts creating a new one. AddressBottomSheet reads DeliveryAddressState
 * for visibility, loading and the address list, and keeps a local pending choice that each
 * SelectAddressElement row updates through its radio button. The pending choice reaches
 * changeSelectAddress only when the confirm button is pressed. Dismissing calls onHide without
 * reporting it.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.DeliveryAddressUi
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.feature.checkout.delivery.screens.state.DeliveryAddressState
import com.galtevik.ezaby.feature.user.address.domain.model.Address

/**
 * Draws the sheet only while state.showSelectAddressView is true. Every outward action goes
 * through the three callbacks passed in.
 */
@Composable
fun AddressBottomSheet(
    state: DeliveryAddressState,
    onHide: () -> Unit,
    createAddress: () -> Unit,
    changeSelectAddress: (Address) -> Unit
) {
    // The pending selection is seeded from state.selectedAddress on first composition only.
    // Because remember has no key, later changes to state.selectedAddress do not replace it while
    // this composable stays composed.
    var selectedAddress by remember { mutableStateOf(state.selectedAddress) }

    // The remembered selection sits outside this check, so a pending choice survives hiding and
    // reshowing the sheet.
    if (state.showSelectAddressView) {
        // usePlatformDefaultWidth = false lets the column span the full screen width. Back press
        // and outside taps both end in onHide.
        Dialog(
            onDismissRequest = { onHide() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            // Anchor the dialog window to the bottom of the screen
            val view = LocalView.current
            (view.parent as DialogWindowProvider).window.setGravity(Gravity.BOTTOM)

            // Only the top corners are rounded, matching a panel that rises from the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        white,
                        RoundedCornerShape(
                            topEnd = 25.dp,
                            topStart = 25.dp
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.select_address_bottom_sheet_title),
                    modifier = Modifier
                        .padding(24.dp),
                    color = typography2Color,
                    fontSize = 20.sp,
                    fontFamily = fontMedium,
                    textAlign = TextAlign.Center
                )

                // Aligned to the end even though the column centres its children.
                TextButton(
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .align(Alignment.End),
                    onClick = remember(onHide, createAddress) {
                        {
                            // Hides the sheet first, then asks for creation. The remember key
                            // covers both callbacks, so the lambda is rebuilt if either one
                            // changes.
                            onHide()
                            createAddress()
                        }
                    }
                ) {
                    Text(
                        text = stringResource(id = R.string.address_bottom_sheet_btn_title),
                        color = secondaryColor,
                        fontFamily = fontMedium,
                        fontSize = 16.sp
                    )
                }

                // Height is held between 250 and 300 dp, so a long address list scrolls inside the
                // sheet instead of growing it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 250.dp, max = 300.dp),
                    contentPadding = PaddingValues(14.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // While loading, three placeholder rows stand in for real entries.
                    if (state.isLocationLoading) {
                        items(3) {
                            ComposableSingletonsAddressBottomSheetKt.addressPlaceholderItem(this, it)
                        }
                    }
                    if (!state.isLocationLoading) {
                        // A null list is treated as empty and gives zero rows. The confirm button
                        // is then hidden by the visibility check below.
                        val addresses = state.address ?: emptyList()
                        items(
                            count = addresses.size,
                            contentType = { null },
                            itemContent = {
                                val item = addresses[it]
                                SelectAddressElement(
                                    selected = selectedAddress?.id == item.id,
                                    address = item
                                ) {
                                    // Changes only the local pending value. Nothing is reported
                                    // upward until confirm.
                                    selectedAddress = it
                                }
                            }
                        )
                    }
                }

                // For example, a null or empty list, or a list still loading, keeps the confirm
                // button hidden. One or more loaded addresses shows it.
                AnimatedVisibility(
                    visible = !state.isLocationLoading && !state.address.isNullOrEmpty(),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Stays disabled until a row is picked, unless state.selectedAddress seeded a
                    // non-null value.
                    OutLineBtn(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 24.dp)
                            .fillMaxWidth(),
                        title = stringResource(id = R.string.select_address_botom_sheet_selecT_address),
                        enable = selectedAddress != null,
                        onClick = remember(changeSelectAddress) {
                            {
                                // Reads the delegated state at click time, so the latest pick is
                                // sent even though the lambda is remembered. A null selection does
                                // nothing. onHide is not called here.
                                selectedAddress?.let {
                                    changeSelectAddress(it)
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * One address row: a card holding the address details and a radio button.
 */
@Composable
fun SelectAddressElement(
    selected: Boolean,
    address: Address,
    select: (Address) -> Unit
) {
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = screenBackground,
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 5.dp
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the address all width left after the fixed-size radio button.
            DeliveryAddressUi(
                modifier = Modifier
                    .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 13.dp)
                    .weight(1f),
                address = address
            )
            // Only the radio button is clickable, not the card. Selected and unselected share one
            // colour, so just the filled dot shows the state.
            RadioButton(
                selected = selected,
                onClick = { select(address) },
                modifier = Modifier
                    .padding(15.dp)
                    .size(30.dp)
                    .align(Alignment.CenterVertically),
                colors = RadioButtonDefaults.colors(
                    selectedColor = secondaryColor,
                    unselectedColor = secondaryColor
                )
            )
        }
    }
}
