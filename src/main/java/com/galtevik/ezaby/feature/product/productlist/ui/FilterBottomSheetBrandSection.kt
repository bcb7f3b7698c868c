/*
 * Shows a searchable, height-limited list of brands as rows with an image, a title and a checkbox,
 * and toggles each brand in a shared selection state. The search field receives the full brand
 * list and writes whatever list it returns into local state. The lazy list renders only that local
 * state. Checkbox clicks write new lists into selectedBrand, which is owned by the caller, so the
 * selection outlives this section. The displayed list and the selection are separate: filtering
 * never changes which brands are selected.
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
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ColumnScope.FilterBottomSheetBrandSection(
    brands: List<Brand>,
    selectedBrand: MutableState<List<Brand>?>
) {

    // This is remembered without a key, so it captures brands at first composition. A later,
    // different brands argument is not shown until the search callback writes a new list.
    val brandsSearched = remember { mutableStateOf(brands) }

    // Passes the hint, the unfiltered brands and a callback that stores the returned list. That
    // store makes the LazyColumn recompose with the new results.
    SheetFilterSearch(
        stringResource(R.string.product_list_screen_filter_brand_search_hint),
        brands,
        { brandsSearched.value = it }
    )

    // brand List
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 250.dp),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The list is read once here so that count and every brandsList[index] below refer to the
        // same snapshot.
        val brandsList = brandsSearched.value
        // With key = null, rows are identified by position. NullItemKey makes every row's content
        // type null, so all rows share one type for reuse.
        items(
            count = brandsList.size,
            key = null,
            contentType = ContentTypeByIndex(NullItemKey, brandsList),
        ) { index ->
            val brand = brandsList[index]
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each image is 40dp, cropped to a circle with a 1dp border, and falls back to the
                // placeholder drawable when loading fails.
                GlideImage(
                    model = brand.image,
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .border(1.dp, disableBorderColor, CircleShape),
                    failure = placeholder(R.drawable.placeholder)
                )
                // weight(1f) lets the title take the remaining width, which pushes the checkbox to
                // the row's end.
                Text(
                    text = brand.title,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .weight(1f),
                    color = typography1Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular,
                )
                // The checkbox is checked when the selection contains an equal brand, and a null
                // selection shows unchecked. The click lambda is remembered per brand and reads
                // selectedBrand.value at click time. Checking A on null gives [A], and checking on
                // [B] gives [B, A]. Unchecking A on [A] gives an empty list rather than null, and
                // unchecking on null keeps it null.
                Checkbox(
                    checked = selectedBrand.value?.contains(brand) == true,
                    onCheckedChange = remember(brand) {
                        { checked: Boolean ->
                            selectedBrand.value = if (checked)
                                (selectedBrand.value?.plus(brand) ?: listOf(brand))
                            else
                                (selectedBrand.value?.minus(brand))
                        }
                    },
                    modifier = Modifier
                        .size(40.dp)
                        .background(Color.Transparent),
                    colors = CheckboxDefaults.colors(
                        checkedColor = screenBackground2,
                        uncheckedColor = secondaryColor,
                        checkmarkColor = secondaryColor
                    )
                )
            }
        }
    }
}
