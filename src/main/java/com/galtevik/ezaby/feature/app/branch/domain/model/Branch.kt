/*
 * Parcelable branch model that can pass through Android Bundles. The times list defaults to empty,
 * and distance is mutable and stays null until set after construction.
 */
package com.galtevik.ezaby.feature.app.branch.domain.model

import android.os.Parcelable
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import kotlinx.parcelize.Parcelize

@Parcelize
data class Branch(
    val id: Int,
    val name: String?,
    val nameLang: DataLang?,
    val status: Boolean,
    val coordinate: Coordinate?,
    val locationName: String?,
    val times: List<Pair<String, String>> = ArrayList(),
    var distance: Float? = null
) : Parcelable
