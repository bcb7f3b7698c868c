/*
 * Draws one grid cell for the child at the given index: a 28 dp rounded image above a centered
 * title, with the whole column clickable. The index comes from the grid's items call, so it stays
 * within 0 until items.size.
 */
package com.galtevik.ezaby.feature.app.category.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

class ExpandSubCategoryItemContent(
    private val items: List<Category>,
    private val previewProduct: (category: Category) -> Unit,
) :
    @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyGridItemScope: LazyGridItemScope, index: Int) {
        // The child is looked up once per call, so the click lambda below captures this exact
        // category.
        val category = items[index]
        Column(
            Modifier.clickable {
                previewProduct(category)
            },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Glide loads category.image and shows the placeholder drawable if loading fails.
            GlideImage(
                model = category.image,
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .clip(RoundedCornerShape(6.dp)),
                failure = placeholder(R.drawable.placeholder)
            )

            // A title past two lines ends in an ellipsis, so the text never grows beyond two lines
            // however long the title is.
            Text(
                category.title,
                color = typography2Color,
                fontSize = 10.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
