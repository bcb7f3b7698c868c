/*
 * Renders a searchable, scrollable checklist of categories inside a bottom-sheet column and
 * toggles each category in a selection that the caller owns. The search field gets the full list
 * and reports its filtered result through onChange, which replaces the locally remembered list
 * that the LazyColumn draws. The selection lives in the caller's MutableState and not in the
 * filtered list, so checked items stay selected when a search hides them. Each row shows an image,
 * a title and a checkbox whose state comes from whether the selection contains that item.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.ui.input.SheetFilterSearch
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

@Composable
internal fun ColumnScope.FilterBottomSheetCategoryContent(
    list: List<Category>,
    selectedCategory: MutableState<List<Category>?>
) {

    // The visible rows start as the full list and change only when the search callback fires;
    // remember has no key, so a different list argument passed later does not reset them.
    val categoryState = remember {
        mutableStateOf(list)
    }

    SheetFilterSearch(
        hint = stringResource(R.string.product_list_screen_filter_category_search_hint),
        data = list,
        onChange = { nodes: List<Category> ->
            categoryState.value = nodes
        }
    )
    // The height cap of 250dp keeps a long list scrolling inside the sheet.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 250.dp),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(categoryState.value) { item: Category ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // When the image fails to load, the placeholder drawable is shown in its place.
                GlideImage(
                    model = item.image,
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .border(1.dp, disableBorderColor, CircleShape),
                    failure = placeholder(R.drawable.placeholder),
                )
                Text(
                    text = item.title,
                    color = typography1Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .weight(1f)
                )
                // A null selection counts as not containing the item, so every box shows unchecked
                // until something is chosen.
                Checkbox(
                    checked = selectedCategory.value?.contains(item) == true,
                    onCheckedChange = {
                        (if (selectedCategory.value?.contains(item) != true) {
                            item
                        } else {
                            null
                        }).let {
                            selectedCategory.value = if (it == null) {
                                // Drops every entry equal to the item, so duplicates go too; a
                                // null selection stays null.
                                selectedCategory.value?.filter { category -> category != item }
                            } else {
                                // A null selection is treated as empty, so the first check turns
                                // null into a one-element list such as [item].
                                selectedCategory.value.orEmpty().plus(it)
                            }
                        }
                    },
                    modifier = Modifier
                        .size(40.dp)
                        .background(Color.Transparent),
                    colors = CheckboxDefaults.colors(
                        uncheckedColor = secondaryColor,
                        checkedColor = screenBackground2,
                        checkmarkColor = secondaryColor
                    )
                )
            }
        }
    }
}
