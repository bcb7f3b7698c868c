/*
 * Pairs a string-resource title and a drawable icon with a route string.
 */
package com.galtevik.ezaby.feature.main.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NavigationItem(
    @StringRes val title: Int, @DrawableRes val icon: Int, val route: String
)
