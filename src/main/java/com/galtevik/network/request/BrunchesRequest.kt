/*
 * Wraps a branch-list reply; unlike BranchResponse it reads branches from the data key, and the
 * list may be null.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Branch
import com.google.gson.annotations.SerializedName

data class BrunchesRequest(
        @SerializedName("data")
        var branches: List<Branch>? = null,
        @SerializedName("message")
        var message: String,
        @SerializedName("status")
        var status: Boolean)
