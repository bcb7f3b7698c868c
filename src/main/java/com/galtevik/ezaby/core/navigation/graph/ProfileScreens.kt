/*
 * Gives each profile destination its route string as a singleton object.
 */
package com.galtevik.ezaby.core.navigation.graph

sealed class ProfileScreens(val route: String) {
    object ProfileScreen : ProfileScreens("profile")
    object EditProfileScreen : ProfileScreens("profile/edit/info")
    object EditPasswordScreen : ProfileScreens("profile/edit/password")
}
