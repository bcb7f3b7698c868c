/*
 * Defines the app's text styles for Compose screens. A Material 3 Typography overrides three slots
 * with fonts built from R.font resources; slots not named keep Material's defaults. Standalone
 * TextStyles fix color, size, font and alignment for specific widgets, and two SpanStyles style
 * prices inside one AnnotatedString. A Material 2 Typography covers the older components. The
 * colors and font families used come from elsewhere in this package.
 */
package com.galtevik.ezaby.core.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R

// set of Material typography styles to start with
val typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily(Font(R.font.medium)),
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    ), titleLarge = TextStyle(
        fontFamily = FontFamily(Font(R.font.bold)),
        fontWeight = FontWeight.Normal,
        fontSize = 22.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp
    ),
    labelSmall = TextStyle(
        fontFamily = FontFamily(Font(R.font.regular)),
        fontWeight = FontWeight.Medium,
        fontSize = 11.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.5.sp
    )
)

/**
 * Setting TextDecoration.None rather than leaving it null clears any underline or strike-through
 * inherited when this style is merged over another. TextAlign.Start follows layout direction, so
 * it becomes right-aligned in right-to-left locales.
 */
val productTextStyle = TextStyle(
    color = typography1Color,
    fontSize = 14.sp,
    fontFamily = fontRegular,
    textDecoration = TextDecoration.None,
    textAlign = TextAlign.Start
)

/**
 * TextAlign.End only moves the text when the Text is wider than its content, for example with
 * fillMaxWidth.
 */
val offerTextStyle = TextStyle(
    color = white,
    fontSize = 10.sp,
    fontFamily = fontRegular,
    textDecoration = TextDecoration.None,
    textAlign = TextAlign.End
)

/**
 * Identical to offerTextStyle except for the color.
 */
val rateTextStyle = TextStyle(
    color = typography3Color,
    fontSize = 10.sp,
    fontFamily = fontRegular,
    textDecoration = TextDecoration.None,
    textAlign = TextAlign.End
)

/**
 * The title is 16sp medium, while the action beside it is a smaller 14sp bold in secondaryColor.
 */
val sectionTitleStyle = TextStyle(
    color = typography1Color,
    fontSize = 16.sp,
    fontFamily = fontMedium,
    textDecoration = TextDecoration.None,
    textAlign = TextAlign.Center
)

val sectionActionStyle = TextStyle(
    color = secondaryColor,
    fontSize = 14.sp,
    fontFamily = fontBold,
    textDecoration = TextDecoration.None,
    textAlign = TextAlign.Center
)

/**
 * Identical to contentTitleStyle except for typography2Color.
 */
val authScreenTitleStyle = TextStyle(
    color = typography2Color,
    fontSize = 20.sp,
    fontFamily = fontMedium,
    textAlign = TextAlign.Center
)

val contentTitleStyle = TextStyle(
    color = typography1Color,
    fontSize = 20.sp,
    fontFamily = fontMedium,
    textAlign = TextAlign.Center
)

/**
 * Both step styles share 14sp and Start alignment. A completed step differs from an incomplete one
 * only in a bold font and typography1Color, against regular and typography3Color.
 */
val completeStepVerticalTitleStyle = TextStyle(
    color = typography1Color,
    fontSize = 14.sp,
    fontFamily = fontBold,
    textAlign = TextAlign.Start
)

val unCompleteStepVerticalTitleStyle = TextStyle(
    color = typography3Color,
    fontSize = 14.sp,
    fontFamily = fontRegular,
    textAlign = TextAlign.Start
)

/**
 * Alignment and decoration are left unspecified, so they come from the style this is merged with,
 * or from the Text defaults.
 */
val orderSummaryStyle = TextStyle(
    color = typography2Color,
    fontSize = 14.sp,
    fontFamily = fontRegular
)

/**
 * Pairs with discountPriceStyle; same size and baseline so the two prices line up in one annotated
 * string.
 */
val priceStyle = SpanStyle(
    fontFamily = fontBold,
    fontSize = 14.sp,
    baselineShift = BaselineShift.None,
    color = primaryColor
)

/**
 * SpanStyle rather than TextStyle, so it styles one span of an AnnotatedString. The line-through
 * marks this price as the struck-out one shown beside the price in priceStyle.
 */
val discountPriceStyle = SpanStyle(
    fontFamily = fontRegular,
    fontSize = 14.sp,
    textDecoration = TextDecoration.LineThrough,
    baselineShift = BaselineShift.None,
    color = errorColor
)

// Material-2 typography for the screens still on androidx.compose.material.
val ezabyTypography = androidx.compose.material.Typography(
    defaultFontFamily = fontRegular,
    h1 = TextStyle(
        color = successColor,
        fontSize = 16.sp,
        fontFamily = fontBold,
        textAlign = TextAlign.Start
    )
)
