package com.galtevik.ezaby.feature.user.address.screens.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.contentTitleStyle
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.ui.address.AddressListItem
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.navigation.graph.AddressScreens
import com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel
import com.galtevik.ezaby.feature.user.address.screens.create.status.CreateAddressEvent
import com.galtevik.ezaby.feature.user.address.screens.list.state.AddressListEvent
import com.valentinilk.shimmer.shimmer

/**
 * The main address list screen. Displays a list of the user's saved addresses.
 * It follows an event-driven architecture, sending events from the UI to the ViewModel.
 *
 * @param navController The navigation controller.
 * @param viewModel The ViewModel responsible for fetching and managing the state of the address list.
 * @param sharedViewModel A ViewModel used to share state with the address creation/editing screen.
 */
@Composable
fun AddressListScreen(
    navController: NavController,
    viewModel: AddressListViewModel,
    sharedViewModel: CreateAddressViewModel
) {
    // The effect is keyed on the hosting view, so recomposition from state changes does not
    // trigger another fetch. It runs again only when the view changes or the screen re-enters
    // composition.
    val view = LocalView.current

    // Send an event to the ViewModel to fetch addresses when the screen is launched.
    LaunchedEffect(view) {
        viewModel.onUiEvent(AddressListEvent.FetchAddress)
    }

    // A ConstraintLayout to arrange the screen elements.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 24.dp)
    ) {
        // Create constrained references for the title and the list.
        val (
            title,
            list,
        ) = createRefs()

        Text(
            text = stringResource(R.string.address_list_screen_title),
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            style = contentTitleStyle
        )

        LazyColumn(
            modifier = Modifier
                .constrainAs(list) {
                    // The 12dp margin plus the list's 12dp top content padding puts 24dp between
                    // the title and the first item.
                    top.linkTo(title.bottom, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .heightIn(max = 3000.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            contentPadding = PaddingValues(0.dp, 12.dp, 0.dp, 24.dp)
        ) {
            // If loading, show shimmer placeholders.
            if (viewModel.uiState.isLoading) {
                // Always six placeholders, whatever the number of saved addresses.
                items(count = 6) { AddressListLoadingView() }
            }

            // If not loading, show the list of addresses and the "Add" button.
            if (!viewModel.uiState.isLoading) {
                val addresses = viewModel.uiState.address ?: arrayListOf()

                // An address list is shown only once loading ends. A null list is treated as
                // empty, so only the Add button appears.
                items(addresses) {
                    AddressListItem(
                        address = it,
                        onItemClick = { address ->
                            // On item click, navigate to the edit screen and pass the selected address.
                            sharedViewModel.onUiEvent(CreateAddressEvent.EditAddress(address))
                            navController.navigate(AddressScreens.EditAddressScreen.route)
                        }
                    )
                }

                // The Add button is the last list item, so it scrolls with the addresses and is
                // hidden while loading.
                item {
                    OutLineBtn(
                        modifier = Modifier
                            .padding(24.dp)
                            .fillMaxWidth(),
                        title = stringResource(R.string.address_list_screen_add_btn),
                        icon = R.drawable.ic_plus,
                        tint = secondaryColor,
                        onClick = {
                            // When clicking "Add", reset any previous selection in the shared model
                            // and navigate to the creation screen.
                            sharedViewModel.onUiEvent(CreateAddressEvent.ResetAddress)
                            navController.navigate(AddressScreens.CreateAddressScreen.route)
                        })
                }
            }
        }
    }
}

/**
 * A shimmer placeholder view to show while the address list is loading.
 */
@Composable
private fun AddressListLoadingView() {
    // The card's height is a quarter of its width, for example 80dp tall on a 320dp-wide list.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(4f)
            .background(screenBackground4, RoundedCornerShape(20.dp))
            .shimmer(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Each placeholder bar takes 46dp of height: 30dp plus 8dp of padding above and below.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(screenBackground, RoundedCornerShape(10.dp))
            )
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(screenBackground, RoundedCornerShape(10.dp))
            )
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(screenBackground, RoundedCornerShape(10.dp))
            )
        }
    }
}
