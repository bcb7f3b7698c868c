/*
 * Shows a filter dialog anchored to the bottom of the screen for the product list. It covers a
 * price range, brands, categories and an offer flag. When the dialog opens, FilterBottomSheet
 * copies the current selections from FilterProductState into local remembered states. The child
 * sections edit only those copies, and the caller hears nothing until Apply or Clear sends one new
 * copied state through onChangeState. FilterPriceSection keeps its own slider position and reports
 * it upward only when a drag ends, and RangeValue draws the bordered box used for both ends of the
 * range. Dismissing with back or an outside tap only hides the dialog, and the local edits are
 * lost.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import android.view.Gravity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.ExpandSectionUi
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.utils.extention.getDigits
import com.galtevik.ezaby.feature.product.domain.model.PriceRange
import com.galtevik.ezaby.feature.product.productlist.ui.state.FilterProductState
import com.valentinilk.shimmer.shimmer

@Composable
fun FilterBottomSheet(
    state: FilterProductState,
    onChangeState: (FilterProductState) -> Unit
) {
    // Nothing is drawn while showFilterView is false. Every exit path sends a copy of the incoming
    // state with showFilterView set to false, so the caller alone controls visibility.
    if (state.showFilterView) {
        // These remember calls have no keys, so each value is read from state once, when this
        // branch enters composition, and later changes to state while the dialog is open are not
        // picked up. The branch leaves composition when the dialog hides, so reopening seeds the
        // copies again from the applied state.
        val selectedBrandsState = remember { mutableStateOf(state.selectedBrands) }
        val selectedCategoryState = remember { mutableStateOf(state.selectedCategory) }
        val hasOfferState = remember { mutableStateOf(state.hasOffer) }
        val priceRangeState = remember { mutableStateOf(state.filterPriceRange) }

        // Hiding here keeps the previously applied filters, because none of the four local states
        // are copied into the new state.
        Dialog(onDismissRequest = {
            onChangeState(state.copy(showFilterView = false))
        },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = true
            )
        ) {
            // The dialog's host view has a DialogWindowProvider as its parent, which gives access
            // to the platform window. Setting bottom gravity there, together with
            // usePlatformDefaultWidth = false, makes the full-width dialog sit at the bottom like
            // a sheet.
            val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
            dialogWindowProvider.window.setGravity(Gravity.BOTTOM)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                    .animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The draw block is empty, so this only reserves a 50 by 5 dp slot at the top of
                // the sheet.
                Canvas(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {}

                Text(
                    modifier = Modifier.padding(top = 14.dp),
                    text = stringResource(R.string.product_list_screen_filter),
                    style = authScreenTitleStyle
                )

                // While loading, three shimmer placeholders are shown. Each is full width minus 22
                // dp padding per side, and aspectRatio(5f) sets its height. On a 360 dp wide
                // dialog each box is 316 by 63.2 dp. The sections below still render if attr is
                // already present; only Apply is disabled.
                if (state.isLoading) {
                    Canvas(
                        modifier = Modifier
                            .padding(22.dp)
                            .fillMaxWidth()
                            .aspectRatio(5f)
                            .clip(RoundedCornerShape(15.dp))
                            .shimmer()
                    ) {}

                    Canvas(
                        modifier = Modifier
                            .padding(22.dp)
                            .fillMaxWidth()
                            .aspectRatio(5f)
                            .clip(RoundedCornerShape(15.dp))
                            .shimmer()
                    ) {}

                    Canvas(
                        modifier = Modifier
                            .padding(22.dp)
                            .fillMaxWidth()
                            .aspectRatio(5f)
                            .clip(RoundedCornerShape(15.dp))
                            .shimmer()
                    ) {}
                }

                // The price section appears only when attr carries a priceRange. onFinish writes
                // only to the local priceRangeState, so a dragged range reaches the caller only
                // through Apply. Without a drag, Apply sends back whatever filterPriceRange
                // already held, which may be null.
                state.attr?.priceRange?.let { range ->
                    FilterPriceSection(
                        modifier = Modifier
                            .padding(start = 22.dp, end = 22.dp, top = 8.dp)
                            .fillMaxWidth(),
                        range = range,
                        onFinish = { priceRangeState.value = it }
                    )
                }

                // The brand section is skipped when the list is null or empty. Its content
                // receives the MutableState itself, so FilterBottomSheetBrandSection writes
                // selections straight into the local copy.
                state.attr?.brand?.takeIf { it.isNotEmpty() }?.let { brand ->
                    ExpandSectionUi(
                        modifier = Modifier.padding(start = 22.dp, end = 22.dp, top = 8.dp),
                        title = stringResource(R.string.product_list_screen_filter_brand),
                        content = { FilterBottomSheetBrandSection(brand, selectedBrandsState) }
                    )
                }

                // The category section follows the same rule as brands: it is hidden for a null or
                // empty list and writes into selectedCategoryState.
                state.attr?.category?.takeIf { it.isNotEmpty() }?.let { category ->
                    ExpandSectionUi(
                        modifier = Modifier.padding(start = 22.dp, end = 22.dp, top = 8.dp),
                        title = stringResource(R.string.product_list_screen_filter_category),
                        content = { FilterBottomSheetCategoryContent(category, selectedCategoryState) }
                    )
                }

                // The offer section has no attr check, so it shows even when attr is null or still
                // loading.
                ExpandSectionUi(
                    modifier = Modifier.padding(start = 22.dp, end = 22.dp, top = 8.dp),
                    title = stringResource(R.string.product_list_screen_filter_offer),
                    content = { FilterHasOfferRow(hasOfferState) }
                )

                // Apply merges all four local values into a single copy and passes it in one
                // onChangeState call, so the caller never sees a partly applied filter.
                FillDarkBtn(
                    modifier = Modifier
                        .padding(start = 22.dp, end = 22.dp, top = 22.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.product_list_screen_filter_apply_btn),
                    enable = !state.isLoading,
                    onClick = {
                        onChangeState(
                            state.copy(
                                showFilterView = false,
                                filterPriceRange = priceRangeState.value,
                                selectedBrands = selectedBrandsState.value,
                                selectedCategory = selectedCategoryState.value,
                                hasOffer = hasOfferState.value
                            )
                        )
                    }
                )

                // Clear ignores the local edits and sends null or empty values for all four filter
                // fields, then closes the dialog.
                TextButton(
                    modifier = Modifier
                        .padding(start = 22.dp, end = 22.dp, top = 24.dp, bottom = 36.dp)
                        .fillMaxWidth(),
                    onClick = {
                        onChangeState(
                            state.copy(
                                showFilterView = false,
                                filterPriceRange = null,
                                selectedBrands = emptyList(),
                                selectedCategory = emptyList(),
                                hasOffer = null
                            )
                        )
                    },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = secondaryColor
                    ),
                    content = `ComposableSingletons$FilterBottomSheetKt`.clearButtonLabel
                )
            }
        }
    }
}

/**
 * The slider position is remembered without a key, so it is seeded from the first range it sees.
 * It always starts at the full min..max, because the previously applied filterPriceRange is not
 * passed in. valueRange below is read on every composition.
 */
@Composable
fun FilterPriceSection(modifier: Modifier, range: PriceRange, onFinish: (PriceRange) -> Unit) {
    // This holds the live thumb positions while dragging. It is separate from the parent's
    // priceRangeState, which changes only in onValueChangeFinished.
    val sliderPosition = remember { mutableStateOf(range.min..range.max) }

    // steps = 100 places 100 stops between the ends, which gives 101 equal intervals. For example,
    // with min 0 and max 1010 the thumbs snap to multiples of 10. onValueChangeFinished builds a
    // PriceRange from the current position once a drag or tap ends, so the parent sees one value
    // per gesture.
    ExpandSectionUi(
        modifier = modifier,
        title = stringResource(R.string.product_list_screen_filter_price),
        content = {
            RangeSlider(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .fillMaxWidth(),
                value = sliderPosition.value,
                onValueChange = { sliderPosition.value = it },
                valueRange = range.min..range.max,
                steps = 100,
                onValueChangeFinished = {
                    onFinish(
                        PriceRange(
                            min = sliderPosition.value.start,
                            max = sliderPosition.value.endInclusive
                        )
                    )
                },
                colors = SliderDefaults.colors(
                    thumbColor = secondaryColor,
                    activeTrackColor = secondaryColor,
                    inactiveTrackColor = typography3Color,
                    activeTickColor = secondaryColor
                ),
            )
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 14.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both labels read sliderPosition directly, so they update on every drag frame
                // before onFinish fires. The Spacer and the equal weights split the row into two
                // boxes of the same width.
                RangeValue(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.product_list_screen_from),
                    value = sliderPosition.value.start.getDigits(0)
                )

                Spacer(Modifier.width(20.dp))

                RangeValue(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.product_list_screen_to),
                    value = sliderPosition.value.endInclusive.getDigits(0)
                )
            }
        }
    )

}

/**
 * This is a bordered box with a small title above a value and a currency label. In the inner Row,
 * the unweighted currency Text is measured first and the weighted value Text takes the remaining
 * width. This keeps the currency at the right edge even when the value text is long.
 */
@Composable
fun RangeValue(modifier: Modifier, title: String, value: String) {
    Column(
        modifier = modifier
            .border(1.dp, typography1Color, RoundedCornerShape(15.dp))
            .padding(start = 16.dp, end = 16.dp, top = 3.dp, bottom = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses a 10 sp secondary color, smaller than the 14 sp value line, to set it
        // apart as a caption.
        Text(
            text = title,
            color = typography2Color,
            fontSize = 10.sp,
            fontFamily = fontRegular
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = value,
                color = typography1Color,
                fontSize = 14.sp,
                fontFamily = fontRegular
            )
            Text(
                text = stringResource(R.string.default_currency),
                color = typography3Color,
                fontSize = 14.sp,
                fontFamily = fontRegular
            )
        }
    }
}
