/*
 * Shows the user's saved addresses in a list inside AddressActivity and lets them add new ones.
 * The view model is created in onViewCreated and fills the adapter through AddressObserver. A
 * swipe refresh goes through AddressRefreshListener. Choosing the add item in the options menu
 * opens AddNewAddressActivity through addressLauncher, and the list is reloaded when that screen
 * returns RESULT_OK.
 */
package com.galtevik.view.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.store.view.adapter.address.AddressAdapter
import app.store.view.screen.address.AddressObserver
import app.store.view.screen.address.AddressRefreshListener
import app.store.view.screen.address.BaseFragment
import com.galtevik.elezaby.R
import com.galtevik.view.AddNewAddressActivity
import com.galtevik.view.AddressActivity
import com.galtevik.viewmodel.AddressViewModel

class AddressFragment : BaseFragment() {

    private lateinit var rootView: View
    private lateinit var addressViewModel: AddressViewModel
    lateinit var adapter: AddressAdapter

    /**
     * A cancelled or failed add returns another result code, so no reload happens. The callback
     * can only run after onViewCreated has set addressViewModel.
     */
    val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if (result.resultCode == Activity.RESULT_OK){
            addressViewModel.loadAddresses()
        }
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_address_menu,menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for every menu item, including ones it does not handle, so the click is
     * reported as consumed and is not passed on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add_new_address){
            addressLauncher.launch(Intent(this.requireActivity(), AddNewAddressActivity::class.java),null)
        }
        return true
    }


    /**
     * rootView must already be set by onCreateView, or the lateinit access throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addressViewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
        // The hard cast means this fragment must be hosted by AddressActivity; any other host
        // throws ClassCastException here.
        adapter = AddressAdapter(addressViewModel,this,requireActivity() as AddressActivity)
        rootView.findViewById<RecyclerView>(R.id.address_rec).adapter = adapter
        addressViewModel.loadAddresses()
        addressViewModel.getViewState().observe(viewLifecycleOwner,AddressObserver(this))
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener (AddressRefreshListener(this))
    }





    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_address, container, false)
        // Without this call the fragment menu callbacks are not invoked, so the add item would
        // never appear.
        setHasOptionsMenu(true);
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
