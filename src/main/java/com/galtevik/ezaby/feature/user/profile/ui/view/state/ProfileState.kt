/*
 * Immutable profile screen state holding the moveBack, loading, sync-loading and
 * delete-confirmation flags, the user's fields, the ProfileData and any API error; the defaults
 * describe an idle, empty screen.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileData

data class ProfileState(
    val moveBack: Boolean = false,
    val isLoading: Boolean = false,
    val isSyncLoading: Boolean = false,
    val apiError: APIError? = null,
    val name: String? = null,
    val mobileNumber: String? = null,
    val email: String? = null,
    val birthdate: String? = null,
    val gender: Int? = null,
    val profileData: ProfileData? = null,
    val showDeleteConfirmation: Boolean = false
)
