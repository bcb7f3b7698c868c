/*
 * Holds the relative endpoint path for listing all categories.
 */
package com.galtevik.ezaby.core.network

internal object CategoryUrl {
    const val allCategories = "categories/all"
}
