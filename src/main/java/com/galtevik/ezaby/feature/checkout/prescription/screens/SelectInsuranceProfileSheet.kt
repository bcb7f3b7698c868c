/*
 * Shows a dialog pinned to the bottom of the screen where the user picks one insurance profile
 * during checkout and then confirms it. SelectInsuranceProfileSheet keeps the pending choice in
 * local state and shows one InsuranceProfileOption row per profile, or placeholder rows while
 * loading. Tapping a row changes only that local state. The caller hears the result through
 * onSelect: the confirm button passes the chosen profile, and dismissing the dialog passes null.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.insurance.CheckoutInsuranceProfileElementBody
import com.galtevik.ezaby.feature.checkout.prescription.screens.state.ChangeInsuranceProfileState
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile

@Composable
fun SelectInsuranceProfileSheet(
    state: ChangeInsuranceProfileState,
    profile: InsuranceProfile?,
    onCreate: () -> Unit,
    onSelect: (InsuranceProfile?) -> Unit,
) {
    // The pending choice starts from the profile passed in. Because remember has no key, a
    // different profile passed on a later recomposition does not replace a choice already held
    // here.
    var selectedProfile by remember { mutableStateOf(profile) }

    // A back press and a tap outside both arrive here, so onSelect(null) means dismissal. A
    // non-null profile comes only from the confirm button.
    Dialog(
        onDismissRequest = { onSelect(null) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true,
        ),
    ) {
        // Inside a Compose Dialog, this view's parent provides the dialog window. Setting BOTTOM
        // gravity, together with usePlatformDefaultWidth = false, makes the dialog a full-width
        // sheet along the bottom edge.
        val dialogWindow = (LocalView.current.parent as DialogWindowProvider).window
        dialogWindow.setGravity(Gravity.BOTTOM)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(white, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.change_insurance_profile_title),
                modifier = Modifier.padding(24.dp),
                color = typography2Color,
                fontSize = 20.sp,
                fontFamily = fontMedium,
                textAlign = TextAlign.Center
            )

            // This only calls onCreate. The dialog does not close itself, and the pending choice
            // is left unchanged.
            TextButton(
                onClick = { onCreate() },
                modifier = Modifier
                    .padding(end = 14.dp)
                    .align(Alignment.End),
            ) { AddInsuranceProfileButtonContent() }

            // weight(1f) gives the list the height left over by the title, the add button and the
            // confirm button. A long list then scrolls instead of pushing the confirm button out
            // of the sheet.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(14.dp),
                verticalArrangement = Arrangement.spacedBy((16).dp),
            ) {

                // Loading state
                if (state.isLoading) {
                    // While loading, exactly three placeholder rows are shown, whatever the number
                    // of profiles still to arrive.
                    items(3) {
                        InsuranceProfilePlaceholder()
                    }
                }

                if (!state.isLoading) {
                    // A null data list is treated as empty, so no rows appear. The confirm button
                    // stays hidden too, as decided below.
                    items(state.data ?: emptyList()) { data ->
                        val selected = selectedProfile != null && data.id == selectedProfile?.id
                        // A row counts as selected when its id matches the pending choice, so a
                        // different instance with the same id still shows as chosen.
                        InsuranceProfileOption(
                            selected = selected,
                            data = data,
                            onSelect = { selectedProfile = it }
                        )
                    }
                }
            }

            // For example, not loading with data = [] gives false and hides the button, while two
            // loaded profiles give true.
            val showSelect = (!state.isLoading && !state.data.isNullOrEmpty())

            AnimatedVisibility(
                visible = showSelect,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The button stays disabled until something is picked. The let check keeps null
                // from ever reaching onSelect through this path.
                OutLineBtn(
                    modifier = Modifier
                        .padding(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 24.dp)
                        .fillMaxWidth(),
                    title = stringResource(id = R.string.change_insurance_profile_select_btn),
                    enable = selectedProfile != null,
                ) { selectedProfile?.let { onSelect(it) } }
            }
        }
    }
}

/**
 * Shows one profile card: the profile body takes the width the radio button leaves, and only a tap
 * on the radio button reports this profile through onSelect.
 */
@Composable
fun InsuranceProfileOption(
    selected: Boolean,
    data: InsuranceProfile,
    onSelect: (InsuranceProfile) -> Unit
) {
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = screenBackground),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp),
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            CheckoutInsuranceProfileElementBody(
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp, top = 16.dp, bottom = 13.dp)
                    .weight(1f),
                profile = data
            )

            // Both states use secondaryColor, so a selected button differs from an unselected one
            // only by its filled inner dot.
            RadioButton(
                selected = selected,
                onClick = { onSelect(data) },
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
