/*
 * Negative-button listener for the return-order dialog that only dismisses it.
 */
package com.galtevik.view.ui.order

import android.content.DialogInterface

val ReturnDismissListener =
    DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
    }
