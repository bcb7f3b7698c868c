/*
 * Builds a reviews section in three parts. A header row shows the title, a star rating and a
 * count. A lazy list holds three review entries separated by dividers. A centred view-all button
 * comes last. reviewsUiLambda3 is the section body, and when it composes it uses reviewsUiLambda1
 * as the content of each list item and reviewsUiLambda2 as the button label.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.sectionTitleStyle
import com.galtevik.ezaby.core.compose.theme.typography2Color
import java.util.Locale

/**
 * Draws one review, then a divider for indexes 0 and 1. For index 2, index + 1 = 3, which is not
 * below 3, so the last entry gets no divider. This 3 has to match the item count passed in
 * reviewsUiLambda3.
 */
internal val reviewsUiLambda1: @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
            ReviewElement()
            if (index + 1 < 3)
                HorizontalDivider(
                    color = disableBorderColor,
                    modifier = Modifier.padding(horizontal = 14.dp)
                )
        }

/**
 * Button label. The string is upper-cased with Locale.ROOT, so the result does not depend on the
 * device language.
 */
internal val reviewsUiLambda2: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.product_screen_view_all_reviews).uppercase(Locale.ROOT),
                color = secondaryColor,
                fontSize = 16.sp,
                fontFamily = fontMedium,
                textAlign = TextAlign.Center
            )
        }

/**
 * Must run inside a Column-based parent, because align(Alignment.CenterHorizontally) on the button
 * is only available in ColumnScope.
 */
internal val reviewsUiLambda3: @Composable ColumnScope.() -> Unit = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, start = 10.dp, end = 10.dp, bottom = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.product_screen_reviews),
                    modifier = Modifier.wrapContentSize(),
                    style = sectionTitleStyle
                )
                // The weighted spacer takes all the leftover width, which pushes the rating and
                // the count to the end of the row.
                Spacer(Modifier.weight(1f))
                RatingBar(size = 18)
                // The count shown is a fixed literal and is not derived from the list.
                Text(
                    "(50)",
                    modifier = Modifier.padding(5.dp),
                    color = typography2Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular
                )
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 2000.dp)
            ) {
                // The heightIn cap of 2000 dp above keeps the list's height bounded even if its
                // parent measures it with unlimited height. Three items are laid out, each drawn
                // by reviewsUiLambda1.
                items(3, itemContent = reviewsUiLambda1)
            }
            TextButton(
                onClick = {},
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentSize(),
                content = reviewsUiLambda2
            )
        }
