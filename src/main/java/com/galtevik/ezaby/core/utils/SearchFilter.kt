/*
 * Declares an integer id and a name exposed by searchable items.
 */
package com.galtevik.ezaby.core.utils

interface SearchFilter {
    val searchId: Int
    val searchName: String
}
