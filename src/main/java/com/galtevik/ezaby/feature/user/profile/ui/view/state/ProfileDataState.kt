/*
 * Snapshot of a profile data request holding a loading flag, loaded data or an API error, each
 * empty by default.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileData

data class ProfileDataState(
    val isLoading: Boolean = false,
    val data: ProfileData? = null,
    val apiError: APIError? = null,
)
