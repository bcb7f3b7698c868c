/*
 * Observer that shows a LiveData value as a Toasty toast over the OrderListFragment's activity,
 * picking the Toasty call by kind 0 or 1. Other kinds do nothing, and the value is cast to
 * String?.
 */
package com.galtevik.view.ui.order

import android.widget.Toast
import androidx.lifecycle.Observer
import es.dmoral.toasty.Toasty

internal class MessageObserver(private val kind: Int, private val target: Any) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> Toasty.d((target as OrderListFragment).requireActivity(), o as String?, Toast.LENGTH_SHORT, true).show()
            1 -> Toasty.i((target as OrderListFragment).requireActivity(), o as String?, Toast.LENGTH_SHORT, true).show()
            else -> {
            }
        }
    }

}
