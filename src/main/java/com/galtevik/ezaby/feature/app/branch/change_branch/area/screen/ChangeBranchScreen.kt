/*
 * A Compose screen where the user picks a city, then an area, browses the matching branches and
 * confirms a new pickup branch. It reads all displayed data from ChangeBranchViewModel's uiState
 * and sends every user action back as a ChangeBranchEvent through onEventUi, so the screen never
 * edits that state directly. Effects keyed on the moveToCart and moveToCheckOut flags perform
 * navigation once the view model raises them. Tapping a branch opens an info sheet through
 * view-model state. The confirm dialog is driven by a locally remembered Branch that the sheet's
 * action fills in.
 */
package com.galtevik.ezaby.feature.app.branch.change_branch.area.screen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.navigation.NavController

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.branch.BrunchElementList
import com.galtevik.ezaby.core.compose.ui.dialog.ChangeBranchDialog
import com.galtevik.ezaby.core.compose.ui.dropdown.CustomDropDown
import com.galtevik.ezaby.core.navigation.graph.ChangeBranchScreens
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens
import com.galtevik.ezaby.core.navigation.graph.PrescriptionCheckOutScreens
import com.galtevik.ezaby.core.utils.extention.moveToCart
import com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel
import com.galtevik.ezaby.feature.app.branch.change_branch.area.screen.state.ChangeBranchEvent
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.pick_point.ui.BrunchInfoBottomSheet

import timber.log.Timber

@Composable
fun ChangeBranchScreen(
    navController: NavController,
    viewModel: ChangeBranchViewModel,
) {
    // The screen must be hosted directly in an Activity, or this cast throws; the activity is
    // needed later to finish it or move to the cart.
    val activity = LocalView.current.context as Activity

    // Keyed on the context, so the city and area load is sent once when the screen enters
    // composition, and again only if the context changes.
    LaunchedEffect(key1 = LocalView.current.context) {
        viewModel.onEventUi(ChangeBranchEvent.LoadCityAndArea)
    }

    // Reruns whenever moveToCart changes, and the check inside ignores the false value, so only a
    // switch to true triggers navigation.
    LaunchedEffect(key1 = viewModel.uiState.moveToCart) {
        if (viewModel.uiState.moveToCart) {
            try {
                // throws when the cart screen is not on the back stack
                navController.getBackStackEntry(DeliveryCheckoutScreens.CartScreen.route)
                // The cart route was found on the back stack, so the cart is opened before the
                // activity closes.
                activity.moveToCart()
                activity.finish()
            } catch (ex: Exception) {
                // The activity is also finished when the lookup or moveToCart throws, so it closes
                // in every case and only the cart step is skipped.
                activity.finish()
            }
        }
    }

    LaunchedEffect(key1 = viewModel.uiState.moveToCheckOut) {
        if (viewModel.uiState.moveToCheckOut) {
            // With inclusive false, popBackStack leaves the checkout screen on top and returns
            // false when the route is not on the stack.
            val canReturn =
                navController.popBackStack(DeliveryCheckoutScreens.DeliveryDeliveryCheckoutScreen.route, false)
            if (!canReturn) {
                // Falls back to the prescription checkout; if neither route is on the stack,
                // nothing happens.
                navController.popBackStack(PrescriptionCheckOutScreens.PrescriptionScreen.route, false)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.change_branch_screen_title),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            color = typography2Color,
            fontSize = 20.sp,
            fontFamily = fontMedium,
            textAlign = TextAlign.Center
        )

        // A null city list becomes empty, so the dropdown shows no options instead of needing null
        // handling.
        val cities = viewModel.uiState.cites ?: arrayListOf()
        CustomDropDown(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(),
            stringResource(id = R.string.pickup_screen_drop_down_select_city),
            viewModel.uiState.selectCity,
            cities,
            select = {
                viewModel.onEventUi(ChangeBranchEvent.SelectCity(it))
            }
        )

        // Areas come from the selected city, so the area dropdown stays empty until a city is
        // chosen.
        val areas = viewModel.uiState.selectCity?.areaList ?: arrayListOf()
        CustomDropDown(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(),
            stringResource(id = R.string.pickup_screen_drop_down_select_area),
            viewModel.uiState.selectArea,
            areas,
            select = {
                viewModel.onEventUi(ChangeBranchEvent.SelectArea(it))
            }
        )

        TextButton(
            onClick = {
                navController.navigate(route = ChangeBranchScreens.MapBranchesScreen.route)
            },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            colors = ButtonDefaults.textButtonColors(
                contentColor = secondaryColor,
            ),
            content = {
                Icon(
                    imageVector = Icons.Default.Map,
                    contentDescription = "Map Icon"
                )
            }
        )

        // weight(1f) lets the list take the height left below the title, dropdowns and map button,
        // and scroll within it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f),
            contentPadding = PaddingValues(start = 14.dp, top = 18.dp, end = 14.dp, bottom = 18.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(viewModel.uiState.branches ?: arrayListOf()) {
                BrunchElementList(
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Tapping only sends an event; the sheet below opens once the view
                            // model sets showBranchInfo.
                            viewModel.onEventUi(ChangeBranchEvent.ShowBranchInfo(it))
                        }, it,
                )
            }
        }
    }
    // A non-null value is the branch awaiting confirmation and also makes the dialog visible.
    var showConfirmChangeBranch by remember {
        mutableStateOf<Branch?>(null)
    }
    // Dismissing clears showBranchInfo through the view model, while action hands the chosen
    // branch to the local state, which opens the confirm dialog.
    BrunchInfoBottomSheet(
        branch = viewModel.uiState.showBranchInfo,
        showInfo = viewModel.uiState.showBranchInfo != null,
        onDismissDialog = { viewModel.onEventUi(ChangeBranchEvent.ShowBranchInfo(null)) },
        action = { showConfirmChangeBranch = it }
    )


    // Both setShowDialog and cancel clear the pending branch, which hides the dialog.
    ChangeBranchDialog(
        showConfirmChangeBranch != null,
        setShowDialog = { showConfirmChangeBranch = null },
        action = {
            Timber.v("is branch null: %s", showConfirmChangeBranch)
            if (showConfirmChangeBranch != null) {
                // The null check is needed because a delegated var cannot be smart-cast, so !! is
                // used after it.
                viewModel.onEventUi(
                    ChangeBranchEvent.ChangePickupBranch(
                        showConfirmChangeBranch!!
                    )
                )
            }
        },
        cancel = {
            showConfirmChangeBranch = null
        })
}
