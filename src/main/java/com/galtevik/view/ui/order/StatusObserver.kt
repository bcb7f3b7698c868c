/*
 * Observer that OrderListFragment attaches to two Boolean streams, chosen by kind. Kind 0 mirrors
 * a loading flag onto the swipe-refresh spinner and the activity's loading indicator. Kind 1 shows
 * a custom Toasty toast: a check icon on the success colour for true, or a cross icon on the error
 * colour for false. Other kinds do nothing.
 */
package com.galtevik.view.ui.order

import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtevik.common.base.BaseActivity
import com.galtevik.elezaby.R
import es.dmoral.toasty.Toasty

internal class StatusObserver(private val kind: Int, private val target: Any) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as OrderListFragment
                // A null value fails this cast, just as a target that is not an OrderListFragment
                // fails the cast above.
                val refreshing = o as Boolean
                // Both indicators get the same value, so a spinner started by a pull is cleared
                // here once loading turns false.
                fragment.rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing =
                    refreshing
                (fragment.activity as BaseActivity).showLoading(refreshing)
            }
            1 -> if (o as Boolean) {
                val context = (target as OrderListFragment).requireActivity()
                Toasty.custom(
                    context,
                    context.getString(R.string.reorder_success_message),
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_check_white_24dp
                    ),
                    ContextCompat.getColor(context, R.color.successColor),
                    ContextCompat.getColor(context, R.color.defaultTextColor),
                    Toast.LENGTH_SHORT, true, true
                ).show()
            } else {
                val context = (target as OrderListFragment).requireActivity()
                Toasty.custom(
                    context,
                    context.getString(R.string.reorder_fail_message),
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_clear_white_24dp
                    ),
                    ContextCompat.getColor(context, R.color.errorColor),
                    ContextCompat.getColor(context, R.color.defaultTextColor),
                    Toast.LENGTH_SHORT, true, true
                ).show()
            }
            else -> {
            }
        }
    }

}
