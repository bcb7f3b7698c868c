/*
 * Renders the expanded body of a subcategory as animated-visibility content: a fixed three-column
 * grid of its child categories, then a centered "view all" button beneath it. The grid and the
 * button get the same subCategory and previewProduct callback. Tapping a grid cell calls
 * previewProduct with that child, while the button calls it with subCategory itself.
 */
package com.galtevik.ezaby.feature.app.category.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.feature.app.category.domain.model.Category

/**
 * Implements the composable function type directly, so an instance can be passed wherever an
 * AnimatedVisibilityScope content lambda is expected.
 */
internal class ExpandSubCategoryAnimatedContent(
    private val subCategory: Category,
    private val previewProduct: (category: Category) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        scope.run {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Three fixed columns fill row by row, so seven children give rows of 3, 3 and 1.
                // The 2000 dp cap gives the lazy grid a bounded maximum height inside the Column.
                LazyVerticalGrid(
                    modifier = Modifier
                        .padding(start = 14.dp, end = 14.dp)
                        .fillMaxWidth()
                        .heightIn(max = 2000.dp),
                    columns = GridCells.Fixed(3),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    content = ExpandSubCategoryGrid(
                        subCategory,
                        previewProduct,
                    )
                )

                // The button comes after the grid in the Column, so it appears below every row.
                TextButton(
                    onClick = ExpandSubCategoryButtonClick(
                        previewProduct = previewProduct,
                        subCategory = subCategory
                    ),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .align(Alignment.CenterHorizontally)
                        .wrapContentSize(),
                    content = {
                        Text(text = stringResource(id = R.string.view_all))
                    }
                )
            }
        }
    }
}
