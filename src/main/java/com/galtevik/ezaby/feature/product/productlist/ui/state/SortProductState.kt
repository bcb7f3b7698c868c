/*
 * Holds the product list's sort menu: four fixed options pairing a SortType with a label resource,
 * the picked option and the menu's visibility.
 */
package com.galtevik.ezaby.feature.product.productlist.ui.state

import com.galtevik.ezaby.R
import com.galtevik.ezaby.feature.product.domain.model.Sort
import com.galtevik.ezaby.feature.product.domain.model.SortType

data class SortProductState(
    val data: List<Sort> = listOf(
        Sort(SortType.PRICE_H_L, R.string.product_list_screen_price_h_l),
        Sort(SortType.PRICE_L_H, R.string.product_list_screen_price_l_h),
        Sort(SortType.NAME_A_Z, R.string.product_list_screen_name_a_z),
        Sort(SortType.NAME_Z_A, R.string.product_list_screen_name_z_a),
    ),
    val selected: Sort? = null,
    val showSortView: Boolean = false
)
