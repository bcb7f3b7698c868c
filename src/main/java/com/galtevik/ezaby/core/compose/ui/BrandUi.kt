/*
 * Shows a brand section as a three-column grid of tappable logo tiles, with a shimmer skeleton
 * while the data loads. BrandSectionElement picks the output from its SectionState. Loading shows
 * BrandLoading. An error, null data or an empty list shows nothing. Any other state shows a header
 * and one BrandElement per brand. Taps on a tile return that Brand through onBrand, and the
 * header's see-all action calls seeAll.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.coloredGridientBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.ui.section.SectionHeader
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.main.home.ui.state.SectionState
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.valentinilk.shimmer.shimmer

/**
 * Draws one logo tile whose height follows its width at a ratio of 1.67, so a 167dp-wide cell is
 * 100dp tall.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BrandElement(
    brand: Brand,
    onclick: (Brand) -> Unit,
) {
    // The gradient fills the outer shape first. The 3dp end and bottom padding then insets the
    // screenBackground2 fill, so the gradient shows only as an edge on the right and bottom.
    // Because clickable comes after the padding, the tap area is the inset region.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.67f)
            .background(
                coloredGridientBackground,
                RoundedCornerShape(topStart = 10.dp, topEnd = 20.dp, bottomEnd = 10.dp, bottomStart = 20.dp)
            )
            .padding(end = 3.dp, bottom = 3.dp)
            .background(screenBackground2, RoundedCornerShape(10.dp))
            .clickable {
                onclick.invoke(brand)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The logo is fitted inside the inner area with 16dp and 11dp margins, and the placeholder
        // drawable is shown if the image fails to load.
        GlideImage(
            model = brand.image,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 11.dp, bottom = 11.dp)
                .fillMaxSize(),
            contentScale = ContentScale.Fit,
            failure = placeholder(R.drawable.placeholder)
        )
    }
}

@Composable
fun BrandSectionElement(
    modifier: Modifier = Modifier.fillMaxWidth(),
    state: SectionState<List<Brand>>,
    seeAll: () -> Unit,
    onBrand: (Brand) -> Unit,
) {
    // Loading is checked before the error, so a state that is both loading and failed still shows
    // the skeleton.
    if (state.isLoading) return BrandLoading(modifier)
    if (state.errorState != null) return
    val brands = state.data
    if (brands.isNullOrEmpty()) return
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(
            title = stringResource(id = R.string.home_screen_brand),
            modifier = Modifier
                .padding(top = 14.dp, start = 14.dp, end = 14.dp)
                .fillMaxWidth(),
            moreTitle = stringResource(id = R.string.home_screen_see_all),
            seeMore = { seeAll() }
        )
        // The caller's modifier goes to the grid, not to the Column, and it is given a maximum
        // height of 3000dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = modifier.heightIn(max = 3000.dp)
        ) {
            items(brands) { brand ->
                BrandElement(brand, onBrand)
            }
        }
    }
}

@Composable
fun BrandLoading(modifier: Modifier) {
    // The same caller modifier is reused for the shimmering column, the header bar and the grid.
    // The skeleton grid is capped at 300dp, unlike the 3000dp cap on the loaded grid.
    Column(
        modifier = modifier.shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ===================== section header
        Box(
            modifier = modifier
                .height(30.dp)
                .padding(start = 14.dp, end = 14.dp)
                .background(screenBackground2, RoundedCornerShape(20.dp))
        )

        // ===================== section content
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = modifier.heightIn(max = 300.dp)
        ) {
            items(6) { index ->

            }
        }

    }

}
