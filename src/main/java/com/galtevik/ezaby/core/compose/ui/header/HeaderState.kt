/*
 * Holds the header's data immutably; the defaults give a shown header with zero count and points,
 * no user, an empty query and search turned off.
 */
package com.galtevik.ezaby.core.compose.ui.header

import com.galtevik.ezaby.feature.user.profile.domain.model.User

data class HeaderState(
    val count: Int = 0,
    val name: String = "",
    val hide: Boolean = false,
    val points: Double = 0.0,
    val user: User? = null,
    val query: String = "",
    val enableSearch: Boolean = false
)
