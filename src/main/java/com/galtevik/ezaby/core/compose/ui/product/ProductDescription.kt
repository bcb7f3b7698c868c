/*
 * Builds a rounded card that describes one product: a heading, a row of brand, unit and size
 * labels over a row of matching values, a how-to-use heading, the product details clipped to three
 * lines, and a read-more button. Any missing product field is shown as empty text, so the layout
 * keeps its shape. Tapping the brand value opens a product list for that brand through
 * ProductActivity. The button does nothing itself and only calls the readMore callback given by
 * the caller.
 */
package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.product.domain.model.Product

/**
 * The caller's modifier is applied only to the outer Card. readMore is never called during
 * composition; it is only wired to the button's click.
 */
@Composable
fun ProductDescriptionElement(
    modifier: Modifier = Modifier,
    product: Product,
    readMore: () -> Unit,
) {

    // The context comes from the hosting View and is captured during composition, so the brand
    // click handler can use it later to start navigation.
    val context = LocalView.current.context
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),

        colors = CardDefaults.cardColors(
            containerColor = screenBackground
            ),
        ) {

        Text(stringResource(R.string.product_screen_description),modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp), color = typography1Color, fontSize = 16.sp, fontFamily = fontMedium)

        // Each label cell and each value cell below gets weight 1f, so both rows split their width
        // into equal thirds and each value lines up under its label.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 14.dp, end = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top)
        {
            Text(stringResource(R.string.product_screen_brand), modifier = Modifier.weight(1f), color = typography2Color, fontSize = 14.sp, fontFamily = fontBold, textAlign = TextAlign.Start)
            Text(stringResource(R.string.product_screen_unit), modifier = Modifier
                .fillMaxWidth()
                .weight(1f), color = typography2Color, fontSize = 14.sp, fontFamily = fontBold)
            Text(stringResource(R.string.product_screen_size), modifier = Modifier
                .fillMaxWidth()
                .weight(1f), color = typography2Color, fontSize = 14.sp, fontFamily = fontBold)
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top)
        {

            // A null brand shows an empty title. The cell stays clickable, but the handler checks
            // the brand again, so the tap then does nothing.
            Text(text = product.brand?.title ?: "", modifier = Modifier
                .weight(1f)
                .clickable {
                    product.brand?.let {
                        ProductActivity.openProductList(context, it)
                    }
                }, color = secondaryColor, fontSize = 14.sp, fontFamily = fontRegular, textAlign = TextAlign.Start)

            // The unit is the name of the first unit of the first stock entry. A null or empty
            // list at any step of the chain yields an empty string instead of throwing.
            Text(product.stock?.firstOrNull()?.units?.firstOrNull()?.name ?: "", modifier = Modifier
                .fillMaxWidth()
                .weight(1f), color = typography2Color, fontSize = 14.sp, fontFamily = fontRegular)

            Text("", modifier = Modifier
                .fillMaxWidth()
                .weight(1f), color = typography2Color, fontSize = 14.sp, fontFamily = fontRegular)
        }

        Text(stringResource(R.string.product_screen_description_how_to_use), modifier = Modifier
            .padding(start = 10.dp, top = 14.dp, end = 10.dp)
            .fillMaxWidth(), color = typography2Color, fontSize = 14.sp, fontFamily = fontBold)
        // Long details stop after three lines with an ellipsis. This card never expands them;
        // showing more is left to the readMore callback.
        Text(product.details ?: "", modifier = Modifier
            .padding(start = 10.dp, top = 14.dp, end = 10.dp)
            .fillMaxWidth(), color = typography2Color, fontSize = 14.sp, fontFamily = fontRegular,overflow= TextOverflow.Ellipsis,maxLines= 3)

        // align is available because Card lays out its content in a column, which centers the
        // button horizontally under the details.
        TextButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentSize(), onClick = readMore)
        {
            readMoreLabel()
        }
    }
}
