/*
 * Builds the per-index row lambda for the main category list. categoryItemContent wraps the list,
 * selected id and view model in one CategoryCardItem, and the lambda it returns calls Content for
 * each index the lazy list asks for. Content highlights the row whose id matches the selection and
 * sends OpenMainCategory to the view model on tap.
 */
package com.galtevik.ezaby.feature.app.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.app.category.ui.state.CategoryEvent

private class CategoryCardItem(
    private val items: List<Category>,
    private val selectedCategory: Int,
    private val viewModel: CategoryViewModel,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // An index outside the list throws IndexOutOfBoundsException.
        val item = items[index]
        // Selection is by id, not by position: with selectedCategory 5, only the row whose id is 5
        // gets secondaryColor behind screenBackground text.
        val isSelected = item.id == selectedCategory
        // The full-width row, at least 81 dp tall, is the tap target. A tap sends OpenMainCategory
        // even when the item is already selected.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 81.dp)
                    .background(
                        if (isSelected) {
                            secondaryColor
                        } else {
                            Color.Transparent
                        },
                    ).clickable { viewModel.onUIEvent(CategoryEvent.OpenMainCategory(item)) },
            contentAlignment = Alignment.Center,
        ) {
            // Titles longer than two lines are clipped with no ellipsis. Font padding is off and
            // line height is trimmed on both sides so the text sits centred in the box.
            Text(
                text = item.title,
                modifier =
                    Modifier.Companion.padding(
                        top = 3.dp,
                        bottom = 3.dp,
                    ),
                color = if (isSelected) screenBackground else typography2Color,
                fontSize = 13.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 2,
                style =
                    TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        lineHeightStyle =
                            LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.Both,
                            ),
                    ),
            )
        }
    }
}

/**
 * Item content for the main category list (the receiver), drawn by [CategoryCardItem].
 */
internal fun List<Category>.categoryItemContent(
    selectedId: Int,
    viewModel: CategoryViewModel,
): @Composable LazyItemScope.(Int) -> Unit {
    // The card is created once per call, so every row shares this list and selection, and a new
    // selection needs a new call.
    val card = CategoryCardItem(this, selectedId, viewModel)
    return { index -> with(card) { Content(index) } }
}
