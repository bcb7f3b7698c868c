/*
 * Lists the two destinations an authentication step can lead to.
 */
package com.galtevik.ezaby.feature.user.auth

enum class AuthNavigation {
    MOVE_TO_HOME,
    MOVE_TO_VERIFY
}
