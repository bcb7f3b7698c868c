/*
 * Shows a home section's categories as a three-column grid. CategoriesSectionGrid reads a
 * SectionState: while it is loading, it shows a placeholder grid. Otherwise it builds one
 * CategoryElement per category, and tapping an element passes that Category to the action
 * callback. The loaded and placeholder grids use the same column count, spacing and 2400 dp height
 * cap.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.main.home.ui.state.SectionState
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

/**
 * Draws a category's image with its title centred below it. The image fills the given width and
 * its height is width divided by 1.3, so a 130 dp wide cell gets a 100 dp tall image. FillBounds
 * stretches the picture to that box, so it can distort images of another shape. The white rounded
 * background sits under the clipped image and stays visible while the placeholder drawable shows.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CategoryElement(
    modifier: Modifier = Modifier,
    category: Category
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GlideImage(
            model = category.image,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.3f)
                .background(Color.White, RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp)),
            contentScale = ContentScale.FillBounds,
            loading = placeholder(R.drawable.placeholder)
        )
        // The title spans the full cell width so the centred alignment is relative to the image
        // above.
        Text(
            text = category.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 11.dp),
            color = typography1Color,
            fontSize = 14.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center
        )
    }

}

@Composable
fun CategorySectionGridLoading(
    modifier: Modifier = Modifier
) {
    // The max height bound stops the grid from getting an unbounded maximum height, which lazy
    // layouts reject inside a vertically scrolling parent.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = 2400.dp),
        verticalArrangement = Arrangement.spacedBy(22.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Three cells fill exactly one row of the fixed three-column grid. They use square grey
        // tiles and fixed filler text instead of real data.
        items(count = 3) {
            Column(verticalArrangement = Arrangement.Center) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .background(Color.LightGray, RoundedCornerShape(20.dp))
                )
                Text(
                    text = "****",
                    color = typography1Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 11.dp),
                    textAlign = TextAlign.Center
                )
            }

        }
    }
}

@Composable
fun CategoriesSectionGrid(
    modifier: Modifier = Modifier,
    state: SectionState<List<Category>>,
    action: (Category) -> Unit
) {

    // Loading takes priority, so any data already in the state is hidden until isLoading turns
    // false. When not loading, both null data and an empty list render nothing, and the section
    // takes no space.
    if (state.isLoading)
        CategorySectionGridLoading(modifier = modifier)
    else
        state.data?.let { data ->
            if (data.isNotEmpty()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .heightIn(max = 2400.dp),
                    verticalArrangement = Arrangement.spacedBy(22.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The grid fills row by row, so seven categories give rows of three, three and
                    // one. The clickable modifier wraps the whole element, so a tap on either the
                    // image or the title calls action with data[index].
                    items(count = data.size) { index ->
                        CategoryElement(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clickable { action(data[index]) },
                            category = data[index]
                        )
                    }
                }
            }
        }
}
