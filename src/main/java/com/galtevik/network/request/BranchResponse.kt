/*
 * Pairs a name with its branches, which are read from the JSON key stores rather than data.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Branch
import com.google.gson.annotations.SerializedName

data class BranchResponse(
        @SerializedName("stores")
        var branches: List<Branch> = ArrayList(),
        @SerializedName("name")
        var name: String)
