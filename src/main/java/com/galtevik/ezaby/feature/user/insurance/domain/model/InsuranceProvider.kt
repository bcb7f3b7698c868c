/*
 * Parcelable insurance company that works as a DropElement by exposing name, id and image as
 * title, key and imageUrl.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.model

import android.os.Parcelable
import com.galtevik.ezaby.core.compose.ui.dropdown.DropElement
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsuranceProvider(
    val id: Int,
    val name: String,
    val image: String
) : DropElement, Parcelable {
    override val title:String get() = name
    override val key:Int get() = id
    override val imageUrl:String get() = image

}
