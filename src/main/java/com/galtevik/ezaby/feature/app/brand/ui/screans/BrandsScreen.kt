/*
 * Shows a two-column, scrollable grid of brands under a title, reading brands, loading flag and
 * API error from the view model's uiState. Brand loading is started from two places: once by an
 * effect when the screen enters composition, and through the grid state's bottom-reached hook.
 * Tapping a brand navigates to a product list route built for that brand, and the error dialog's
 * callback clears the stored error.
 */
package com.galtevik.ezaby.feature.app.brand.ui.screans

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
import com.galtevik.ezaby.core.compose.ui.BrandElement
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.navigation.routes.ProductScreens

@Composable
fun BrandScreen(
    navController: NavController, viewModel: BrandViewModel
) {
    // Remembered so scroll position survives recomposition; the same state object drives both the
    // grid and the bottom-reached hook, so paging follows this grid's scrolling.
    val gridState = rememberLazyGridState()

    gridState.OnBottomReached {
        viewModel.loadBrands()
    }

    // Dismissal calls clearErrorDialog so the error held in uiState is reset.
    ErrorDialog(viewModel.uiState.apiError) {
        viewModel.clearErrorDialog()
    }

    LocalView.current.context.let {
        // Keyed on the view's context, this effect runs loadBrands when the screen enters
        // composition and restarts only if that context changes, not on every recomposition.
        LaunchedEffect(it) {
            viewModel.loadBrands()
        }
    }

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(horizontal = 14.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        Text(
            text = stringResource(R.string.brands_screen_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            textAlign = TextAlign.Start,
            style = sectionTitleStyle

        )

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .heightIn(max = 3000.dp),
            state = gridState,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            items(viewModel.uiState.brands) { item ->
                BrandElement(item) {
                    // The route is built from both the tapped brand's id and its title.
                    navController.navigate(ProductScreens.ProductListScreen.buildBrandRoute(it.id, it.title))
                }
            }

            // Placeholders are appended after the loaded brands; with two fixed columns, the four
            // placeholder cells fill two rows.
            if (viewModel.uiState.isLoading) {
                items(4, itemContent = `ComposableSingletons$BrandsScreenKt`.brandPlaceholderItem)
            }
        }
    }
}
