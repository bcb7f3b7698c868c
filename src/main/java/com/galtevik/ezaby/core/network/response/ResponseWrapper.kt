/*
 * Generic envelope around a response payload: data, status and message, plus paging read from the
 * "meta" key and optional update and store flags.
 */
package com.galtevik.ezaby.core.network.response

import com.google.gson.annotations.SerializedName

data class ResponseWrapper<T>(
    val data: T,
    val status: Boolean?,
    val message: String?,
    @SerializedName("meta")
    val pagination: Pagination? = null,
    val updateBrands: Int?= null,
    val updateCategories: Int?= null,
    val updateInsurances: Int?= null,
    val storeStatus: Boolean?= null
)
