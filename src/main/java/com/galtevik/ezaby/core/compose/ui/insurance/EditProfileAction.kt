/*
 * Binds an edit callback to one insurance profile so it can serve as a no-argument action.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile

private class EditProfileAction(
    private val edit: (InsuranceProfile) -> Unit,
    private val profile: InsuranceProfile,
) :
    () -> Unit {
    override fun invoke() {
        edit(profile)
    }
}
