/*
 * Runs the checkout screen: it gathers delivery date, time slot, address or pick-up, payment
 * method and promo code into CheckoutViewModel.params and submits them as an order. onCreate wires
 * LiveData observers and widget listeners so that changes to address, promo, order type or time
 * slot flow into updateOrderTotals, which recomputes delivery fees and redraws the price lines.
 * Delivery-time lists loaded by the view model open DeliveryTimesDialogFragment, whose choice
 * comes back through onDeliveryTimeSelected, while SelectDeliveryAddressFragment reports back
 * through onAddressSelected. checkOut runs a chain of guards in a fixed order before it fills
 * params and hands them to storeApi2.submitOrder with a SubmitOrderObserver.
 */
package com.galtevik.view

import a0.b.b.h
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.galtevik.common.base.AddressActivityCallback
import com.galtevik.common.base.observe
import com.galtevik.common.listener.AddressSelectionListener
import com.galtevik.common.listener.DeliveryTimeListener
import com.galtevik.common.model.Address
import com.galtevik.common.model.DeliveryTime
import com.galtevik.common.model.Product
import com.galtevik.common.model.User
import com.galtevik.common.model.db.SettingAppOP
import com.galtevik.common.util.formatPrice
import com.galtevik.elezaby.R
import com.galtevik.observer.CheckPromoObserver
import com.galtevik.observer.SubmitOrderObserver
import com.galtevik.view.fragment.ClickHandler
import com.galtevik.view.fragment.DeliveryTimesDialogFragment
import com.galtevik.view.fragment.SelectDeliveryAddressFragment
import com.galtevik.viewmodel.CheckoutViewModel
import d0.b.z_2
import e.h.a.c.p.b
import io.realm.RealmQuery
import kotlinx.android.synthetic.main.activity_check_out.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.math.max

/**
 * Serves as the listener for both fragments it creates, passing itself into their constructors.
 */
class CheckOutActivity : AddressActivityCallback(), DeliveryTimeListener, AddressSelectionListener {

    private lateinit var viewModel: CheckoutViewModel

    /**
     * Kept so checkOut skips building a new verification prompt while this one is still showing.
     */
    private var alertDialog: h? = null
    private var orderDialog: h? = null
    private lateinit var deliveryTimesDialogFragment: DeliveryTimesDialogFragment
    private lateinit var selectDeliveryAddressFragment: SelectDeliveryAddressFragment
    private var clickHandler: ClickHandler = ClickHandler()
    private lateinit var datePicker: DatePickerDialog
    /**
     * Locale.US keeps the digits ASCII; this format both normalises picked dates and supplies the
     * deliverydate parameter.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_out)

        deliveryTimesDialogFragment = DeliveryTimesDialogFragment(this)
        selectDeliveryAddressFragment = SelectDeliveryAddressFragment(this)

        viewModel = ViewModelProvider(this)[CheckoutViewModel::class.java]

        if (viewModel.getStore().orderNote == 1) {
            delivery_note.visibility = View.VISIBLE
        }

        // Today's date is built as text and sent through parse and format so that a one-digit
        // month or day gains a leading zero, e.g. month index 2 and day 5 come out as 03 and 05.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val d = "$year-${month + 1}-$day"
        viewModel.date = dateFormat.format(dateFormat.parse(d))
        datePickerTimeline.text = viewModel.date
        // A new date invalidates the chosen slot: the selection is cleared and the list emptied
        // before reloading, so the deliveryTimes observer opens the dialog only once a new
        // non-empty list arrives.
        datePicker = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year1, month1, dayOfMonth ->
            val date = "$year1-${month1 + 1}-$dayOfMonth"
            viewModel.date = dateFormat.format(dateFormat.parse(date))
            datePickerTimeline.text = viewModel.date
            viewModel.selectedDeliveryTime = null
            viewModel.deliveryTimes.value = ArrayList()
            viewModel.loadDeliveryTimes()
        }, year, month, day)
        // minDate is set before calendar is moved forward, so the picker allows today up to eight
        // days ahead; year, month and day were read before the move.
        datePicker.datePicker.minDate = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_YEAR, 8)
        datePicker.datePicker.maxDate = calendar.timeInMillis

        // A new address can change delivery fees when feesFrom is 2, so totals are recomputed.
        observe(this, viewModel.getSelectedAddress()) { updateOrderTotals() }

        viewModel.isLoading.observe(this, { clickHandler.displayProgress(it) })
        viewModel.message.observe(this, { clickHandler.displayMessage(it) })
        viewModel.messageId.observe(this, { clickHandler.displayMessage(it) })
        viewModel.promo.observe(this, { updateOrderTotals() })
        viewModel.navigateToOrdersScreen.observe(this, { clickHandler.navigateToOrderTracking(it) })
        viewModel.navigateToLoginScreen.observe(this, { clickHandler.navigateToLoginScreen(it) })
        // Every non-empty list posted, including the one loaded at the end of onCreate, opens the
        // slot dialog without a tap.
        viewModel.deliveryTimes.observe(this, { deliveryTimes ->
            if (!deliveryTimes.isNullOrEmpty()) {
                showDeliveryTimesDialog()
            }
        })

        back_btn.setOnClickListener { onBackPressed() }

        // The key is absent until the switch is first toggled; after that it holds "1" or "0".
        contact_request.setOnCheckedChangeListener { _, isChecked ->
            viewModel.params["contact_request"] = if (isChecked) "1" else "0"
        }
        // Only the checked event writes, and any button other than cash_btn maps to visa. Until a
        // button is checked the key is missing, which checkOut rejects.
        payment_methoud.addOnButtonCheckedListener { _, _, isChecked ->
            if (isChecked) {
                viewModel.params["payment_method"] = when (payment_methoud.checkedButtonId) {
                    R.id.cash_btn -> {
                        "cod"
                    }
                    else -> {
                        "visa"
                    }
                }
            }
        }

        select_address_btn.setOnClickListener {
            selectDeliveryAddressFragment.H(supportFragmentManager, "SelectDeliveryAddressFragment")
        }

        delivery_times_btn.setOnClickListener {
            // datePickerTimeline is filled in onCreate, so this guard only trips if its text has
            // been cleared.
            if (datePickerTimeline.text.isNullOrEmpty()) {
                c0.a.a.a.k(this, getString(R.string.chose_delivery_date), Toast.LENGTH_SHORT, true).show()
                return@setOnClickListener
            }

            showDeliveryTimesDialog()
        }

        // Pick-up forces cash, locks both payment buttons, hides the address section and totals
        // and shows the pick-up message; the other type restores them. Totals are recomputed on
        // every event, checked or not, since pick-up sets delivery fees to 0.
        order_type.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                if (checkedId == R.id.delivery_pick_up) {
                    // Checking cash_btn here also fires the payment listener above, so params gets
                    // cod.
                    payment_methoud.check(R.id.cash_btn)
                    cash_btn.isEnabled = false
                    card_btn.isEnabled = false
                    payment_methoud_title.isEnabled = false

                    layout_chose_delivery_address.visibility = View.GONE
                    order_total.visibility = View.GONE
                    pick_up_order_message.visibility = View.VISIBLE
                } else {
                    cash_btn.isEnabled = true
                    card_btn.isEnabled = true
                    pick_up_order_message.visibility = View.GONE
                    payment_methoud_title.isEnabled = true
                    layout_chose_delivery_address.visibility = View.VISIBLE
                    order_total.visibility = View.VISIBLE
                }
            }
            updateOrderTotals()
        }
        // Initial totals and the first slot load run after all observers are attached, so their
        // results reach the observers above.
        updateOrderTotals()
        viewModel.loadDeliveryTimes()

        // The pick-up message is only filled when a current branch is stored; otherwise it keeps
        // the layout text.
        val currentBrunch = SettingAppOP.getCurrentBrunch()
        if (currentBrunch != null) {
            val title = getString(R.string.order_pickup_message, currentBrunch.name)
            pick_up_order_message.text = title
        }
    }

    /**
     * Back is ignored while viewModel.order is non-null.
     */
    override fun onBackPressed() {
        if (viewModel.order == null)
            super.onBackPressed()
    }

    /**
     * Setting the LiveData triggers the address observer from onCreate, so totals follow the new
     * address.
     */
    override fun onAddressSelected(address: Address) {
        viewModel.getSelectedAddress().value = address
        if (selectDeliveryAddressFragment.isVisible)
            selectDeliveryAddressFragment.z()
    }

    /**
     * Addresses are reloaded every time the screen comes to the front, so ones added while it was
     * hidden appear.
     */
    override fun onResume() {
        super.onResume()

        viewModel.loadAddresses()
    }

    /**
     * Guards run in order and each one stops the submit: unverified user, an order already held,
     * missing address unless pick-up, blank date, no slot, no payment method. Only after all pass
     * are the request params filled.
     */
    fun checkOut(view: View) {
        o0.a.a.d.g("payment type " + viewModel.params["payment_method"])

        // Look up the logged-in user and require a verified mobile number
        viewModel.realm.e()
        if (RealmQuery(viewModel.realm, User::class.java).g() != null) {
            viewModel.realm.e()
            val user = RealmQuery(viewModel.realm, User::class.java).g()

            // A stored user with verified equal to 0 gets a prompt whose OK button opens
            // AuthActivity with auth_action 2; no stored user skips this check.
            if (user != null && user.verified == 0) {
                if (alertDialog != null && alertDialog!!.isShowing) return
                val builder = b(this@CheckOutActivity)
                builder.f(R.string.mobile_verivication)
                builder.c(R.string.veryfy_your_registration_number_to_checkout)
                builder.e(R.string.ok) { dialog1: DialogInterface, _: Int ->
                    val intent = Intent(this@CheckOutActivity, AuthActivity::class.java)
                    intent.putExtra("auth_action", 2)
                    startActivity(intent)
                    dialog1.dismiss()
                }

                alertDialog = builder.a()
                alertDialog!!.show()
                alertDialog?.d(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                    a0.h.c.a.b(
                        this@CheckOutActivity,
                        android.R.color.holo_blue_dark
                    )
                )

                return
            }
        }

        // With an order already held by the view model, the slot dialog is shown again instead of
        // submitting.
        if (viewModel.order != null) {
            showDeliveryTimesDialog()
            return
        }

        if ((order_type.checkedButtonId != R.id.delivery_pick_up) && viewModel.getSelectedAddress().value == null) {
            c0.a.a.a.k(this, getString(R.string.select_adress_or_pickup), Toast.LENGTH_SHORT, true)
                .show()
            return
        }

        if (viewModel.date.isBlank()) {
            c0.a.a.a.k(this, getString(R.string.chose_delivery_date), Toast.LENGTH_SHORT, true)
                .show()
            return
        }

        // The slot dialog is reopened alongside the notice; it stays closed if no slots are
        // loaded.
        if (viewModel.selectedDeliveryTime == null) {
            showDeliveryTimesDialog()
            c0.a.a.a.k(this, getString(R.string.chose_delivery_time), Toast.LENGTH_SHORT, true)
                .show()
            return
        }

        if (!viewModel.params.containsKey("payment_method")) {
            c0.a.a.a.k(
                this,
                getString(R.string.please_select_your_payment_method),
                Toast.LENGTH_SHORT,
                true
            )
                .show()
            return
        }

        viewModel.params["customer_comment"] = customer_comment.text.toString()
        // Pick-up orders may have no address, so address_id falls back to an empty string.
        viewModel.params["address_id"] = (viewModel.getSelectedAddress().value as Address?)?.id ?: ""
        viewModel.params["subtotal"] = viewModel.productsTotal.toString()
        // Products plus delivery fees minus discount, e.g. 300 + 20 - 50 = 270.
        viewModel.params["total"] =
            (viewModel.productsTotal + viewModel.subtotalAmount - viewModel.totalAmount).toString()
        viewModel.params["deliveryfees"] = viewModel.subtotalAmount.toString()
        viewModel.params["deliverydate"] = viewModel.date
        viewModel.params["deliverytimeid"] = (viewModel.selectedDeliveryTime?.id ?: 0).toString()
        // storeId from the view model wins; otherwise the current store's id is used as text.
        viewModel.params["related_store_id"] =
            viewModel.storeId ?: "${viewModel.getStore().id}"
        viewModel.params["promo"] = "${viewModel.promo.value?.promo}"

        val products = viewModel.products

        // Each product's newPrice is set before sending: a promo code subtracts promo_amount from
        // price, then an offer of type 6 overrides that with a percentage off, e.g. price 200 at
        // 15 gives 200 × 85 / 100 = 170. Products matching neither keep their newPrice.
        for (product in products) {
            if (!product.promo_code.isNullOrBlank()) {
                product.newPrice = product.price!! - product.promo_amount
            }
            product.offer?.type?.let { offerType ->
                if (offerType == 6) {
                    product.newPrice =
                        product.price!! * (100.0 - product.offer?.percentage!!) / 100.0
                }
            }
        }

        viewModel.params["cart"] = products

        o0.a.a.d.g("Cart " + viewModel.params)

        // isLoading is raised before the request; the same SubmitOrderObserver is also handed to
        // viewModel.disposables.
        viewModel.isLoading.value = true
        val observer = SubmitOrderObserver(viewModel)
        viewModel.storeApi2.submitOrder(viewModel.params)
            .a(d0.a.q.b.a.a())
            .e(d0.a.w.a.b)
            .c(observer)
        viewModel.disposables.c(observer)
    }

    /**
     * An empty field sets an error on the input and sends nothing; otherwise only the code goes in
     * the request, and CheckPromoObserver handles the reply through the view model, whose promo
     * LiveData drives updateOrderTotals.
     */
    fun checkPromo(view: View) {
        if (promo_input.text.toString()
                .isEmpty()
        ) {
            promo_input.error = getString(R.string.please_enter_promo)
            return
        }
        val promo = promo_input.text.toString()
        viewModel.isLoading.value = true
        val params = HashMap<String, String>()
        params["promo"] = promo
        val observer = CheckPromoObserver(viewModel)
        viewModel.storeApi2.checkPromoCode(params)
            .a(d0.a.w.a.c)
            .e(d0.a.w.a.b)
            .c(observer)
        viewModel.disposables.c(observer)
    }

    /**
     * A null choice is ignored.
     */
    override fun onDeliveryTimeSelected(d: DeliveryTime?) {
        if (d == null) return

        o0.a.a.d.g(
            "store name : %s ===> %s ===> %s",
            d.store_name,
            d.store_id,
            viewModel.getStore().id
        )
        // For pick-up, a slot from another store raises a prompt: No dismisses it and reopens the
        // slot dialog, Yes only dismisses. Either way the code below applies the chosen slot at
        // once, since show does not wait for an answer.
        if (order_type.checkedButtonId == R.id.delivery_pick_up) {
            if (viewModel.getStore().id != d.store_id) {
                val storeName = d.store_name
                val builder = b(this@CheckOutActivity)
                builder.f(R.string.redir_order)
                builder.a_4.f = getString(R.string.order_change_to, storeName)
                builder.e(
                    R.string.yes
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                builder.d(R.string.no) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    showDeliveryTimesDialog()
                }
                builder.a_4.k = false
                val dialog = builder.a()
                dialog.show()
                val forwardButton = dialog.d(DialogInterface.BUTTON_POSITIVE)
                forwardButton?.setTextColor(
                    a0.h.c.a.b(
                        this@CheckOutActivity,
                        android.R.color.holo_blue_dark
                    )
                )
                val notYetButton = dialog.d(DialogInterface.BUTTON_NEGATIVE)
                notYetButton?.setTextColor(a0.h.c.a.b(this@CheckOutActivity, R.color.red))
            }
        }

        // Totals are recomputed because feesFrom 1 takes delivery fees from the slot.
        delivery_times_btn.text = d.fromToTime
        viewModel.selectedDeliveryTime = d
        updateOrderTotals()
    }

    fun showDateDialog(view: View) {
        // Guarded so a tap before setup, or while the picker is already open, does nothing.
        if (::datePicker.isInitialized && !datePicker.isShowing) datePicker.show()
    }

    /**
     * Nothing opens when no slots are loaded. The dialog gets the list and the id of the current
     * slot, or -1 when none is chosen.
     */
    fun showDeliveryTimesDialog() {
        if (viewModel.deliveryTimes.value.isNullOrEmpty())
            return

        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "delivery_times",
            viewModel.deliveryTimes.value as ArrayList<DeliveryTime>
        )
        bundle.putInt("previous_selected_time", viewModel.selectedDeliveryTime?.id ?: -1)
        deliveryTimesDialogFragment.arguments = bundle
        deliveryTimesDialogFragment.H(supportFragmentManager, "deliveryTimesDialogFragment")
    }

    /**
     * Called from the address, promo and order-type observers, from onDeliveryTimeSelected and at
     * the end of setup, so it must be cheap to repeat.
     */
    @SuppressLint("SetTextI18n")
    fun updateOrderTotals() {
        val code = SettingAppOP.getLastPromoCode()
        // A stored promo code locks the input to that code and hides the check button, so it
        // cannot be changed from this screen.
        if (!code.isNullOrBlank()) {
            check_promotion_btn.visibility = View.GONE
            promo_input.isEnabled = false
            promo_input.alpha = 0.7f
            promo_input.text.clear()
            promo_input.text.append(code)
            // Product of the current store that carries the last used promo code
            val promoProduct = z_2.Z().use { realm ->
                realm.e()
                val query = RealmQuery(realm, Product::class.java)
                query.c("store_id", viewModel.getStore().id)
                query.d("promo_code", SettingAppOP.getLastPromoCode())
                query.h("count", 0)
                val product = query.g()
                if (product != null) realm.T(product) else null
            }
            // Without a matching product the message keeps its previous visibility and text.
            promoProduct?.let { product ->
                product_promo_message.visibility = View.VISIBLE
                product_promo_message.text = getString(
                    R.string.disscout_on_product_message,
                    "${product.promo_amount}",
                    product.name
                )
            }
        }

        /* The delivery fees depend on the store's feesFrom field:
         * 1 => fees of the selected delivery time
         * 2 => fees of the selected delivery address
         * 3 => shipping fees of the store
         */

        if (order_type.checkedButtonId == R.id.delivery_pick_up) {
            // Pick-up always has zero delivery fees. For delivery, a feesFrom value outside 1 to 3
            // leaves subtotalAmount at whatever it held before.
            viewModel.subtotalAmount = 0.0
        } else {
            when (viewModel.getStore().feesFrom) {
                1 -> {
                    viewModel.subtotalAmount = viewModel.selectedDeliveryTime?.fees ?: 0.0
                }
                2 -> {
                    viewModel.subtotalAmount =
                        (viewModel.getSelectedAddress().value as Address?)?.fees ?: 0.0
                }
                3 -> {
                    viewModel.subtotalAmount = viewModel.getStore().shippingFees ?: 0.0
                }
            }
        }


        // subtotalAmount holds the delivery fees and totalAmount the discount; the shown total is
        // floored at 0, e.g. products 100, fees 10 and discount 150 show 0.
        delivery_fees.text = getString(R.string.le, formatPrice(viewModel.subtotalAmount))
        discount.text = getString(R.string.le, formatPrice(viewModel.totalAmount))
        Subtotal_value.text = getString(R.string.le, formatPrice(viewModel.productsTotal))
        total.text = getString(
            R.string.le,
            formatPrice(max(0.0, viewModel.productsTotal + viewModel.subtotalAmount - viewModel.totalAmount))
        )
    }

    companion object {
        const val initialValue = 0
    }

}
