/*
 * Handles a section's "see more" by opening the product list for that Section, using the
 * NavController only for its Context, not for navigation.
 */
package com.galtevik.ezaby.feature.main.home.ui

import androidx.navigation.NavController

import com.galtevik.ezaby.feature.main.home.domain.model.Section
import com.galtevik.ezaby.feature.product.activity.ProductActivity

internal class ProductSectionListener(
    private val navController: NavController
) : (Section) -> Unit {

    override fun invoke(it: Section) {
        ProductActivity.openProductList(navController.context, it)
    }
}
