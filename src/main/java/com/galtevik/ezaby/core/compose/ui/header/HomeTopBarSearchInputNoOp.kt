/*
 * A search input callback that ignores every action it receives.
 */
package com.galtevik.ezaby.core.compose.ui.header

import com.galtevik.ezaby.core.compose.ui.input.SearchInputAction

internal object HomeTopBarSearchInputNoOp : (SearchInputAction) -> Unit {

    override fun invoke(it: SearchInputAction) {}
}
