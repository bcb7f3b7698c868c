/*
 * Closed set of header events: four singleton presses plus two that carry query text, matched with
 * when.
 */
package com.galtevik.ezaby.core.compose.ui.header

sealed class HeaderAction {
    object BackPress : HeaderAction()
    object SearchPress : HeaderAction()
    object CartPress : HeaderAction()
    object PointsPress : HeaderAction()
    data class SearchQuery(val query: String) : HeaderAction()
    data class SubmitQuery(val query: String) : HeaderAction()
}
