/*
 * Draws autocomplete suggestions: a row with a search icon and the suggestion text, and a
 * shimmering rounded bar for the loading state. Callers pass the modifier that sizes and places
 * each element.
 */
package com.galtevik.ezaby.feature.product.search.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.feature.product.search.domain.model.AutoCompleteSearch
import com.valentinilk.shimmer.shimmer

@Composable
fun SearchResultElement(modifier: Modifier, data: AutoCompleteSearch) {
  // Only the Row gets the caller's modifier, so the caller sets the outer size and padding while
  // the children keep their own fixed styling.
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Icon(
      painter = painterResource(id = R.drawable.ic_search),
      contentDescription = "",
      tint = typography3Color
    )
    // Padding comes before the width fraction, so the text takes 75% of the space left after the
    // icon and 8dp. For example, a 300dp row with a 24dp icon gives 300 − 24 − 8 = 268dp, and 75%
    // of that is 201dp. A single line with an ellipsis keeps long suggestions from wrapping.
    Text(
      text = data.result,
      modifier = Modifier
        .padding(start = 8.dp)
        .fillMaxWidth(.75f),
      color = typography1Color,
      fontSize = 16.sp,
      fontFamily = fontRegular,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
  }
}

/**
 * Shimmering 30dp bar standing in for one result row while suggestions load; clipping comes
 * before shimmer so the shimmer stays inside the rounded corners.
 */
@Composable
fun SearchResultElementLoading(modifier: Modifier) {
  // The caller's modifier comes first in the chain, so it sets the width, unlike the list
  // placeholder, which always fills the full width.
  Canvas(
    modifier = modifier
      .height(30.dp)
      .clip(RoundedCornerShape(15.dp))
      .shimmer(),
    onDraw = { drawRect(screenBackground4) })
}
