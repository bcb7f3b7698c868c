/*
 * Builds each price label as one AnnotatedString with two spans: a 10 sp superscript currency span
 * that takes only its colour from the caller's style, then a span in the caller's full style. The
 * three composables differ only in the second span's text and in the currency span's font and
 * decoration. They show a discount price with struck-through currency, a rounded price, or "--"
 * when the price is unknown. Each currency argument defaults to the default_currency string
 * resource, read during composition.
 */
package com.galtevik.ezaby.core.compose.ui.price

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.priceStyle
import com.galtevik.ezaby.core.utils.extention.getDigits
import com.galtevik.ezaby.core.utils.extention.roundPrice

/**
 * Formats the number with getDigits(1) rather than roundPrice. Only the currency span is struck
 * through, in the regular font, while the passed style alone decides how the digits look.
 */
@Composable
fun DiscountPriceElement(
    modifier: Modifier = Modifier,
    price: Double,
    style: SpanStyle,
    currency: String = stringResource(R.string.default_currency)
){

    val annotatedString = buildAnnotatedString {

        withStyle(SpanStyle(color = style.color, fontSize = 10.sp, fontFamily = fontRegular, baselineShift = BaselineShift.Superscript, textDecoration = TextDecoration.LineThrough)) {
            append(currency)
        }
        withStyle( style) {
            append(price.getDigits(1))
        }



    }
    Text(text = annotatedString,modifier = modifier)
}



/**
 * Uses roundPrice for the number, with a bold currency span that has no line-through.
 */
@Composable
fun PriceElement(
    modifier: Modifier = Modifier,
    price: Double,
    style: SpanStyle,
    currency: String = stringResource(R.string.default_currency)
){

    val annotatedString = buildAnnotatedString {

        withStyle(SpanStyle(color = style.color, fontSize = 10.sp, fontFamily = fontBold, baselineShift = BaselineShift.Superscript)) {
            append(currency)
        }
         withStyle( style) {
            append(price.roundPrice())
        }



    }
    Text(text = annotatedString,modifier = modifier)
}


/**
 * Shows "--" in place of a number, and falls back to priceStyle when no style argument is given.
 */
@Composable
fun UnKnowPriceElement(
    modifier: Modifier = Modifier,
    style: SpanStyle = priceStyle,
    currency: String = stringResource(R.string.default_currency)
){

    val annotatedString = buildAnnotatedString {

        withStyle(SpanStyle(color = style.color, fontSize = 10.sp, fontFamily = fontBold, baselineShift = BaselineShift.Superscript)) {
            append(currency)
        }
        withStyle( style) {
            append("--")
        }



    }
    Text(text = annotatedString,modifier = modifier)
}
