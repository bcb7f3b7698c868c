/*
 * Date helpers built on Calendar and SimpleDateFormat. They cover greeting choice, display and
 * server formatting, parsing server strings, truncating to midnight, copying a time of day and
 * shifting single fields. Every helper builds a fresh Calendar or formatter per call, so nothing
 * is shared between calls. Calendar.getInstance uses the device zone, so results follow that zone
 * unless a zone is set explicitly.
 */
package com.galtevik.ezaby.core.utils.extention

import com.galtevik.ezaby.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun getWelcomeMessage(): Int {
    val calendar = Calendar.getInstance().apply {
        this.time = Date()
    }
    val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
    return when {
        // The hour comes from the device clock: 0..12 is morning, so 12:45 still greets morning;
        // 13..18 is afternoon and 19..23 is evening.
        hourOfDay in 0..12 -> R.string.good_morning
        hourOfDay in 13..18 -> R.string.good_afternoon
        else -> R.string.good_evening
    }
}

fun Date.formatToDayNameAndDate(): String = SimpleDateFormat(
    "EEEE, dd, MMMM yyyy", Locale.getDefault()
).format(this)

@Throws(ParseException::class)
fun convertToCairoTime(date: Date): Date {
    // The 'Z' is a quoted literal, not a zone pattern, so the same text can be read back under a
    // different zone.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val formattedDate = dateFormat.format(date)
    // The UTC wall-clock text is reparsed as Cairo local time, so 10:00 UTC becomes 10:00 Cairo
    // and the instant moves by Cairo's offset.
    dateFormat.timeZone = TimeZone.getTimeZone("Africa/Cairo")
    return dateFormat.parse(formattedDate)
}

fun Date.formatToDayNameAndDateAndHour(msg: String = "at"): String = SimpleDateFormat(
    "EEEE, dd, MMMM  yyyy, '$msg' hh:mm a", Locale.getDefault()
).format(this)

fun String.toServerDate(): Date? {
    if (isBlank()) return null
    // The date is read as midnight in the device zone; a non-blank string that does not match
    // throws ParseException rather than returning null.
    return SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(this)
}

@Throws(ParseException::class)
fun String.toDateWithAm(): Date? {
    if (isBlank()) return null
    // The pattern uses a 12-hour clock with a marker, so "07:30 PM" gives 19:30; Locale.US makes
    // the AM/PM text English.
    return SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).parse(this)
}

fun Date.formatToServerDate(): String {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    // The day is taken in Cairo time, so an instant late in the UTC evening can format as the next
    // calendar day.
    format.timeZone = TimeZone.getTimeZone("Africa/Cairo")
    return format.format(this)
}

fun Date.formatToUserDate(): String = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(this)

fun Date.add(field: Int, amount: Int): Date {
    val cal: Calendar = Calendar.getInstance()
    cal.time = this
    // Calendar.add carries into larger fields and clamps the day, so adding one month to 31
    // January lands on the last day of February.
    cal.add(field, amount)
    return cal.time
}

fun Date.set(field: Int, amount: Int): Date {
    // Set the given field to amount in the date
    val cal: Calendar = Calendar.getInstance()
    cal.time = this
    // The Calendar is lenient, so an out-of-range value rolls over; setting MINUTE to 75 gives
    // quarter past the next hour.
    cal.set(field, amount)
    return cal.time
}

/**
 * Gives the same result as today(): the instant truncated to midnight in the device zone.
 */
fun Date.reset(): Date {
    val cal: Calendar = Calendar.getInstance()
    cal.time = this
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.HOUR_OF_DAY, 0)

    return cal.time
}

fun Date.updateTime(date: Date): Date {
    val cal: Calendar = Calendar.getInstance()
    cal.time = date

    val min: Int = cal.get(Calendar.MINUTE)
    val hour: Int = cal.get(Calendar.HOUR_OF_DAY)

    // Hour and minute are read from the argument before the calendar is switched to this date. The
    // calendar is reused, so reversing these steps would copy this date's own time.
    cal.time = this
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    cal.set(Calendar.MINUTE, min)
    cal.set(Calendar.HOUR_OF_DAY, hour)

    return cal.time
}

fun Date.today(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}

/**
 * This and the following add helpers pass a fixed Calendar field to add, so they share its carry
 * and clamping rules.
 */
fun Date.addYears(years: Int): Date {
    return add(Calendar.YEAR, years)
}

fun Date.addMonths(months: Int): Date {
    return add(Calendar.MONTH, months)
}

fun Date.addDays(days: Int): Date {
    return add(Calendar.DAY_OF_MONTH, days)
}

fun Date.addHours(hours: Int): Date {
    return add(Calendar.HOUR_OF_DAY, hours)
}

fun Date.addMinutes(minutes: Int): Date {
    return add(Calendar.MINUTE, minutes)
}

fun Date.addSeconds(seconds: Int): Date {
    return add(Calendar.SECOND, seconds)
}
