/*
 * Shows an order's items in a selectable list and sends a return request for the items the user
 * picks. onCreateView fills the adapter from the navigation argument and builds the view;
 * onActivityCreated then creates the view model, observes its messages and wires the submit
 * button, so it relies on the lateinit rootView and adapter already being set. Loading, success
 * and error states switch the host activity's loading indicator, so the host must implement
 * AddressActivityCallback. A response whose status is true opens a dialog fragment that receives
 * the order.
 */
package com.galtevik.view.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import c0.a.a.a
import com.galtevik.common.model.Order
import com.galtevik.elezaby.R
import com.galtevik.network.CommonStates
import com.galtevik.network.CommonStatus
import com.galtevik.network.ResponseWrapper
import com.galtevik.viewmodel.OrderViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.main.ui.dialog.ReturnedFragment
import app.main.ui.adapter.order.OrderItemAdapter
import app.main.ui.screen.order.BaseFragment
import app.main.ui.screen.order.ReturnOrderFragmentArgs
import app.main.common.base.AddressActivityCallback

class ReturnOrderFragment : BaseFragment() {
    /**
     * Created on first use and reused, so every successful response shows this same instance with
     * fresh arguments.
     */
    private val returnedFragment by lazy { ReturnedFragment() }

    private val args: ReturnOrderFragmentArgs by navArgs()
    private lateinit var rootView: View
    private lateinit var adapter: OrderItemAdapter
    private lateinit var viewModel: OrderViewModel

    private var order: Order? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_return_order, container, false)
        adapter = OrderItemAdapter()

        order = args.order
        if (order != null) {
            val data = order!!.orderitem
            // The promo flag is true only for a strictly positive amount; for example, 0 gives
            // false and 15 gives true.
            adapter.hasPromo = order?.promoAmount!! > 0
            adapter.items.clear()
            adapter.items.addAll(data)
            adapter.notifyDataSetChanged()
        }

        rootView.findViewById<RecyclerView>(R.id.order_item_rec).adapter = adapter

        // Runs each time the view is created, so the warning can appear again after navigating
        // back, and setCancelable(false) means it closes only through the OK button.
        if (order != null && order?.promoAmount!! > 0 ) {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(resources.getString(R.string.return_order))
                .setCancelable(false)
                .setMessage(resources.getString(R.string.return_order_message_with_promocode))
                .setPositiveButton(resources.getString(R.string.ok), { dialogInterface, i -> })
                .create()
                .show()

        }

        rootView.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar2).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(OrderViewModel::class.java)

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so it
        // never touches a dead rootView.
        viewModel.messages.observe(viewLifecycleOwner, { messages ->
            val state: CommonStates = messages.whichState()
            when (state) {

                CommonStatus.LOADING -> {
                    (activity as AddressActivityCallback).showLoading(true)

                }
                CommonStatus.SUCCESS -> {
                    (activity as AddressActivityCallback).showLoading(false)
                    // Comparing with true sends both a null response and a null or false status to
                    // the else branch.
                    if ((messages.fetchData() as ResponseWrapper?)?.status == true) {

                        // The order is passed as a Parcelable under the key "order", which the
                        // dialog must read with that same key.
                        returnedFragment.arguments = Bundle().apply {
                            putParcelable("order", order)
                        }
                        returnedFragment.show(requireActivity().supportFragmentManager, "returnedFragment")

                    } else {
                        a.c(
                            requireActivity(),
                            (messages.fetchData() as ResponseWrapper?)?.message.toString(),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                }
                CommonStatus.ERROR -> {
                    (activity as AddressActivityCallback).showLoading(false)
                    a.c(requireActivity(), messages.fetchError().toString(), Toast.LENGTH_SHORT)
                        .show()

                }


            }
        })




        rootView.findViewById<Button>(R.id.submit_return_btn).setOnClickListener {
            // The request is sent only when at least one item is selected and an order exists;
            // otherwise the select_return_item string is handed to a.
            if (adapter.selectedItems().isNotEmpty() && order != null) {
                // Sends the order id along with the ids of the selected items, in the adapter's
                // order.
                viewModel.requestReturn(order!!.id,
                    adapter.selectedItems().map { it.id!! })
            } else {
                a.b(requireActivity(), R.string.select_return_item, Toast.LENGTH_SHORT).show()
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
