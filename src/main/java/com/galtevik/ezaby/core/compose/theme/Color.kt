/*
 * Defines the app's fixed palette as ARGB colors, plus gradient brushes built from those colors.
 * Several names share one value: primary1Color equals primaryColor, red equals errorColor, and
 * primaryWhiter equals screenBackground4.
 */
package com.galtevik.ezaby.core.compose.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

val primaryColor = Color(0xFF023A78)
val secondaryColor = Color(0xFF0098D8)
val primaryWhiter = Color(0xFFD7EEF7)

val white = Color(0xFFFFFFFF)

val successColor = Color(0xFF85C65E)
val errorColor = Color(0xFFD4410B)
val disableColor = Color(0xFFCCCCCC)

val alt1Color = Color(0xFF2CBCB7)
val alt2Color = Color(0xFFD97E16)

val screenBackground = Color(0xFFFAFAFA)
val screenBackground2 = Color(0xFFF0F5F7)
val screenBackground3 = Color(0xFFE4ECF0)
val screenBackground4 = Color(0xFFD7EEF7)

val disableBorderColor = Color(0xFFCCCCCC)

val cardColor = Color(0xFF979AA6)
val primary1Color = Color(0xFF023A78)
val primaryGreen = Color(0xFF85C65E)
val red = Color(0xFFD4410B)

val typography1Color = Color(0xFF3C3D40)
val typography2Color = Color(0xFF6E7178)
val typography3Color = Color(0xFF979AA6)

val tabRowBackgroundColor = Color(0xFFE4ECF0)
/**
 * Color reads the hex as ARGB, so the leading F2 makes this about 95% opaque (242 of 255).
 */
val offerBackground = Color(0xF2D4410B)
val shadowColor = Color(0x023A781C)

/**
 * With Decal, anything drawn outside the gradient's start and end is left transparent instead of
 * repeating the edge colors.
 */
val bg_gradient1: Brush = Brush.horizontalGradient(
    arrayListOf(primaryColor, secondaryColor),
    tileMode = TileMode.Decal
)
/**
 * With Repeated, the gradient tiles again past its start and end points.
 */
val bg_gradient2: Brush = Brush.linearGradient(
    listOf(successColor, secondaryColor),
    tileMode = TileMode.Repeated
)
val bg_gradient3: Brush = Brush.horizontalGradient(
    arrayListOf(screenBackground, screenBackground4),
    tileMode = TileMode.Decal
)

val darkBackground: Brush = Brush.horizontalGradient(
    arrayListOf(secondaryColor, primaryColor),
    tileMode = TileMode.Decal
)

/**
 * The three colors are spaced evenly at 0, 0.5 and 1. Because the first two are the same green,
 * the brush stays solid green for the first half and blends into secondaryColor over the second
 * half.
 */
val coloredGridientBackground: Brush = Brush.linearGradient(
    listOf(successColor, successColor, secondaryColor),
    tileMode = TileMode.Repeated
)
