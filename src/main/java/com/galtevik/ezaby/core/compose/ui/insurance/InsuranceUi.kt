/*
 * Draws the home screen's insurance section from a SectionState holding a list of providers, and
 * reports user actions back through one callback. InsuranceSectionElement asks for data once it
 * enters composition, then shows a shimmer placeholder while loading, nothing on error or on an
 * empty or null list, and otherwise a header plus a three-column grid. Each grid cell is an
 * InsuranceElement, which only renders a provider's logo and passes that provider back when
 * tapped. The caller owns fetching and state: this code only sends FetchData, SeeAll and
 * SelectedItem actions and redraws from whatever state it is given.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.coloredGridientBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.ui.section.SectionHeader
import com.galtevik.ezaby.feature.main.home.domain.model.InsuranceSectionAction
import com.galtevik.ezaby.feature.main.home.ui.state.SectionState
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.valentinilk.shimmer.shimmer

@Composable
fun InsuranceElement(
    insuranceProvider: InsuranceProvider,
    select: (InsuranceProvider) -> Unit
) {

    // The gradient background is drawn first, then inset by 3dp on the end and bottom only, so the
    // inner panel leaves a gradient edge on the right and bottom sides. The width-to-height ratio
    // of 1.67 means a 167dp-wide cell is 100dp tall.
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(1.67f)
            .background(
                coloredGridientBackground,
                RoundedCornerShape(topStart = 10.dp, topEnd = 20.dp, bottomEnd = 10.dp, bottomStart = 20.dp)
            )
            .padding(top = 0.dp, start = 0.dp, end = 3.dp, bottom = 3.dp)
            .background(
                screenBackground2,
                RoundedCornerShape(10.dp)
            )
            .clickable { select(insuranceProvider) },
        contentAlignment = Alignment.TopStart,
    ) {
        // Failed loads show the placeholder drawable, and the logo is scaled to fit inside the
        // padding without cropping.
        GlideImage(
            model = insuranceProvider.image,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 11.dp)
                .fillMaxSize(),
            contentScale = ContentScale.Fit,
            failure = placeholder(R.drawable.placeholder)
        )
    }
}

@Composable
fun InsuranceSectionElement(
    modifier: Modifier,
    state: SectionState<List<InsuranceProvider>>,
    action: (InsuranceSectionAction) -> Unit
) {
    // Keyed on the view's context, so FetchData is sent when the section first composes and again
    // only if that context changes, not on every recomposition.
    LaunchedEffect(LocalView.current.context) {
        action.invoke(InsuranceSectionAction.FetchData)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (state.isLoading) {
            // A 3:1 shimmering box stands in for the content until isLoading turns false.
            Box(
                Modifier
                    .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                    .fillMaxWidth()
                    .aspectRatio(3f)
                    .background(screenBackground4, RoundedCornerShape(20.dp))
                    .shimmer()
            )
        } else if (state.errorState != null) {
            // The section stays hidden when loading failed
        } else if (state.data?.isNotEmpty() == true) {

            // Tapping the header's "see all" text sends SeeAll, leaving navigation to the caller.
            SectionHeader(
                modifier = Modifier
                    .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                    .fillMaxWidth(),
                title = stringResource(R.string.home_screen_insurance_item),
                moreTitle = stringResource(R.string.home_screen_see_all)
            ) { action.invoke(InsuranceSectionAction.SeeAll) }

            // The caller's modifier is applied only to the grid, and its height is capped at 300dp
            // so the lazy grid gets a bounded height inside the Column.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = modifier.heightIn(max = 300.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Cells are built by index from 0 to size minus 1, and each tap wraps the tapped
                // provider in SelectedItem.
                items(state.data!!.size) {
                    InsuranceElement(state.data!![it]) { provider ->
                        action.invoke(InsuranceSectionAction.SelectedItem(provider))
                    }
                }
            }
        }
    }
}
