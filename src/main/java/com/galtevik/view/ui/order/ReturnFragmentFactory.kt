/*
 * Initializer for the fragment's lazy returnFragment, run once to build one ReturnedFragment.
 */
package com.galtevik.view.ui.order

import com.galtevik.view.dialog.ReturnedFragment

val ReturnFragmentFactory: () -> ReturnedFragment = { ReturnedFragment() }
