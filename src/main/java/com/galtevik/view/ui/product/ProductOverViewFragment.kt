package com.galtevik.view.ui.product

import android.content.DialogInterface
import app.core.ui.product.ProductOverviewFactory

class ProductOverViewFragment {
    companion object{

        val DismissListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }
        /**
         * Each call builds a new ProductOverviewFactory; no instance is shared between calls.
         */
        val Factory = {
            ProductOverviewFactory()
        }
    }
}
