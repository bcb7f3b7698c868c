/*
 * Lists four sort orders, each carrying a lowercase string value.
 */
package com.galtevik.ezaby.feature.product.domain.model

enum class SortType(val value: String) {
    PRICE_H_L("price_h_l"),
    PRICE_L_H("price_l_h"),
    NAME_A_Z("name_a_z"),
    NAME_Z_A("name_z_a")
}
