/*
 * A brand record whose title and id serve as its search name and search id.
 */
package com.galtevik.ezaby.feature.app.brand.domain.model

import com.galtevik.ezaby.core.utils.SearchFilter

data class Brand(
    val id: Int,
    val title: String,
    val image: String,
) : SearchFilter {

    override val searchName: String
        get() = title
    override val searchId: Int
        get() = id
}
