/*
 * Renders a two-pane category browser driven by the view model's uiState. CategoryScreen asks the
 * view model to load categories once, shows a shimmering placeholder while isLoading is set, and
 * otherwise hands off to CategoriesContent when the main list is non-empty. CategoriesContent puts
 * main categories in a narrow left list and subcategories in a wider right list, and scrolls the
 * left list to whichever main category selectedId names. ExpandSubCategoryElement draws one
 * collapsible subcategory card whose colours, elevation and arrow follow its expanded flag.
 */
package com.galtevik.ezaby.feature.app.category.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground3
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.app.category.ui.state.CategoryEvent
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.valentinilk.shimmer.shimmer

@Composable
fun CategoryScreen(navHostController: NavController, viewModel: CategoryViewModel, cId: Int? = null) {


    // Held with remember, not rememberSaveable, so it resets when the screen leaves composition,
    // and coming back triggers another load.
    val isFirst = remember { mutableStateOf(false) }

    val mainCategory = viewModel.uiState.mainCategory

    // Keyed on mainCategory, so the default selection is sent again whenever the main list
    // changes, for example once loading finishes; it only fires when a cId was passed and uiState
    // already has a selectedId.
    LaunchedEffect(mainCategory) {
        if (cId != null && viewModel.uiState.selectedId != null) {
            viewModel.onUIEvent(CategoryEvent.SelectDefaultCategory(cId))
        }
    }

    // Load the categories only on the first composition
    LaunchedEffect(isFirst.value) {
        // Setting isFirst to true restarts this effect under the new key, and this check keeps
        // that second run from loading again.
        if (!isFirst.value) {
            viewModel.onUIEvent(CategoryEvent.LoadCategory)
            isFirst.value = true
        }
    }




    // If loading ends with a null or empty main list, neither branch matches and nothing is drawn.
    if (viewModel.uiState.isLoading)
        CategoryScreenLoading()
    else if (!viewModel.uiState.mainCategory.isNullOrEmpty())
        CategoriesContent(viewModel)

}

@Composable
fun CategoriesContent(viewModel: CategoryViewModel) {
    val selectedId by remember {
        derivedStateOf {
            // A null selection maps to 0, so the scroll below only moves if some main category has
            // id 0.
            viewModel.uiState.selectedId ?: 0
        }
    }

    val mainScrollState = rememberLazyListState()

    LaunchedEffect(selectedId) {
        // indexOfFirst gives -1 when no main category has this id, and takeIf drops that so no
        // scroll is attempted; with ids [4, 7, 9] and selectedId 7, the list scrolls to index 1.
        viewModel.uiState.mainCategory?.indexOfFirst { it.id == selectedId }
            ?.takeIf { it >= 0 }
            ?.let { mainScrollState.animateScrollToItem(it) }
    }

    // The weights 1.1 and 3 give the main list about 27% of the width and the subcategories about
    // 73%.
    Row(modifier = Modifier.background(color = Color.White)) {
        LazyColumn(modifier = Modifier
            .padding(top = 14.dp, bottom = 14.dp)
            .fillMaxWidth()
            .weight(1.1f)
            .background(
                color = screenBackground3,
                RoundedCornerShape(topEnd = 20.dp, bottomEnd = 20.dp)
            ), state = mainScrollState) {
            // The !! depends on CategoryScreen composing this only when mainCategory is non-null
            // and non-empty.
            with(viewModel.uiState.mainCategory!!) {
                // With a null key, items are identified by position, so reordering the list does
                // not carry item state along.
                items(
                    size,
                    key = null,
                    itemContent = categoryItemContent(selectedId, viewModel)
                )
            }
        }


        val videoProvider = LocalView.current.context

        LazyColumn(Modifier.fillMaxWidth().weight(3F)) {
            // A null subcategory list becomes an empty list, so the right pane is simply blank.
            with(viewModel.uiState.subCategory ?: ArrayList()) {
                items(size, key = null, itemContent = subCategoryItemContent(videoProvider, viewModel))
            }
        }
    }

}

@Composable
fun CategoryScreenLoading() {
    // Uses the same 1-to-3 split as the loaded layout, so the shimmer blocks roughly match where
    // the two lists will appear.
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxSize()
            .shimmer()
    ) {
        Box(
            modifier = Modifier
                .weight(1F)
                .fillMaxHeight()
                .background(color = disableColor, RoundedCornerShape(20.dp))
        ) {}
        Spacer(
            Modifier
                .fillMaxHeight()
                .width(16.dp))

        Box(
            modifier = Modifier
                .weight(3F)
                .fillMaxHeight()
                .background(color = disableColor, RoundedCornerShape(20.dp))
        ) {}
    }
}


@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ExpandSubCategoryElement(
    modifier: Modifier = Modifier,
    subCategory: Category,
    previewProduct: (Category) -> Unit
) {
    // The down arrow marks an open card and the right arrow a closed one.
    val expandIcon =
        if (subCategory.expanded) R.drawable.ic_drowp_down_arrow else R.drawable.ic_arrow_right

    // animateContentSize smooths the height change when the expanded section below appears or
    // disappears.
    Card(
        modifier = modifier.animateContentSize(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (subCategory.expanded) screenBackground else screenBackground2
        ),
        elevation = CardDefaults.cardElevation(if (subCategory.expanded) 5.dp else 0.dp),
        border = BorderStroke(1.dp, screenBackground4)

    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .clickable(
                    onClick = ToggleExpandedClick(subCategory)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // If the image fails to load, the placeholder drawable is shown at the same 32dp size.
            GlideImage(
                model = subCategory.image,
                contentDescription = "",
                modifier = Modifier.size(32.dp),
                failure = placeholder(R.drawable.placeholder)
            )

            Text(
                text = subCategory.title,
                modifier = Modifier.padding(start = 5.dp, end = 5.dp).weight(1F),
                color = typography2Color,
                fontFamily = fontRegular,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Image(
                painter = painterResource(id = expandIcon),
                contentDescription = ""
            )
        }

        AnimatedVisibility(
            visible = subCategory.expanded,
            modifier = Modifier.fillMaxWidth(),
            // Called from a lambda: a class does not stand in for a composable function type at run time.
            content = { ExpandSubCategoryAnimatedContent(subCategory, previewProduct).invoke(this) }
        )
    }
}
