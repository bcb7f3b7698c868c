/*
 * Gives each gender a fixed integer code in type: 0, 1 or 2.
 */
package com.galtevik.ezaby.feature.user.profile.domain.model

enum class GenderType(val type: Int) {
    MALE(0), FEMALE(1), OTHER(2)
}
