/*
 * Negative-button listener for the reorder dialog that only dismisses it.
 */
package com.galtevik.view.ui.order

import android.content.DialogInterface

val ReorderDismissListener =
    DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
    }
