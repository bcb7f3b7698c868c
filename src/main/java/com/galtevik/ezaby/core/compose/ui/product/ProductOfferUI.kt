/*
 * Shows a rounded card listing offers, one tappable row per offer with an icon, the offer name and
 * a trailing arrow. ChoseOfferElement lays out the list and hands each offer to OfferTitleElement
 * for its row. Tapping a row passes that offer to the caller's selectedOffer callback. Dividers
 * separate the rows.
 */
package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.feature.product.domain.model.Offer

/**
 * Lays out one offer row; the caller's modifier brings the padding and click handling, so this
 * function sets only the row's contents.
 */
@Composable
fun OfferTitleElement(
    modifier: Modifier,
    offer: Offer
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_offer_symbol),
            contentDescription = ""
        )
        Text(
            text = offer.name,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(5.dp),
            color = errorColor,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_offer_go),
            contentDescription = ""
        )
    }
}

/**
 * Draws no selection state of its own; a tap only reports the chosen offer through selectedOffer.
 */
@Composable
fun ChoseOfferElement(
    modifier: Modifier = Modifier,
    offers: List<Offer>,
    selectedOffer: (Offer) -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(screenBackground)
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                .fillMaxWidth()
                .heightIn(max = 2000.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(
                items = offers,
                key = { _, offer ->
                    offer.id
                }
            ) { i, offer ->
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                OfferTitleElement(
                    modifier = modifier.clickable {
                        selectedOffer(offer)
                    },
                    offer = offer
                )
                // With three offers, indexes 0 and 1 get a divider and index 2 does not, because 3
                // equals 2 + 1.
                if (offers.size != i + 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 14.dp, end = 14.dp),
                        color = disableBorderColor
                    )
                }
            }
        }
    }
}
