/*
 * Appends the shimmer library's animated effect to the given modifier, built inside composed so
 * each element composes its own.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.valentinilk.shimmer.shimmer

internal object ProfileBodyShimmerModifier : (Modifier) -> Modifier {
    override fun invoke(conditionalModifier: Modifier): Modifier = conditionalModifier
        .composed { shimmer() }
}
