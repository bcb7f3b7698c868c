/*
 * Loads the country list from a bundled JSON asset with Gson, filters that list by name or code,
 * and picks a default ISO country code.
 */
package com.galtevik.ezaby.core.utils

import android.content.Context
import android.telephony.TelephonyManager

import com.galtevik.ezaby.core.compose.ui.dropdown.Country
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.util.Locale

import kotlin.io.readText
import kotlin.io.use

fun countryList(context: Context): List<Country> {
    val jsonFileString = getJsonDataFromAsset(
        context,
        "Countries.json"
    )
    
    // The TypeToken keeps the List element type, which is erased at runtime, so Gson can build
    // Country objects.
    val listCountryType = object : TypeToken<List<Country?>>() {}.type
    
    return Gson().fromJson<List<Country>>(jsonFileString, listCountryType)
}

fun getJsonDataFromAsset(context: Context, fileName: String): String? {
    return try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (ioException: IOException) {
        ioException.printStackTrace()
        // A missing or unreadable asset is logged and gives null instead of throwing.
        return null
    }
}

fun List<Country>.searchCountryList(countryName: String): MutableList<Country> {
    val countryHolder: MutableList<Country> = mutableListOf()
    // Both name and query are lowercased, but the code is not, so a query matches the code only on
    // its lowercase letters; an empty query matches every country, and "Eg" matches a name like
    // "Egypt" through "eg".
    this.forEach { if(it.name.lowercase().contains(countryName.lowercase()) || it.code.contains(countryName.lowercase())) countryHolder.add(it) }
    return countryHolder
}

fun List<Country>.searchCountry(countryName: String): MutableList<Country> {
    val countryHolder: MutableList<Country> = mutableListOf()
    // Same filter as searchCountryList.
    this.forEach { if(it.name.lowercase().contains(countryName.lowercase()) || it.code.contains(countryName.lowercase())) countryHolder.add(it) }
    return countryHolder
}

/**
 * ISO country code of the SIM, else of the mobile network, else of the device locale (lowercase as
 * the system reports it, e.g. "eg").
 */
fun getDefaultLangCode(context: Context): String {
    // The safe cast gives null when no telephony service exists, which leads to the locale
    // fallback.
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // takeIf drops blank ISO values so that an empty SIM code falls through to the next source.
    return telephony?.simCountryIso?.takeIf { it.isNotBlank() }
        ?: telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
        ?: Locale.getDefault().country
}
