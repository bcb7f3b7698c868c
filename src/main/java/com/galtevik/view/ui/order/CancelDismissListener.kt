/*
 * Negative-button listener for the cancel-order dialog that only dismisses it.
 */
package com.galtevik.view.ui.order

import android.content.DialogInterface

val CancelDismissListener =
    DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
    }
