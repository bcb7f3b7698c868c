/*
 * Turns the launch extras into a single navigation call on the container's nav controller. With
 * selectionType 1, the extras are rebuilt into a new bundle whose destination depends on whether a
 * category was passed and on its mainCategory. Any other selectionType forwards the original
 * extras to productsFragment unchanged.
 */
package com.galtevik.view.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.Navigation
import app.core.ui.base.AddressActivityCallback
import com.galtevik.common.model.Category
import com.galtevik.elezaby.R

class SearchSelectionActivity : AddressActivityCallback() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_selection_activity)

        val selectionType = intent.extras?.getInt("selectionType")
        if (selectionType != null && selectionType == 1) {
            val category = intent?.extras?.getParcelable<Category>("category")
            // Without a category, a search opens generalCategoryFragment, and searchQuery falls
            // back to an empty string when absent.
            if(category == null) {
                val bundle = Bundle()
                bundle.putInt("selectionType",1)
                bundle.putString("searchQuery",intent.extras?.getString("searchQuery")?:"")
                Navigation.findNavController(this, R.id.container).navigate(R.id.generalCategoryFragment, bundle)
                return
            }

            val bundle = Bundle()
            bundle.putParcelable("category", category)

            // The cast throws unless subCategory is an ArrayList, and category.id must be non-null
            // for the !! below.
            val list = category.subCategory as ArrayList<out Parcelable>
            bundle.putParcelableArrayList("category_list", list)
            bundle.putInt("category_id", category.id!!)
            bundle.putString("category_name", category.name)

            // A mainCategory of 0 goes to generalCategoryFragment; any other value opens
            // productsFragment with the same bundle.
            if (category.mainCategory == 0) {
                Navigation.findNavController(this, R.id.container).navigate(R.id.generalCategoryFragment, bundle)
                return
            }
            Navigation.findNavController(this, R.id.container).navigate(R.id.productsFragment, bundle)

        }else {
            val bundle = intent.extras

            Navigation.findNavController(this, R.id.container).navigate(R.id.productsFragment, bundle)
        }



    }
}
