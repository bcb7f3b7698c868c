/*
 * Compose building blocks for displaying a single review. ReviewElement stacks a header row over
 * the comment and date texts. That header holds ReviewerElement, which shows an initial avatar and
 * the name, and RatingBar, which shows the stars. Every function is stateless and draws only from
 * its arguments, so callers supply all data. ReviewSectionElement is a separate rounded card with
 * the screen background colour.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color

@Composable
fun RatingBar(modifier: Modifier = Modifier, rating: Int = 3, stars: Int = 5,size: Int = 12) {

    Row(
        modifier = modifier, horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each index draws one star, so stars sets the total count and rating sets how many are
        // filled. For example, rating 3 with stars 5 fills indices 0 to 2 and leaves 3 and 4
        // empty. A rating above stars fills them all, a rating of zero or below fills none, and
        // stars of zero or below draws nothing.
        for (i in 0 until stars) {
            if (i < rating) {
                // Each star takes size plus 3 dp of padding on both sides. The default 12
                // therefore occupies 18 dp, and five stars span 90 dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_start_ac),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(3.dp)
                        .size(size.dp)
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_start_nc),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(3.dp)
                        .size(size.dp)
                )
            }
        }
    }
}

@Composable
fun ReviewerElement(
    modifier: Modifier = Modifier,
    name: String = "Sample Reviewer"
) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Avatar showing the first letter of the name
        Text(
            text = name.firstOrNull()?.toString()?.uppercase() ?: "",
            modifier = Modifier
                .size(25.dp)
                .background(disableColor, CircleShape)
                .padding(3.dp),
            color = secondaryColor,
            fontSize = 12.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center,
        )

        // The 5 dp padding puts this text 30 dp from the row's start, which is 25 dp of avatar
        // plus 5. The 30 dp start padding on the comment and date below relies on this to line up
        // under the name.
        Text(
            text = name,
            modifier = Modifier
                .padding(5.dp),
            color = typography3Color,
            fontSize = 12.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center,
            lineHeight = TextUnit.Unspecified
        )
    }
}

@Composable
fun ReviewElement(
    name: String = "",
    rate: Int = 3,
    comment: String = "sit amet, consetetur sadipscing elitr, sed " +
            "diam nonumy eirmod tempor invidunt ut labore et ...",
    date: String = "15/10/2022",
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name defaults to empty here, so the avatar is blank unless a name is passed.
            ReviewerElement(name = name)
            // The weighted spacer takes all leftover width, pushing the rating to the row's far
            // end.
            Spacer(modifier = Modifier.weight(1f))
            RatingBar(rating = rate)
        }
        // Long comments are cut at three lines and end with an ellipsis.
        Text(
            text = comment,
            modifier = Modifier
                .padding(
                    start = 30.dp,
                    top = 5.dp,
                    end = 5.dp,
                    bottom = 0.dp
                ),
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
        // The date is drawn exactly as given, with no parsing or formatting.
        Text(
            text = date,
            modifier = Modifier
                .padding(
                    start = 30.dp,
                    top = 3.dp,
                    end = 5.dp,
                    bottom = 0.dp
                ),
            color = typography3Color,
            fontSize = 12.sp,
            fontFamily = fontRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

@Composable
fun ReviewSectionElement(modifier: Modifier = Modifier.fillMaxWidth()) {
    // The card's default modifier fills the width, but a caller passing its own modifier replaces
    // that.
    Card(modifier = modifier, shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = screenBackground)) {

    }
}
