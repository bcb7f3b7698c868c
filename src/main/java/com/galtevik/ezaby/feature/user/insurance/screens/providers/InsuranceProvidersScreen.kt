/*
 * Shows insurance providers in a two-column lazy grid under a section title, drawing everything
 * from viewModel.uiState. Data is requested with a FetchData event when the effect first runs, and
 * again from the OnBottomReached callback on the grid state. An API error in the state is shown in
 * a dialog, and dismissing it sends DismissError. While loading, four placeholder cells follow the
 * loaded items. Tapping a provider checks the current user before opening the profile-creation
 * route for that provider's id.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.providers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.OnBottomReached
import com.galtevik.ezaby.core.compose.theme.sectionTitleStyle
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.insurance.InsuranceElement
import com.galtevik.ezaby.core.navigation.graph.InsuranceScreens
import com.galtevik.ezaby.core.utils.extention.moveToAuth
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.insurance.screens.providers.state.InsuranceProviderEvent

@Composable
fun InsuranceProvidersScreen(
    navController: NavController, viewModel: InsuranceProvidersViewModel
) {
    // The grid and the OnBottomReached callback share this state, so the grid's scroll position is
    // what triggers further fetches.
    val state = rememberLazyGridState()

    com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog(viewModel.uiState.apiError) {
        viewModel.onUiEvent(event = InsuranceProviderEvent.DismissError)
    }

    // The effect is keyed on the view's context, so it runs again only when that context changes,
    // not on every recomposition.
    LaunchedEffect(LocalView.current.context) {
        viewModel.onUiEvent(event = InsuranceProviderEvent.FetchData)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(start = 14.dp, end = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp, bottom = 14.dp),
            text = stringResource(id = R.string.home_screen_insurance_item),
            textAlign = TextAlign.Start,
            style = sectionTitleStyle
        )
        LazyVerticalGrid(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .heightIn(max = 3000.dp),
            columns = GridCells.Fixed(count = 2),
            verticalArrangement = Arrangement.spacedBy(space = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 15.dp)
        ) {
            // Null data is treated as an empty list, so the grid then shows no provider cells and
            // at most the loading placeholders.
            items(items = viewModel.uiState.data ?: arrayListOf()) {
                InsuranceElement(insuranceProvider = it) { insurance ->
                    viewModel.getUser().let { user ->
                        if (user == null) navController.context.moveToAuth()
                        else if (!user.verified) AuthActivity.moveToVerify(
                            navController.context,
                            user.phoneCode,
                            user.phone
                        )
                        else navController.navigate(
                            InsuranceScreens.CreateInsuranceProfileScreen.buildRoute(
                                insurance.id
                            )
                        )
                    }
                }
            }
            // Placeholders are emitted after the provider items, so during a later fetch they
            // appear below the results already loaded.
            if (viewModel.uiState.isLoading) {
                items(count = 4, itemContent = providerPlaceholderItem)
            }
        }
    }

    // This callback sends another FetchData through the same event path as the initial load.
    state.OnBottomReached {
        viewModel.onUiEvent(event = InsuranceProviderEvent.FetchData)
    }
}
