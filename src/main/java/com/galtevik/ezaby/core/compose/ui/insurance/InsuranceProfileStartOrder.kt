/*
 * Binds one insurance profile to a start-order callback, so the result is a no-argument function
 * that passes that profile whenever it is invoked.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile

internal class InsuranceProfileStartOrder(
    private val startOrder: (InsuranceProfile) -> Unit,
    private val profile: InsuranceProfile
) : () -> Unit {
    override fun invoke() {
        startOrder(profile)
    }
}
