/*
 * Initializer for the fragment's lazy summaryFragment, run once to build one OrderSummaryFragment.
 */
package com.galtevik.view.ui.order

import com.galtevik.view.dialog.OrderSummaryFragment

val SummaryFragmentFactory: () -> OrderSummaryFragment = { OrderSummaryFragment() }
