/*
 * Holds a named, sortable product section from JSON; only color has a default ("#ffffff"), so
 * constructing it directly needs all other values.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

data class Section(
	@SerializedName("id")
	var id: Int,

	@SerializedName("name")
	var name: String,

	@SerializedName("color")
	var color: String = "#ffffff",

	@SerializedName("sort")
	var sort: Int,

	@SerializedName("products")
	var products: List<Product>
)
