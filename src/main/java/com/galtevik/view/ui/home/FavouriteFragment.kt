/*
 * Shows the signed-in user's favourite products in a list, with a bottom bar summarising the cart.
 * onCreateView inflates the layout and wires the search, scan and cart buttons. onViewCreated then
 * gets the view model and stops at a login prompt when no user is stored; otherwise it binds the
 * adapter and observes the cart, total, loading, product and message live data. Each onResume
 * refetches favourites through the view model's API, whose callbacks feed those live data.
 * onFavouriteChanged posts a favourite change to the server and drops unfavourited rows from the
 * adapter.
 */
package com.galtevik.view.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galtevik.common.model.Product
import com.galtevik.common.model.db.UserAppOP
import com.galtevik.elezaby.R
import com.galtevik.view.SearchActivity
import com.galtevik.viewmodel.ProductApisViewModel
import com.galtevik.view.adapter.product.FavouriteAdapter
import com.galtevik.view.listener.cart.CartClickListener
import com.galtevik.common.base.BaseActivity
import com.galtevik.common.base.BaseFragment
import com.galtevik.callback.FavouritesError
import com.galtevik.callback.FavouritesSuccess
import com.galtevik.callback.SetFavouriteError
import com.galtevik.callback.SetFavouriteSuccess
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode

class FavouriteFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and read by every later callback, so the view lookups in those callbacks
     * depend on the layout having been inflated first.
     */
    private lateinit var rootView: View
    private lateinit var viewModel: ProductApisViewModel
    /**
     * Only initialised in onViewCreated when a user is present; the observers that read it are
     * registered after that same check.
     */
    private lateinit var adapter: FavouriteAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_favourite, container, false)
        rootView.findViewById<View>(R.id.search_btn).setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }
        // Scan clicks go through onClick below, which forwards them to the hosting activity only
        // when it is a BaseActivity.
        rootView.findViewById<View>(R.id.scan_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.cart_bottom).setOnClickListener(CartClickListener(this))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Resets the view model's state and raises the loading flag before the request, so the
        // loading observer shows progress while favourites are fetched. The fetch is subscribed on
        // the IO scheduler, its result or error is delivered on the computation scheduler to the
        // callback objects built with this view model, and the subscription is kept in the view
        // model's composite disposable.
        with(viewModel) {
            resetState()
            loadingLiveData.value = true
            compositeDisposable.add(productApi.getFavourites()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(FavouritesSuccess(this), FavouritesError(this)))
        }
    }

    override fun onFavouriteChanged(prodId: Int, status: Int) {
        with(viewModel) {
            // The request body is a plain map of the product id and the status value exactly as
            // passed in.
            val json = hashMapOf<String, Any>("product_id" to prodId, "status" to status)
            compositeDisposable
                .add(productApi.setFavourite(json)
                    .observeOn(Schedulers.computation())
                    .subscribe(SetFavouriteSuccess, SetFavouriteError))
        }

        // The server call above is sent for any status, but only a status of 0 removes the row
        // locally. The product is found by id, then its position is taken with lastIndexOf. With
        // no matching id the index stays -1 and nothing changes; otherwise that single row is
        // removed and the adapter is notified of the removal at that position.
        if (status == 0) {
            val product = adapter.items.find { it.id == prodId }
            val index = product?.run { adapter.items.lastIndexOf(this) } ?: -1
            if (index >= 0) with(adapter) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.scan_btn -> {
                (requireActivity() as? BaseActivity)?.onScanRequested()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment and is created before the login check, so it
        // exists even when no user is stored; in that case the adapter and observers are never set
        // up.
        viewModel = ViewModelProvider(this).get(ProductApisViewModel::class.java)
        if (UserAppOP.user == null) {
            showLoginPrompt(true)
            return
        }
        adapter = FavouriteAdapter(viewModel, this, this, this)
        rootView.findViewById<RecyclerView>(R.id.fave_rec).adapter = adapter
        with(viewModel) {
            cartItemsLiveData.observe(viewLifecycleOwner, Observer {
                // Counts cart entries whose count is positive: counts 2, 0 and 1 give 2. A
                // positive result shows the bar and scales both labels in, while zero hides the
                // bar; the counter text is updated in both cases.
                val count = it.filterValues { product -> product.count > 0 }.size

                if (count > 0) {
                    rootView.findViewById<View>(R.id.cart_bottom).run {
                        this.visibility = View.VISIBLE

                        rootView.findViewById<TextView>(R.id.bottom_counter).run {
                            // Scales from zero to full size around the view's centre over 500 ms,
                            // overshooting slightly before settling.
                            val animation = ScaleAnimation(0.0f,
                                1.0f,
                                0.0f,
                                1.0f,
                                Animation.RELATIVE_TO_SELF,
                                .5f,
                                Animation.RELATIVE_TO_SELF,
                                .5f)
                            animation.duration = 500L
                            animation.interpolator = OvershootInterpolator()
                            this.startAnimation(animation)
                        }

                        rootView.findViewById<TextView>(R.id.bottom_total).run {
                            val animation = ScaleAnimation(0.0f,
                                1.0f,
                                0.0f,
                                1.0f,
                                Animation.RELATIVE_TO_SELF,
                                .5f,
                                Animation.RELATIVE_TO_SELF,
                                .5f)
                            animation.duration = 500L
                            animation.interpolator = OvershootInterpolator()
                            this.startAnimation(animation)
                        }
                    }
                } else {
                    rootView.findViewById<View>(R.id.cart_bottom).visibility = View.GONE
                }
                rootView.findViewById<TextView>(R.id.bottom_counter).text = "$count"
            })
            totalPriceLiveData.observe(viewLifecycleOwner, Observer {
                // Show two decimals only when the first two fractional digits are not zero
                rootView.findViewById<TextView>(R.id.bottom_total)
                    .text =
                    getString(R.string.le,
                        (it?.let {
                            // Truncates to two places and then checks the fractional part. 12.5
                            // becomes 12.50 with remainder 0.50 and shows "12.50", while 12.004
                            // becomes 12.00 with remainder 0 and shows "12". A null total shows
                            // "0.00". A negative fraction gives a negative signum, so it also
                            // takes the whole-number branch.
                            val cents = BigDecimal(it.toString()).setScale(2, RoundingMode.DOWN)
                            if (cents.remainder(BigDecimal.ONE).signum() > 0)
                                String.format("%.2f", cents)
                            else String.format("%.0f", it)
                        } ?: String.format("%.2f", 0.0)))
            })
            loadingLiveData.observe(viewLifecycleOwner,
                {
                    (activity as BaseActivity).showLoading(it)
                    // The inline progress bar appears only while loading and only when rows are
                    // already listed; the activity's loading indicator follows the flag either
                    // way.
                    rootView.findViewById<ProgressBar>(R.id.loading_progress).visibility =
                        if (it && adapter.itemCount > 0) View.VISIBLE else View.GONE
                })
            productsLiveData.observe(viewLifecycleOwner,
                {
                    it?.run {
                        // An empty result clears the current adapter items and shows the empty
                        // message; a null result only shows the message.
                        if (this.isEmpty()) {
                            adapter.items.clear()
                            adapter.notifyDataSetChanged()
                            requireView().findViewById<TextView>(R.id.no_fav_tv).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.no_fav_tv).visibility =
                                View.GONE
                            // A non-empty result replaces the list: existing items are cleared and
                            // the adapter notified before updateItems receives the new list.
                            adapter.apply {
                                items.clear()
                                notifyDataSetChanged()
                                updateItems(this@run)
                            }
                        }
                    } ?: run {
                        requireView().findViewById<TextView>(R.id.no_fav_tv).visibility =
                            View.VISIBLE
                    }
                })
            messageLiveData.observe(viewLifecycleOwner,
                { c0.a.a.a.c(requireContext(), it, 1).show() })

        }
    }
}
