/*
 * Small conversions used across the app: hex colour strings to Compose Color, prices to display
 * text, version-aware Parcelable reads, and Bitmap to PNG bytes and back.
 */
package com.galtevik.ezaby.core.utils.extention

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for text it
 * cannot read.
 */
fun String.getColor(): Color {
    return Color(android.graphics.Color.parseColor(this))
}

fun Double.roundPrice(): String {
    // Any positive fraction keeps one digit: 12.5 gives "12.5" and 12.0 gives "12". For negatives
    // the remainder is negative, so -3.5 takes the whole-number branch and gives "-3".
    return if ((this % 1) * 10 > 0) this.getDigits(1) else this.getDigits(0)
}

fun Double.roundPriceDetails(): String {
    val value = this
    return if (value % 1 * 10 > 0) {
        value.getDigits(2)
    } else {
        value.getDigits(0)
    }
}

fun Float.roundPrice(): String {
    val value = this
    // Uses Float.toString rather than getDigits, so 2.25 stays "2.25" and 3.0 becomes "3".
    return if ((value % 1) * 10 > 0) value.toString() else value.toInt().toString()
}

fun Float.getDigits(digits: Int = 1): String {
    // String.format rounds and uses the default locale, whereas the Double version truncates.
    return String.format("%." + digits + "f", this)
}

/**
 * RoundingMode.DOWN truncates toward zero and NumberFormat adds locale grouping, so 1234.56 with
 * one digit gives "1,234.5" under a US locale.
 */
fun Double.getDigits(digits: Int = 1): String =
    NumberFormat.getInstance().format(
        BigDecimal.valueOf(this).setScale(digits, RoundingMode.DOWN)
    )

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    // API 33 and up use the typed getter. Older versions use the untyped call and a safe cast, so
    // an extra of the wrong type yields null.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

fun Bitmap.bitmapToByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
}

fun Bitmap.compress(quality: Int = 10): Bitmap {
    val stream = ByteArrayOutputStream()
    // The member compress is called here, not this extension. PNG is lossless, so the quality hint
    // is ignored and the result is a re-decoded copy.
    this.compress(Bitmap.CompressFormat.PNG, quality, stream)
    val byteArray = stream.toByteArray()
    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
}

fun ByteArray.mapToBitMap(): Bitmap = BitmapFactory.decodeByteArray(this, 0, this.size)
