/*
 * Shows one product in detail and lets the user put it in the cart as whole packs or as sub-units,
 * with offer, promo-code and stock handling. The product comes either as JSON in the host intent
 * or, when ProductActivity carries a product id, from a server reload that runs after the branch
 * chooser returns OK. Both paths end in bindProductDetails, which fills the views, watches the
 * stored cart copy in Realm and loads related products. It shares ProductViewModel with its
 * activity, whose LiveData carries loading flags, the cart count, related products, favourite
 * results and server messages back into the views. Click, unit-toggle and adapter callbacks all
 * read and change viewModel.currentProduct, so they are attached only once bindProductDetails has
 * a product.
 */
package com.galtevik.view.ui.product

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galtevik.common.base.observeLiveData
import com.galtevik.common.listener.OfferListener
import com.galtevik.common.listener.ProductListener
import com.galtevik.common.model.Product
import com.galtevik.common.model.db.SettingAppOP
import com.galtevik.common.utils.GlideApp
import com.galtevik.common.utils.PriceFormatter
import com.galtevik.elezaby.R
import com.galtevik.network.request.ProductRequest
import com.galtevik.view.ChoseBrunchActivity
import com.galtevik.view.ImageDetailsActivity
import com.galtevik.view.ProductActivity
import com.galtevik.view.adapter.product.OfferAdapter
import com.galtevik.view.adapter.product.ProductAdapter
import com.galtevik.view.auth.AuthDialog
import com.galtevik.viewmodel.ProductViewModel
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import io.reactivex.observers.DisposableSingleObserver
import io.realm.Realm
import javax.inject.Inject
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.android.synthetic.main.fragment_product_over_view.view.*
import android.content.DialogInterface
import app.core.ui.product.ProductOverviewFactory

class ProductOverViewFragment : BaseFragment(), ProductListener, View.OnClickListener,
        MaterialButtonToggleGroup.OnButtonCheckedListener, OfferListener {

    companion object {

        /**
         * Shared dialog click listener that does nothing but close the dialog it is attached to.
         */
        val DismissListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }
        /**
         * Lambda that builds a new ProductOverviewFactory on every call rather than holding one
         * instance.
         */
        val Factory = {
            ProductOverviewFactory()
        }
        const val REQUEST_CODE = 0

        /**
         * Re-fetches the product by id and promo code and posts the response to
         * productResponseState, whose observer in onViewCreated stores it as currentProduct and
         * rebinds the screen. It does nothing unless the fragment sits in a ProductActivity whose
         * productArg.id is not -1, so products opened from JSON are not reloaded here. Both id and
         * code are turned into strings before the call.
         */
        fun reloadProduct(productOverViewFragment: ProductOverViewFragment) {
            if (productOverViewFragment.activity is ProductActivity) {
                (productOverViewFragment.activity as ProductActivity).apply {
                    if (productArg.id != -1) {
                        val viewModel = productOverViewFragment.viewModel
                        viewModel.request(
                                viewModel.apiService.getProductById(
                                        productArg.id.toString(),
                                        productArg.code.toString()
                                ),
                                viewModel.productResponseState
                        )
                    }

                }
            }
        }
    }

    /**
     * Inflated layout, assigned in onCreateView; every synthetic view lookup goes through it, so
     * nothing may read it before that call.
     */
    lateinit var rootView: View
    /**
     * Taken from the activity scope in onViewCreated, so this fragment and its host activity share
     * one ProductViewModel and one currentProduct.
     */
    lateinit var viewModel: ProductViewModel
     private lateinit var productAdapter: ProductAdapter
     /**
      * Created only in bindProductDetails, and only for offer types 4 and 5; code that can also
      * run for other products checks this::offerAdapter.isInitialized first.
      */
     lateinit var offerAdapter: OfferAdapter
    @Inject
    lateinit var gson: Gson
    /**
     * A single AuthDialog, created on first use; the favourite button reuses it and checks
     * isVisible so it is not shown twice.
     */
    private val authDialog = lazy { AuthDialog() }

    /**
     * Registered as a field initializer because AndroidX requires result callbacks to be
     * registered before the fragment is created. It handles the branch chooser: any result other
     * than RESULT_OK, including backing out, relaunches the app from its launch intent, while
     * RESULT_OK reloads the product.
     */
    private val resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // Restart the app from its launcher entry
            val intent = activity?.baseContext!!.packageManager.getLaunchIntentForPackage(
                    activity?.baseContext!!.packageName
            )!!
            // CLEAR_TASK only takes effect together with NEW_TASK; with both set, the existing
            // task is wiped and the launcher activity starts alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            reloadProduct(this)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_product_over_view, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
                ViewModelProvider(requireActivity()).get(ProductViewModel::class.java)
        // Adapter for the related-products list; this fragment is passed as both listener
        // arguments.
        productAdapter = ProductAdapter(viewModel, this, this)
        rootView.related_product_rec.adapter = productAdapter

        // Every observer below is registered only inside this check, so under any other host
        // activity no product is bound and no LiveData is observed.
        if (activity is ProductActivity) {
            val productActivity = activity as ProductActivity
            // With a product id, the data has to come from the server: the branch chooser opens
            // first and its OK result triggers reloadProduct. A non-null promo code from the
            // arguments is saved through SettingAppOP.setPromoCode.
            if (productActivity.productArg.id != -1) {
                openBranchChooser()
                productActivity.productArg.code?.let { SettingAppOP.setPromoCode(it) }
            } else {
                // Without an id, the product is decoded from the "product" JSON extra, the key
                // that onProductClick and onAddProduct write; a missing extra leaves
                // currentProduct untouched and nothing is bound.
                activity?.intent?.getStringExtra("product")?.let {
                    viewModel.currentProduct =
                            gson.fromJson(
                                    it,
                                    Product::class.java
                            )
                    bindProductDetails()
                }
            }
            // booleanState carries the result of the favourite call. Whether it is true or false,
            // the icon is redrawn from currentProduct.favourite, which only the success path
            // changes.
            observeLiveData(
                    this@ProductOverViewFragment,
                    viewModel.booleanState,
                    Observer { updateFavouriteIcon() }
            )
            // The related list is hidden while related products load and shown again when loading
            // ends.
            viewModel.loading().observe(viewLifecycleOwner, Observer<Boolean> {
                rootView.related_product_rec.visibility = if (it) View.GONE else View.VISIBLE
            })
            // completeLoad, startLoad and isLoading all write the add button's enabled flag, so
            // whichever posts last decides its state.
            viewModel.completeLoad().observe(viewLifecycleOwner, Observer<Boolean> {
                rootView.add_to_cart_btn.isEnabled = true
            })
            viewModel.startLoad().observe(viewLifecycleOwner, Observer<Boolean> {
                rootView.add_to_cart_btn.isEnabled = false
            })
            // Each related-products response is appended to the adapter, not swapped in.
            viewModel.productsData.observe(
                    viewLifecycleOwner,
                    Observer<ProductRequest> { productAdapter.add(it) }
            )
            // productData is posted by the Realm watcher in bindProductDetails, so the counter
            // shows the cart count of the current product and follows every stored change.
            viewModel.productData.observe(
                    viewLifecycleOwner,
                    Observer<Product> { rootView.counter.text = it.count.toString() }
            )
            viewModel.isLoading.observe(
                    viewLifecycleOwner,
                    Observer<Boolean> { rootView.add_to_cart_btn.isEnabled = !it }
            )
            // stringResponseState receives server text, such as the reply to an inquiry sent from
            // showInquiryDialog, and each value is shown as a short toast.
            viewModel.stringResponseState.observe(
                    viewLifecycleOwner,
                    Observer<String> { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            )
            // Result of reloadProduct: it replaces currentProduct and rebinds, so every reload
            // runs bindProductDetails in full again.
            observeLiveData(
                    this@ProductOverViewFragment,
                    viewModel.productResponseState,
                    Observer<Product> {
                        viewModel.currentProduct = it
                        bindProductDetails()
                    }
            )
        }
    }

    /**
     * Fills the screen from currentProduct and starts its background work; with no current
     * product, the activity is sent back instead. The order matters: updatePriceViews runs before
     * the out-of-stock block, so the out-of-stock text and hidden prices win over offer labels.
     */
    fun bindProductDetails() {
        if (viewModel.currentProduct != null) {
            // Offer types 4 and 5 come with extra offer items. adapterVisibleItemNumber is set
            // from currentProduct.count, which must be non-null at this point.
            if (viewModel.currentProduct?.offer?.type.let { it in arrayOf(5, 4) }) {
                offerAdapter = OfferAdapter(this, viewModel.currentProduct)
                offerAdapter.adapterVisibleItemNumber = viewModel.currentProduct?.count!!
                rootView.product_related_offer_rec.adapter = this.offerAdapter
                rootView.offer_short_message.text = viewModel.currentProduct?.offer?.shortName
                rootView.offer_product_card.visibility = View.VISIBLE
                rootView.offer_hint.visibility = View.VISIBLE
                rootView.offer_short_message.visibility = View.VISIBLE
                // Only a non-null related_offer_product is added to the offer list.
                if (viewModel.currentProduct?.related_offer_product != null)
                    offerAdapter.add(viewModel.currentProduct?.related_offer_product!!)
            }

            // Watch the stored copy of this product for the current store
            val storedProduct = viewModel.currentProduct!!
            // initRealm has to run before viewModel.realm is queried below.
            viewModel.initRealm()
            // storedProduct is currentProduct itself, so setting count changes the shown product.
            // The query matches the current store and this product id, and the isLoaded filter
            // skips the empty first emission of an async Realm query. When no row is stored, count
            // becomes 0 and the counter reads "0"; later Realm changes keep re-posting while the
            // subscription lives in disposables.
            viewModel.disposables.add(
                    viewModel.realm.where(Product::class.java)
                            .equalTo("store_id", viewModel.currentStore().id)
                            .equalTo("id", storedProduct.id)
                            .findAllAsync()
                            .asFlowable()
                            .filter { it.isLoaded }
                            .subscribe({ results ->
                                storedProduct.count = results.firstOrNull()?.count ?: 0
                                viewModel.productData.postValue(storedProduct)
                            }, {
                                // On error, only isLoading is set to false, which re-enables the
                                // add button through its observer.
                                viewModel.isLoading.postValue(false)
                            })
            )

            // Load the related products
            val relatedProduct = viewModel.currentProduct!!
            // Setting loading to true hides the related list; both success and error set it back
            // to false, so the list reappears even when the request fails.
            viewModel.loading().postValue(true)
            // The request body is a single product_id entry, and the product id must be non-null
            // here.
            val map = HashMap<String, Int>()
            map["product_id"] = relatedProduct.id!!
            viewModel.disposables.add(
                    viewModel.productService.getRelatedProduct(map)
                            .subscribeOn(d0.a.w.a.c)
                            .observeOn(d0.a.w.a.b)
                            .subscribeWith(object : DisposableSingleObserver<ProductRequest>() {
                                override fun onSuccess(response: ProductRequest) {
                                    viewModel.loading().postValue(false)
                                    viewModel.productsData.postValue(response)
                                }

                                override fun onError(e: Throwable) {
                                    viewModel.loading().postValue(false)
                                }
                            })
            )

            // Loads the product image into product_image, with the placeholder drawable shown both
            // while loading and on failure.
            GlideApp.with(rootView).load("http://images.shop.example/files/" + viewModel.currentProduct!!.image)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Both callbacks start the postponed enter transition, so the screen does
                        // not stay waiting whether the image loads or not. Returning false lets
                        // Glide still place the drawable, or the error placeholder, into the view.
                        activity?.supportStartPostponedEnterTransition()
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        activity?.supportStartPostponedEnterTransition()
                        return false
                    }
                })
                .into(
                    rootView.product_image
                )
            rootView.product_name.text = viewModel.currentProduct!!.name
            // A missing rating shows as 5 stars.
            rootView.product_rating.rating = viewModel.currentProduct?.rate ?: 5F
            // Badge precedence: an offer's shortName comes first. Without an offer, short_name is
            // used and then promo_code, and the promo title overwrites short_name when both exist.
            if (viewModel.currentProduct!!.offer != null) {
                rootView.offer_short_name.visibility = View.VISIBLE
                rootView.offer_short_name.text = viewModel.currentProduct!!.offer?.shortName
                rootView.offer_short_name.background = requireActivity().getDrawable(R.drawable.offer_bg)
            } else {
                if (!viewModel.currentProduct!!.short_name.isNullOrEmpty()) {
                    rootView.offer_short_name.visibility = View.VISIBLE
                    rootView.offer_short_name.text = viewModel.currentProduct!!.short_name
                    rootView.offer_short_name.background = requireActivity().getDrawable(R.drawable.offer_bg)
                }
                if (!viewModel.currentProduct?.promo_code.isNullOrBlank()) {
                    rootView.offer_short_name.visibility = View.VISIBLE

                    rootView.offer_short_name.text = getString(R.string.promo_code_title, viewModel.currentProduct!!.promo_code)
                    rootView.offer_short_name.background = requireActivity().getDrawable(R.drawable.offer_bg)
                }
            }
            // This must follow the badge code, because updatePriceViews replaces offer_short_name
            // text with the discount percent for in-stock offers of type 1 or 6.
            updateFavouriteIcon()
            updatePriceViews()
            // Listeners are attached only here, after currentProduct is known, because every
            // handler dereferences it.
            rootView.expand_view_btn.setOnClickListener(this)
            rootView.plus_btn.setOnClickListener(this)
            rootView.add_to_cart_btn.setOnClickListener(this)
            rootView.minus_btn.setOnClickListener(this)
            rootView.product_image.setOnClickListener(this)
            rootView.medicien_type.addOnButtonCheckedListener(this)
            rootView.fav_btn.setOnClickListener(this)
            viewModel.currentProduct?.apply {
                // A null or zero stock shows the out-of-stock badge with outofstock_bg and hides
                // both price views, overriding whatever the badge and price code set above.
                if (stock == null || stock == 0) {
                    rootView.offer_short_name.text = getString(R.string.out_off_stock)
                    rootView.offer_short_name.visibility = View.VISIBLE
                    rootView.product_price.visibility = View.GONE
                    rootView.price.visibility = View.GONE
                    rootView.offer_short_name.background =
                            requireActivity().getDrawable(R.drawable.outofstock_bg)
                }
            }
        } else {
            // With no product there is nothing to show, so the activity is asked to go back.
            activity?.onBackPressed()

        }

    }

    override fun onVisibleItemsChanged(first: Int, last: Int) {

    }

    /**
     * Opens a new ProductActivity for a related product and passes it as JSON under "product", the
     * key that onViewCreated reads in its JSON branch.
     */
    override fun onProductClick(product: Product) {
        startActivity(Intent(activity, ProductActivity::class.java).putExtra("product", gson.toJson(product)))
    }

    /**
     * Launches branch selection with SELECT_BRUNCH set to true; the outcome arrives in
     * resultLauncher.
     */
    fun openBranchChooser() {
        resultLauncher.launch(
                Intent(activity, ChoseBrunchActivity::class.java).putExtra(
                        "SELECT_BRUNCH",
                        true
                )
        )
    }

    /**
     * Only a favourite value of 1 shows the active icon; 0, null or any other value shows the
     * inactive one.
     */
    fun updateFavouriteIcon() {
        rootView.findViewById<ImageView>(R.id.fav_btn)
                .setImageResource(
                        if (viewModel.currentProduct?.favourite == 1) R.drawable.active_favourite else R.drawable.in_active_favourite
                    )
    }

    /**
     * Yes/no dialog offered when a product has zero stock. Yes sends the product_id to
     * submitProductInquiry, and the server reply goes to stringResponseState, where the observer
     * in onViewCreated shows it as a toast.
     */
    fun showInquiryDialog(product: Product) {
        val builder = MaterialAlertDialogBuilder(requireActivity()).apply {
            setTitle(
                    getString(
                            R.string.inquiry,
                            product.name
                    )
            )
            setMessage(getString(R.string.inquiry_message))
            setPositiveButton(
                R.string.yes
            ) { dialog, _ ->
                val model = viewModel
                val productId = product.id!!
                val map = HashMap<String, Any>()
                map["product_id"] = productId
                o0.a.a.d.g("product id %s", productId)
                model.request(model.apiService.submitProductInquiry(map), model.stringResponseState)
                dialog?.dismiss()
            }
            setNegativeButton(
                    R.string.no
            ) { dialog, _ -> dialog?.dismiss() }
            // The dialog is not cancelable, so back presses and outside taps do not close it; only
            // Yes or No do.
            setCancelable(false)
        }
        val dialog = builder.create()
        dialog.show()
        // The dialog buttons exist only after show(), so their colours are set afterwards, and
        // getButton is null-checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        android.R.color.holo_blue_dark
                    )
                )

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                ?.setTextColor(
                        ContextCompat.getColor(
                                requireActivity(),
                                R.color.red
                        )
                )
    }

    /**
     * One handler serves every view bound in bindProductDetails, dispatched by view id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Plus and add-to-cart share one path. A stock of exactly 0 opens the inquiry dialog,
            // while a null or positive stock goes on. A non-blank promo code on the product is
            // saved before the item is added.
            R.id.plus_btn, R.id.add_to_cart_btn -> {
                if (viewModel.currentProduct?.stock != 0) {
                    viewModel.currentProduct?.promo_code?.let {
                        if (!(it.isBlank())) { SettingAppOP.setPromoCode(it) }
                    }
                    // The unit comes from the toggle: box_type_2 adds a sub-unit (unit 0) and
                    // box_type_1 adds a whole pack (unit 1). With no button checked, nothing is
                    // added.
                    when (rootView.medicien_type.checkedButtonId) {
                        R.id.box_type_2 -> {
                            // The sub-unit cap is stock times int_conv, compared with the number
                            // shown in the counter. For example, with stock 3 and int_conv 10,
                            // adding stops once the counter reads 30.
                            val counter = rootView.counter.text.toString().toDouble()
                            if (counter == viewModel.currentProduct?.stock?.toDouble()!! * viewModel.currentProduct?.int_conv?.toDouble()!!) {
                                c0.a.a.a.e(requireActivity(), R.string.max_order_stock, 0).show()
                                return
                            }
                            viewModel.addProduct(0, viewModel.currentProduct!!)
                        }
                        R.id.box_type_1 -> {
                            // For offers of type 4 or 5, offer items that are the same product
                            // also count against stock. For example, a cart count of 3 plus two
                            // matching offer items against a stock of 5 gives 5 ≥ 5, so nothing is
                            // added.
                            if (viewModel.currentProduct?.offer?.type.let { it in arrayOf(
                                    5,
                                    4
                                ) }) {
                                var addedOfferProductSize = this.offerAdapter.data.filter {
                                    it.id == viewModel.currentProduct?.id!!
                                }.map {
                                    it.count
                                }.sum()
                                if (viewModel.currentProduct?.count!!.plus(addedOfferProductSize) >=
                                        viewModel.currentProduct?.stock!!) {
                                    c0.a.a.a.e(requireActivity(), R.string.max_order_stock, 0).show()
                                    o0.a.a.d.g("there 2")
                                    return
                                }
                            }

                            // Plain whole-pack cap: with count 4 and stock 4, no further pack is
                            // added.
                            if (viewModel.currentProduct?.count?.toDouble() == viewModel.currentProduct?.stock?.toDouble()) {
                                o0.a.a.d.g("there 3")
                                c0.a.a.a.e(requireActivity(), R.string.max_order_stock, 0).show()
                                return
                            }
                            o0.a.a.d.g("there 4")
                            viewModel.addProduct(1, viewModel.currentProduct!!)
                            return
                        }
                    }
                } else {
                    // Reached only when stock is exactly 0; the user is asked whether to send an
                    // inquiry instead.
                    showInquiryDialog(viewModel.currentProduct!!)
                }
            }
            // Removes one item of the unit selected on the toggle; with neither button checked,
            // nothing happens.
            R.id.minus_btn -> {
                when (rootView.medicien_type.checkedButtonId) {
                    R.id.box_type_1 -> viewModel.reduceProduct(1, viewModel.currentProduct!!)

                    R.id.box_type_2 -> viewModel.reduceProduct(0, viewModel.currentProduct!!)

                    else -> {

                    }
                }
            }
            // Opens the full-image screen with the product as JSON and slides it up over this one.
            R.id.product_image -> {
                startActivity(
                        Intent(requireContext(), ImageDetailsActivity::class.java).putExtra(
                                "product",
                                gson.toJson(
                                        viewModel.currentProduct
                                )
                        )
                )
                activity?.overridePendingTransition(
                        R.anim.slide_up_info,
                        R.anim.no_change
                )
            }
            // Toggling a favourite needs a logged-in user; otherwise the shared AuthDialog opens.
            // The new status is the opposite of the current one (1 becomes 0, anything else
            // becomes 1), and it is written to the product only after the server accepts it.
            R.id.fav_btn -> {
                if (viewModel.isLoggedIn()) {
                    viewModel.currentProduct?.apply {
                        id?.let {
                            val status = if (viewModel.currentProduct?.favourite == 1) 0 else 1
                            val map = HashMap<String, Any>()
                            map["product_id"] = it
                            map["status"] = status
                            viewModel.disposables.add(
                                    viewModel.apiService.setFavourite(map)
                                            .subscribeOn(d0.a.w.a.c)
                                            .observeOn(d0.a.w.a.b)
                                            .subscribe({
                                                favourite = status
                                                // booleanState triggers updateFavouriteIcon through
                                                // the observer in onViewCreated; the false posted on
                                                // error redraws the unchanged icon.
                                                viewModel.booleanState.postValue(true)
                                            }, {
                                                viewModel.booleanState.postValue(false)
                                            })
                            )
                        }
                    }
                } else {
                    if (!authDialog.value.isVisible) {
                        authDialog.value.show(
                                requireActivity().supportFragmentManager,
                                "authDialog"
                        )
                    }
                }
            }
            // Collapses or expands the offer list and turns the arrow around its centre: from 0°
            // to 180° when collapsing and from 180° back to 0° when expanding.
            R.id.expand_view_btn -> {
                var anim: RotateAnimation? = null
                if (rootView.product_related_offer_rec.visibility == View.VISIBLE) {
                    rootView.product_related_offer_rec.visibility = View.GONE
                    anim = RotateAnimation(
                            0F,
                            180F,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                    )
                } else {
                    rootView.product_related_offer_rec.visibility = View.VISIBLE
                    anim = RotateAnimation(
                            180F,
                            0F,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                    )
                }


                anim.duration = 500
                anim.repeatCount = 0
                // fillAfter keeps the arrow at its end angle once the 500 ms animation ends, so
                // its direction matches the list state.
                anim.fillAfter = true
                rootView.expand_view_btn.startAnimation(anim)


            }
        }
    }

    // box_type_1 shows and stores the whole-pack price (unit 1). box_type_2 shows the price per
    // sub-unit (unit 0). Only the button being checked counts; the group also reports the one
    // it unchecks.
    override fun onButtonChecked(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
        // Nothing is done before a product is bound or for the unchecked side of the switch.
        if (viewModel.currentProduct != null && isChecked) {
            when (checkedId) {
                R.id.box_type_1 -> {
                    rootView.product_price.text =
                            getString(
                                    R.string.le,
                                    if (viewModel.currentProduct?.price == null) {
                                        String.format(
                                                "%.2f",
                                                0.0
                                        )
                                    } else {
                                        // The whole-pack price is printed with two decimals only
                                        // when it has a non-zero cents part, and the cents are
                                        // truncated, not rounded. For example, 12.5 gives "12.50",
                                        // 12.499 gives "12.49", 12.004 gives "12" and 12.0 gives
                                        // "12"; a null price gives "0.00".
                                        if (BigDecimal(viewModel.currentProduct?.price!!.toString()).remainder(BigDecimal.ONE).movePointRight(2).toInt() > 0) {
                                            String.format(
                                                    "%.2f",
                                                    BigDecimal(viewModel.currentProduct?.price!!.toString()).setScale(2, RoundingMode.DOWN).toDouble()
                                            )
                                        } else {
                                            String.format(
                                                    "%.0f",
                                                    viewModel.currentProduct?.price!!
                                            )
                                        }
                                    }
                            )
                    val product = viewModel.currentProduct!!
                    // The chosen unit is saved on the stored product in a background Realm
                    // transaction. The product is captured first, so the transaction does not read
                    // currentProduct later; errors are passed to o0.a.a.d.b.
                    viewModel.realm.executeTransactionAsync(
                            Realm.Transaction { realm -> viewModel.changeUnit(realm, product, 1) },
                            Realm.Transaction.OnSuccess { },
                            Realm.Transaction.OnError { o0.a.a.d.b(it) }
                    )
                }
                R.id.box_type_2 -> {
                    viewModel.currentProduct?.apply {
                        // The sub-unit price is price divided by int_conv, formatted by the same
                        // rule: 30 / 4 = 7.5 gives "7.50", and 30 / 3 = 10 gives "10". Both values
                        // must be non-null.
                        rootView.product_price.text =
                                getString(
                                        R.string.le,
                                        if ((price!! / int_conv!!).toBigDecimal().remainder(BigDecimal.ONE).movePointRight(2).toInt() > 0) {
                                            String.format(
                                                    "%.2f",
                                                    (price!! / int_conv!!).toBigDecimal().setScale(2, RoundingMode.DOWN).toDouble()
                                            )
                                        } else {
                                            String.format("%.0f", price!! / int_conv!!)
                                        }
                                )

                    }
                    val product = viewModel.currentProduct!!
                    viewModel.realm.executeTransactionAsync(
                            Realm.Transaction { realm -> viewModel.changeUnit(realm, product, 0) },
                            Realm.Transaction.OnSuccess { },
                            Realm.Transaction.OnError { o0.a.a.d.b(it) }
                    )
                }
            }
        }
    }

    /**
     * Sets product_price, the struck-through original price and the discount badge. Offer types 1
     * and 6 win over a promo code, and a promo code wins over the plain price. Exceptions in that
     * part, such as from a missing price, are caught and passed to o0.a.a.d.b, leaving earlier
     * text in place. Products sold in sub-units then get the unit toggle.
     */
    @SuppressLint("SetTextI18n")
    fun updatePriceViews() {
        val product = viewModel.currentProduct ?: return
        try {
            val type = product.offer?.type
            if (type != null && type in arrayOf(1, 6)) {
                when (product.offer?.type) {
                    // Type 1 carries a fixed offer price, and the badge shows the percentage
                    // saved. For example, price 200 and offer price 150 give (200 − 150) / 200 ×
                    // 100 = 25.
                    1 -> {
                        rootView.product_price.text =
                                getString(R.string.le, PriceFormatter.format(product.offer?.price))
                        // The discount badge text is set only when stock is above zero.
                        if (product.stock != null && product.stock!! > 0) {
                            rootView.offer_short_name.text =
                                    getString(
                                            R.string.off,
                                            PriceFormatter.format(
                                                    (product.price!! - product.offer?.price!!)
                                                            / product.price!! * 100
                                            )
                                        )
                        }
                    }
                    // Type 6 carries a percentage. For example, price 200 and percentage 10 give
                    // (100 − 10) × 200 / 100 = 180, and the badge shows 10.
                    6 -> {
                        rootView.product_price.text =
                                getString(
                                        R.string.le,
                                        PriceFormatter.format(
                                                (100 - product.offer!!.percentage!!)
                                                        * product.price!!
                                                        / 100
                                        )
                                )
                        if (product.stock != null && product.stock!! > 0) {
                            rootView.offer_short_name.text =
                                    getString(
                                            R.string.off,
                                            PriceFormatter.format(
                                                    product.offer!!
                                                            .percentage!!
                                            )
                                    )
                        }
                    }
                }

                // The original price, formatted by the two-decimal rule, is shown next to the
                // offer price.
                rootView.price.text = getString(
                        R.string.le,
                        if (product.price == null) {
                            String.format("%.2f", 0.0)
                        } else {
                            if (BigDecimal(product.price!!.toString()).remainder(BigDecimal.ONE).movePointRight(2).toInt() > 0) {
                                String.format("%.2f", BigDecimal(product.price!!.toString()).setScale(2, RoundingMode.DOWN).toDouble())
                            } else {
                                String.format("%.0f", product.price!!)
                            }
                        }
                )

                // Using or adds the strike-through flag while keeping the paint flags already set.
                rootView.price.paintFlags = rootView.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                rootView.offer_short_name.visibility = View.VISIBLE
            } else if (!product.promo_code.isNullOrBlank()) {
                // The promo price subtracts promo_amount: price 100 with promo_amount 15 shows 85,
                // with 100 struck through.
                rootView.product_price.text =
                        getString(R.string.le, PriceFormatter.format(product.price!! - product.promo_amount))
                rootView.price.text = getString(R.string.le, PriceFormatter.format(product.price))
                rootView.price.paintFlags = rootView.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // With no offer and no promo code, the plain price is shown using the same
                // two-decimal rule.
                rootView.product_price.text = getString(
                        R.string.le,
                        if (product.price == null) {
                            String.format("%.2f", 0.0)
                        } else {
                            if (BigDecimal(product.price!!.toString()).remainder(BigDecimal.ONE).movePointRight(2).toInt() > 0) {
                                String.format("%.2f", BigDecimal(product.price!!.toString()).setScale(2, RoundingMode.DOWN).toDouble())
                            } else {
                                String.format("%.0f", product.price!!)
                            }
                        }
                )
            }
        } catch (e: Exception) {
            o0.a.a.d.b(e)
        }

        // This runs outside the try. For products with int_conv above 1 and no promo code, the
        // pack/sub-unit toggle appears and box_type_2 is labelled with int_unit. The text written
        // below then replaces whatever product_price received above, based on the checked button.
        if (viewModel.currentProduct?.int_conv!! > 1 && viewModel.currentProduct?.promo_code.isNullOrBlank()) {
            o0.a.a.d.g("promo code strip %s", viewModel.currentProduct?.promo_code)
            rootView.medicien_type.visibility = View.VISIBLE
            rootView.package_title.visibility = View.VISIBLE
            rootView.box_type_2.text = viewModel.currentProduct?.int_unit
            when (rootView.medicien_type.checkedButtonId) {
                R.id.box_type_1 -> {
                    rootView.product_price.text =
                            getString(
                                    R.string.le,
                                    if (viewModel.currentProduct?.price == null) {
                                        String.format(
                                                "%.2f",
                                                0.0
                                        )
                                    } else {
                                        if (BigDecimal(viewModel.currentProduct?.price!!.toString()).remainder(BigDecimal.ONE).movePointRight(2).toInt() > 0) {
                                            String.format(
                                                    "%.2f",
                                                    BigDecimal(viewModel.currentProduct?.price!!.toString()).setScale(2, RoundingMode.DOWN).toDouble()
                                            )
                                        } else {
                                            String.format(
                                                    "%.0f",
                                                    viewModel.currentProduct?.price!!
                                            )
                                        }
                                    }
                            )
                }
                R.id.box_type_2 -> {
                    viewModel.currentProduct?.apply {
                        rootView.product_price.text =
                                getString(
                                        R.string.le,
                                        if ((price!! / int_conv!!).toBigDecimal().remainder(BigDecimal.ONE).movePointRight(2).toInt() > 0) {
                                            String.format(
                                                    "%.2f",
                                                    (price!! / int_conv!!).toBigDecimal().setScale(2, RoundingMode.DOWN).toDouble()
                                            )
                                        } else {
                                            String.format("%.0f", price!! / int_conv!!)
                                        }
                                )

                    }
                }
            }
        }
    }

    /**
     * Called when an offer item's count changes. If the item is the current product itself and its
     * count plus the product's cart count exceeds stock, the item is stepped back by one and
     * redrawn. For example, stock 4, cart count 3 and item count 2 give 5 > 4, so the item drops
     * to 1. The message and the Realm copy are updated in every case.
     */
    override fun onOfferProductChanged(product: Product) {
        o0.a.a.d.g("current product id : %s", viewModel.currentProduct?.id)
        o0.a.a.d.g("offer product id : %s", product.id)
        if (product.id == viewModel.currentProduct!!.id) {
            if ((product.count + viewModel.currentProduct!!.count) > viewModel.currentProduct!!.stock!!) {
                product.count -= 1
                offerAdapter.notifyItemChanged(offerAdapter.data.indexOf(product))
                c0.a.a.a.e(requireActivity(), R.string.max_order_stock, 0).show()
            }
        }
        o0.a.a.d.g("updateOfferProduct")
        updateRelatedOfferMessage()
        syncOfferProducts()
    }

    /**
     * Applies only to offer types 4 and 5. The message shows while more offer items are selected
     * than the product's cart count, for example 3 selected against a count of 2.
     */
    fun updateRelatedOfferMessage() {
        if (viewModel.currentProduct?.offer?.type.let { it in arrayOf(5, 4) }) {
            if (offerAdapter.selectedCount() > viewModel.currentProduct?.count!!) {
                rootView. related_offer_product_message.visibility = View.VISIBLE
            } else {
                rootView. related_offer_product_message.visibility = View.GONE
            }
        }
    }

    /**
     * Adds a related product. With null or positive stock, one whole pack is added directly when
     * int_conv is null or at most 1; otherwise the product's own ProductActivity opens, where the
     * unit toggle exists. Zero stock offers an inquiry instead.
     */
    override fun onAddProduct(product: Product) {
        if (product.stock == null || product.stock!! != 0) {
            if (product.int_conv == null || product.int_conv!! <= 1)
                viewModel.addProduct(1, product)
            else {
                startActivity(
                        Intent(activity, ProductActivity::class.java).putExtra(
                                "product",
                                gson.toJson(product)
                        )
                )
            }
        } else {
            showInquiryDialog(product)
        }
    }

    /**
     * Mirror of onAddProduct for removal, with no stock check.
     */
    override fun onRemoveProduct(product: Product) {
        if (product.int_conv == null || product.int_conv!! <= 1)
            viewModel.reduceProduct(1, product)
        else {
            startActivity(
                    Intent(activity, ProductActivity::class.java).putExtra(
                            "product",
                            gson.toJson(product)
                    )
            )
        }
    }

    /**
     * Saves the offer adapter's current items for this product id in a background Realm
     * transaction. It is skipped when the product has no type 4 or 5 offer or when the adapter was
     * never created.
     */
    fun syncOfferProducts() {
        if (viewModel.currentProduct?.offer?.type.let { it in arrayOf(5, 4) } && this::offerAdapter.isInitialized) {
            val productId = viewModel.currentProduct?.id!!
            val data = offerAdapter.data
            viewModel.realm.executeTransactionAsync(
                    Realm.Transaction { realm -> viewModel.saveOfferProducts(realm, productId, data) },
                    Realm.Transaction.OnSuccess { },
                    Realm.Transaction.OnError { o0.a.a.d.b(it) }
            )
        }
    }

    /**
     * When the screen is left with more offer items selected than the product's cart count, the
     * product is removed from the stored cart and delete_product_due_to_offer is shown. For
     * example, this happens with a count of 1 and 2 offer items selected.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.currentProduct?.offer?.type.let { it in arrayOf(5, 4) } && this::offerAdapter.isInitialized) {
            if (viewModel.currentProduct?.count!! < offerAdapter.selectedCount()) {
                val productId = viewModel.currentProduct?.id!!
                viewModel.realm.executeTransactionAsync(
                        Realm.Transaction { realm -> viewModel.removeProduct(realm, productId) },
                        Realm.Transaction.OnSuccess { },
                        Realm.Transaction.OnError { o0.a.a.d.b(it) }
                )
                c0.a.a.a.b(requireActivity(), R.string.delete_product_due_to_offer, 0).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
