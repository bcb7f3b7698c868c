/*
 * Shows the signed-in user's order history with a cart summary bar, and handles the order actions
 * declared by OrderActionListener, with itself handed to OrderAdapter as that listener.
 * onViewCreated wires everything up: it gets the OrderViewModel and stops at a login view when no
 * user is stored. Otherwise it builds the adapter, starts the history load and observes the view
 * model's LiveData for orders, loading, messages, return status, cart and total. Return, reorder
 * and cancel each open a yes/no AlertDialog whose positive button starts the request through the
 * view model. The summary and return dialogs are created lazily once and reused with fresh
 * arguments.
 */
package com.galtevik.view.ui.order

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtevik.common.base.BaseActivity
import com.galtevik.common.listener.OrderActionListener
import com.galtevik.common.model.Order
import com.galtevik.common.model.db.UserAppOP
import com.galtevik.elezaby.R
import com.galtevik.network.CommonStatus
import com.galtevik.network.ResponseWrapper
import com.galtevik.observer.CancelCallback
import com.galtevik.observer.ReorderCallback
import com.galtevik.view.adapter.order.OrderAdapter
import com.galtevik.view.base.fragment.BaseFragment
import com.galtevik.view.dialog.OrderSummaryFragment
import com.galtevik.view.dialog.ReturnedFragment
import com.galtevik.viewmodel.OrderViewModel
import es.dmoral.toasty.Toasty
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.OrderClickListener

class OrderListFragment : BaseFragment(), OrderActionListener {

    /**
     * Public so StatusObserver can reach the swipe layout; it is set in onCreateView, so it must
     * not be read before the view exists.
     */
    lateinit var rootView: View
    private lateinit var viewModel: OrderViewModel
    private lateinit var adapter: OrderAdapter

    /**
     * Each dialog fragment is built on first use and then reused, so its arguments are replaced on
     * every show instead of a new instance being made.
     */
    private val summaryFragment: Lazy<OrderSummaryFragment> = lazy(SummaryFragmentFactory)
    private val returnFragment: Lazy<ReturnedFragment> = lazy(ReturnFragmentFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false)

        // The cart bar and the cart button both use OrderClickListener with this fragment, told
        // apart only by kind 0 and 1.
        rootView.findViewById<View>(R.id.cart_bottom).setOnClickListener(OrderClickListener(0, this))
        rootView.findViewById<ImageView>(R.id.cart_btn).setOnClickListener(OrderClickListener(1, this))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[OrderViewModel::class.java]

        // Without a stored user only the login view is shown and nothing below runs, so the
        // adapter stays uninitialized and no observer is registered.
        if (UserAppOP.user == null) {
            showLoginView(true)
            return
        }

        // The adapter must exist before the orders observer below writes to adapter.items.
        adapter = OrderAdapter(viewModel, this)
        rootView.findViewById<RecyclerView>(R.id.order_rec).adapter = adapter

        viewModel.loadOrderHistory()

        rootView.findViewById<RecyclerView>(R.id.order_rec).g(object : RecyclerView.OnScrollListener() {
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
            // which also disables refresh. The cast requires the list to use a
            // LinearLayoutManager.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // pull-to-refresh only while the first item is fully visible
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                    .setEnabled(
                        rootView.findViewById<RecyclerView>(R.id.order_rec).let {
                            (it.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        } == 0)
            }
        })
        // The loading flag drives both the swipe spinner and the activity loader through
        // StatusObserver kind 0.
        viewModel.loading
            .observe(viewLifecycleOwner, StatusObserver(0, this))
        // A null or empty list is ignored, so the adapter keeps showing the previous orders
        // instead of clearing.
        viewModel.orders.observe(viewLifecycleOwner, Observer { list ->
            list?.takeIf { it.isNotEmpty() }?.let {
                // The contents are replaced in place, then fully rebound, since no per-item change
                // is computed.
                adapter.items.run {
                    clear()
                    addAll(list.toMutableList())
                }
                adapter.notifyDataSetChanged()
            }
        })
        viewModel.errorMessage
            .observe(viewLifecycleOwner, MessageObserver(0, this))
        viewModel.infoMessage
            .observe(viewLifecycleOwner, MessageObserver(1, this))
        // Results go to StatusObserver kind 1, which toasts the reorder success message for true
        // and the failure message for false.
        viewModel.returnStatus
            .observe(viewLifecycleOwner, StatusObserver(1, this))
        viewModel.cartTotal
            .observe(viewLifecycleOwner, Observer { total ->
                rootView.findViewById<TextView>(R.id.bottom_total)
                    .text = getString(
                    R.string.le,
                    total?.let {
                        // Truncates rather than rounds: 12.349 is cut to 12.34 and shown as
                        // "12.34". 12.0 or 12.004 is cut to 12.00 with a zero remainder, so the
                        // original total is printed with %.0f as "12". A null total prints "0.00".
                        val cut = BigDecimal(total.toString()).setScale(2, RoundingMode.DOWN)
                        if (cut.remainder(BigDecimal.ONE) > BigDecimal.ZERO)
                            "%.2f".format(cut)
                        else
                            "%.0f".format(total)
                    } ?: "%.2f".format(0.0)
                )
            })


        // Only entries with a count above zero are kept. The badges show how many such entries
        // there are, not the summed quantities; for example, counts 2, 0 and 3 show "2".
        viewModel.cart
            .observe(viewLifecycleOwner, Observer { cart ->
                val filter = cart.filter { it.value.count > 0 }
                if (filter.isNotEmpty()) {
                    rootView.findViewById<View>(R.id.cart_bottom).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.bottom_counter)
                        .text = filter.size.toString()
                    rootView.findViewById<TextView>(R.id.counter)
                        .text = filter.size.toString()
                    // The total pops in from zero size, scaled about its centre over 500 ms with
                    // overshoot, on every cart change that leaves items.
                    rootView.findViewById<TextView>(R.id.bottom_total)
                        .startAnimation(
                            ScaleAnimation(
                                0f, 1f,
                                0f, 1f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                            ).apply {
                                duration = 500
                                interpolator = OvershootInterpolator()
                            }
                        )
                } else {
                    rootView.findViewById<View>(R.id.cart_bottom).visibility = View.GONE
                }
            })

        // The spinner a pull starts is cleared only when the loading observer receives false.
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadOrderHistory()
            }
        })

        // LOADING shows the activity loader, while ERROR and SUCCESS hide it before handling the
        // response.
        viewModel.getMessages().observe(viewLifecycleOwner, Observer { response ->
            when (response.whichState()) {
                CommonStatus.ERROR -> {
                    (activity as BaseActivity).showLoading(false)
                    Toasty.c(requireActivity(), response.fetchError().toString(), Toast.LENGTH_SHORT).show()
                }
                CommonStatus.LOADING -> (activity as BaseActivity).showLoading(true)
                CommonStatus.SUCCESS -> {
                    (activity as BaseActivity).showLoading(false)
                    // On status true, data is read as a list of strings whose first element is an
                    // order id; for example, ["5012"] opens the returned dialog for order 5012.
                    // Non-numeric text makes toInt throw. On status false, the wrapper's message
                    // is toasted.
                    if ((response.fetchData() as ResponseWrapper?)?.status == true) {
                        ((response.fetchData() as ResponseWrapper?)?.data as MutableList<String>?)?.let {
                            if (it.isNotEmpty()) {
                                // Reuses the single lazy ReturnedFragment, replacing its arguments
                                // with an Order that carries only the id.
                                returnFragment.value.apply {
                                    arguments = Bundle().apply {
                                        putParcelable(
                                            "order",
                                            Order(
                                                id = ((response.fetchData() as ResponseWrapper?)!!.data as List<String>)[0].toInt()
                                            )
                                        )
                                    }
                                }.H(this@OrderListFragment.requireActivity().supportFragmentManager, "returnedFragment")
                            }
                        }
                        // The reload runs after any successful response, even with empty or
                        // missing data.
                        viewModel.loadOrderHistory()
                    } else {
                        Toasty.c(requireActivity(), (response.fetchData() as ResponseWrapper?)?.message.toString(), Toast.LENGTH_SHORT).show()
                    }

                }
                else -> { }
            }
        })

    }

    override fun onOrderSelected(order: Order) {
        // The whole tapped Order is passed as a parcelable under "order".
        summaryFragment.value.apply { arguments = Bundle().apply { putParcelable("order", order) } }
            .H(requireActivity().supportFragmentManager, "OrderSummaryFragment")
    }

    override fun onListUpdated() {
    }

    override fun onReturnOrder(order: Order) {
        AlertDialog.Builder(requireActivity()).apply {
            // Branch pickup takes precedence over a promo code; for example, pickup 1 with
            // promoAmount 5 still gets the branch message.
            when {
                order.pickup == 1 -> setMessage("${getString(R.string.return_order_message)} \n ${getString(R.string.please_go_to_the_branch_from_which_the_purchase_was_made_taking_into_account_the_terms_and_conditions_for_returns)}")
                order.promoAmount > 0 -> setMessage(resources.getString(R.string.return_order_message_with_promocode))
                else -> setMessage(R.string.return_order_message)
            }
            // The unbraced else pairs with the promo check, so pickup orders only dismiss. Promo
            // orders request a return of all items at once, with null item ids sent as 0 and a
            // null orderitem list throwing. Other orders navigate to the return-order screen with
            // the Order.
            setPositiveButton(R.string.yes) { dialog, _ ->
                if (order.pickup != 1)

                    if (order.promoAmount > 0)
                        viewModel.requestReturn(order.id, order.orderitem!!.map { it.id ?: 0 })
                    else
                        findNavController().navigate(
                            R.id.action_orderListFragment_to_returnOrderFragment, Bundle().apply {
                                putParcelable("order", order)
                            }
                        )

                dialog.dismiss()
            }
            setNegativeButton(R.string.no, ReturnDismissListener)
            show()
        }
    }

    override fun onReorder(order: Order) {
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(R.string.do_you_want_to_reorder)
            setPositiveButton(R.string.yes) { dialog, _ ->
                viewModel.loading.i(true)
                // bundled items (related to another product) are not reordered on their own
                val items = order.orderitem?.filter { it.relatedProduct == null || it.relatedProduct == 0 }
                if (!items.isNullOrEmpty()) {
                    // Only standalone items are resent. Their ids are joined by List.toString, so
                    // ids 12 and 34 reach getProductsByIds as "[12, 34]". A null productId throws.
                    val productIds = items.map { it.productId!! }
                    // ReorderCallback receives the view model and the filtered items, and the same
                    // object is also passed to compositeDisposable.
                    val observer = ReorderCallback(viewModel, items)
                    viewModel.orderApi.getProductsByIds(productIds.toString())
                        .a(d0.a.w.a.c).e(d0.a.w.a.b)
                        .c(observer)
                    viewModel.compositeDisposable.c(observer)
                } else {
                    // Reached when the order has no items or only bundled ones (for example, every
                    // item has relatedProduct 7), so no request is made.
                    viewModel.loading.i(false)
                    viewModel.returnStatus.j(false)
                }
                dialog.dismiss()
            }
            setNegativeButton(R.string.no, ReorderDismissListener)
            show()
        }
    }

    override fun onCancelOrder(order: Order) {
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(R.string.cancel_order_message)
            setPositiveButton(R.string.yes) { dialog, _ ->
                viewModel.loading.i(true)
                // The body is a single-entry map; for example, {order_id=42} for order 42.
                val body = HashMap<String, Int>()
                body["order_id"] = order.id
                // CancelCallback receives the view model, and the same object is also passed to
                // compositeDisposable.
                val observer = CancelCallback(viewModel)
                viewModel.orderApi.cancelOrder(body)
                    .a(d0.a.w.a.c).e(d0.a.w.a.b)
                    .c(observer)
                viewModel.compositeDisposable.c(observer)
                dialog.dismiss()
            }
            setNegativeButton(R.string.no, CancelDismissListener)
            show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
