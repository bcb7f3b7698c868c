/*
 * Hosts the branch-selection fragment in one container and asks for confirmation before the screen
 * is left. onCreate keeps exactly one fragment tagged "SelectBrunchFragment". A restored one is
 * swapped for a fresh instance, and on first launch the fragment is added synchronously.
 * onBackPressed builds a dialog and keeps it in alertDialog, so back presses while it shows are
 * ignored. onResume hides the soft keyboard.
 */
package com.galtevik.view

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galtevik.elezaby.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import core.app.common.base.AddressActivityCallback
import core.app.ui.screens.branch.SelectBrunchFragment

class ChoseBrunchActivity : AddressActivityCallback() {
    /**
     * Holds the last close-confirmation dialog; onBackPressed checks it so a second back press
     * while the dialog is visible does nothing.
     */
    var alertDialog: AlertDialog? = null
    override fun finish() {
        super.finish()
        g0.a.a.a.a(this, "fadein-to-fadeout")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chose_brunch)
        val suppoetFragmentManager = supportFragmentManager
        // After a configuration change or a restore, the fragment manager recreates the earlier
        // fragment under this tag, so this lookup tells a restore apart from a first launch.
        val fragment = suppoetFragmentManager.findFragmentByTag("SelectBrunchFragment")
        if (fragment != null) {
            // The restored instance is removed and a new one added, so the container ends up with
            // one fresh fragment; both transactions commit asynchronously in this order.
            suppoetFragmentManager.beginTransaction().remove(fragment).commit()
            suppoetFragmentManager.beginTransaction()
                .add(R.id.container, SelectBrunchFragment(), "SelectBrunchFragment").commit()
        } else {
            // commitNow attaches the fragment synchronously, before onCreate returns.
            suppoetFragmentManager.beginTransaction()
                .add(R.id.container, SelectBrunchFragment(), "SelectBrunchFragment")
                .commitNow()
        }
    }

    override fun onResume() {
        super.onResume()
        // hideSoftInputFromWindow needs a window token, which the focused view supplies when one
        // exists.
        val view = currentFocus
        if (view == null) {
            val view1 = View(this)
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view1.windowToken, 0)
        } else {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onBackPressed() {
        // Returning while the dialog still shows prevents a second dialog from stacking on the
        // first.
        if (alertDialog != null) {
            if (alertDialog!!.isShowing) {
                return
            }
        }
        val builder = MaterialAlertDialogBuilder(this)
        // Only "yes" runs the inherited back behaviour, which leaves the screen; "no" just
        // dismisses the dialog and stays.
        builder.setTitle(R.string.close_app).setMessage(R.string.close_app_message)
            .setPositiveButton(R.string.yes) { _, _ -> super.onBackPressed() }
            .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }

        alertDialog = builder.create()
        alertDialog!!.show()
        // getButton returns the buttons only after show() has built the dialog's views, hence this
        // order and the null checks below.
        val okbtn = alertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
        val noBtn = alertDialog!!.getButton(AlertDialog.BUTTON_NEGATIVE)

        if (okbtn != null)
            okbtn.setTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark))
        if (noBtn != null)
            noBtn.setTextColor(ContextCompat.getColor(this, R.color.red))

    }


}
