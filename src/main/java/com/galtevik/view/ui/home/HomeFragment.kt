/*
 * Drives the home screen of a shopping app: an auto-cycling banner slider, a category strip and a
 * list of sections, each loaded through the view model and refreshed as a whole or one at a time.
 * onCreateView inflates the layout into rootView, onViewCreated builds the adapters, observes the
 * view model's streams and starts the first load, and onResume re-arms the slider and asks the
 * view model to refresh. Taps on banners, categories, sections, products and the toolbar buttons
 * all land in this one class as its listener callbacks, which open other activities or navigate to
 * list destinations. The category list received from the view model is cached here so the "more
 * categories" button can pass it on.
 */
package com.galtevik.view.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.common.base.BaseFragment
import app.main.common.base.NavigationListener
import app.main.common.base.observeResource
import app.main.common.listener.OnCategoryClickListener
import app.main.common.listener.OnItemClickListener
import app.main.common.listener.OnSliderClickListener
import app.main.view.adapter.HomeViewAdapter
import app.main.view.adapter.SliderAdapter
import app.main.view.adapter.category.CategoryAdapter
import app.main.view.auth.AuthCheckFragment
import app.main.view.ui.home.DirToGeneralCategory
import app.main.view.ui.home.DirToProductList
import com.galtevik.common.model.Category
import com.galtevik.common.model.Product
import com.galtevik.common.model.Section
import com.galtevik.common.model.Setting
import com.galtevik.common.model.Slider
import com.galtevik.common.model.User
import com.galtevik.common.model.db.SettingAppOP
import com.galtevik.elezaby.R
import com.galtevik.view.CartActivity
import com.galtevik.view.ConsultationActivity
import com.galtevik.view.HomeActivity
import com.galtevik.view.ProductActivity
import com.galtevik.view.SearchActivity
import com.galtevik.view.UploadPrescriptionsActivity
import com.galtevik.viewmodel.HomeViewModel
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mazenrashed.dotsindicator.DotsIndicator
import com.smarteist.autoimageslider.SliderView
import io.realm.Realm
import java.io.Serializable

class HomeFragment : BaseFragment(), OnSliderClickListener, OnItemClickListener, View.OnClickListener,
    OnCategoryClickListener, SliderView.b {
    private lateinit var viewModel: HomeViewModel
    lateinit var homeViewAdapter: HomeViewAdapter
    lateinit var categoryAdapter: CategoryAdapter
    /**
     * Filled only by the category observer; before the first category result arrives it is empty,
     * so "more categories" then navigates with an empty array.
     */
    private var homeCategories: List<Category> = emptyList()
    lateinit var sliderAdapter: SliderAdapter
    /**
     * Set in onCreateView and read by every later callback, so none of them may run before the
     * view has been inflated.
     */
    lateinit var rootView: View
    /**
     * Request code matched in onActivityResult to recognise a barcode result; any other code is
     * ignored there.
     */
    val barcodeRequestCode = 100
    /**
     * Starts all three home requests together; the swipe-to-refresh gesture and the initial setup
     * both call this, while the per-block refresh buttons in onClick each repeat just one of these
     * calls.
     */
    fun loadHomeData() {
        viewModel.fetch(viewModel.repository.getHomeSlider(), viewModel.sliderLiveData.value)
        viewModel.fetch(viewModel.repository.getHomeCategory(), viewModel.categoryLiveData.value)
        viewModel.fetch(viewModel.repository.getHomeSections(), viewModel.sectionsLiveData.value)
    }

    override fun onSliderClick(slider: Slider) {
        // A banner carrying exactly one product opens that product directly, whatever its type;
        // with zero, several or no products the type decides instead.
        if (slider.products != null && slider.products!!.size == 1) {
            startActivity(
                Intent(requireActivity(), ProductActivity::class.java)
                    .putExtra("product", gson.toJson(slider.products!![0]))
            )
        } else {
            // slider types in declaration order: link, product, subcategory, category
            when (slider.type.ordinal) {
                // A link banner without a URL does nothing; otherwise the URL is handed to
                // whatever app handles ACTION_VIEW.
                0 -> {
                    if (slider.link == null) return
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(slider.link)))
                }
                // Product and subcategory banners share one route: the banner id goes in as the
                // fifth argument of the product list destination and the other arguments are left
                // at -1 or null, e.g. a banner with id 12 and two products opens the product list
                // for 12.
                1, 2 -> {
                    val id = slider.id ?: return
                    val sectionTypeAction =
                        DirToProductList(-1, null, null, null, id.toInt(), -1, null, -1, -1, null)
                    NavHostFragment.findNavController(this).navigate(sectionTypeAction)
                }
                // Opens the general category screen with the banner's own category list; a banner
                // with no category list is ignored.
                3 -> {
                    if (slider.category == null) return
                    val sectionTypeAction =
                        DirToGeneralCategory(null, slider.category?.toTypedArray(), -1, null, -1, null)
                    NavHostFragment.findNavController(this).navigate(sectionTypeAction)
                }
            }
        }
    }

    override fun onProductClick(product: Product) {
        // Products whose int_conv is above 1 need the product screen first, e.g. int_conv 3 opens
        // it, while null, 0 or 1 adds the product to the cart straight away.
        if (product.int_conv != null && product.int_conv!! > 1) {
            startActivity(
                Intent(activity, ProductActivity::class.java)
                    .putExtra("product", gson.toJson(product))
            )
            return
        }
        val productId = product.id!!
        SettingAppOP.getLastPromoCode()
        // The cart write runs on Realm's background thread inside one transaction; the success and
        // error callbacks do nothing, so this screen gives no feedback either way.
        viewModel.realm.executeTransactionAsync(
            Realm.Transaction { realm -> viewModel.addToCart(realm, productId) },
            Realm.Transaction.OnSuccess { },
            Realm.Transaction.OnError { }
        )
    }

    override fun onCategoryClick(category: Category) {
        o0.a.a.d.g("subcategory size: %s", category.subCategory.size)

        // A category with id 0 is not navigable and the tap is dropped.
        if (category.id != 0) {
            val categoryList = category.subCategory.toTypedArray()
            val categoryId = category.id!!
            val categoryName = category.name!!
            // navigation arguments of the general category destination
            val bundle = Bundle()
            // The first matching branch wins, so a Category that is Parcelable is stored that way
            // even if it is also Serializable.
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                bundle.putParcelable("category", category as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                bundle.putSerializable("category", category as Serializable)
            }
            bundle.putParcelableArray("category_list", categoryList)
            bundle.putInt("category_id", categoryId)
            bundle.putString("category_name", categoryName)
            bundle.putInt("selectionType", -1)
            bundle.putString("searchQuery", null)
            // Navigates by action id with a hand-built bundle, so the keys above must match the
            // argument names declared for that destination.
            NavHostFragment.findNavController(this)
                .navigate(
                    R.id.dir_to_general_category,
                    bundle,
                    null
                )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.scan_btn -> {
                (requireActivity() as? NavigationListener)?.openScanner()
            }
            R.id.prescription -> startActivity(
                Intent(
                    activity,
                    UploadPrescriptionsActivity::class.java
                )
            )
            // Slides the cart in from below while the home screen stays still.
            R.id.cart_btn -> {
                startActivity(Intent(activity, CartActivity::class.java))
                requireActivity().overridePendingTransition(R.anim.slide_up_info, R.anim.no_change)
            }
            R.id.search_et -> startActivity(Intent(activity, SearchActivity::class.java))

            // Passes every category received so far, not only the ones shown in the strip.
            R.id.more_category_btn -> {
                val moreCategoryAction =
                    DirToGeneralCategory(null, homeCategories.toTypedArray(), -1, null, -1, null)
                NavHostFragment.findNavController(this).navigate(moreCategoryAction)
            }

            R.id.consultation -> {
                val homeActivity = requireActivity() as HomeActivity
                // Only whether any User row exists is read here, so this instance can be closed
                // before the branch below.
                val realm = Realm.getDefaultInstance()
                val user = realm.where(
                    User::class.java
                ).findFirst()
                val isLogged = user != null
                realm.close()
                if (!isLogged) {
                    // Reuses the activity's single AuthCheckFragment, creating it only the first
                    // time.
                    if (homeActivity.authFragment == null) homeActivity.authFragment =
                        AuthCheckFragment()
                    homeActivity.authFragment!!.show(
                        homeActivity.supportFragmentManager,
                        "AuthCheckFragment"
                    )
                } else {
                    val realm2 = Realm.getDefaultInstance()
                    var user2 = realm2.where(
                        User::class.java
                    ).findFirst()
                    // The user is copied out of Realm so its fields can still be read after realm2
                    // is closed on the next line.
                    if (user2 != null) user2 = realm2.copyFromRealm(user2)
                    realm2.close()
                    // Only a verified value of exactly 1 opens the consultation screen; any other
                    // value asks for mobile verification instead.
                    if (user2 != null && user2.verified == 1) {
                        homeActivity.startActivity(
                            Intent(
                                homeActivity,
                                ConsultationActivity::class.java
                            )
                        )
                        homeActivity.overridePendingTransition(
                            R.anim.slide_up_info,
                            R.anim.no_change
                        )
                    } else {
                        // A new dialog is built only when none is showing, so repeated taps do not
                        // stack dialogs on top of each other.
                        if (homeActivity.alertDialog == null || !homeActivity.alertDialog!!
                                .isShowing
                        ) {
                            val builder = MaterialAlertDialogBuilder(homeActivity)
                            builder.setTitle(R.string.mobile_verivication)
                            builder.setMessage(R.string.veryfy_your_registration_number_to_checkout)
                            builder.setPositiveButton(R.string.ok) { _, _ ->
                                homeActivity.openMobileVerification()
                            }
                            homeActivity.alertDialog =
                                builder.create()
                            homeActivity.alertDialog!!.show()
                            if (homeActivity.alertDialog != null) {
                                // -1 is DialogInterface.BUTTON_POSITIVE, the OK button added
                                // above; its text is recoloured only after show(), when the button
                                // exists.
                                val okBtn = homeActivity.alertDialog!!.getButton(-1)
                                if (okBtn != null) {
                                    okBtn.setTextColor(
                                        ContextCompat.getColor(
                                            homeActivity,
                                            android.R.color.holo_blue_dark
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // These three buttons each retry a single home block without reloading the other two.
            R.id.slider_refresh -> {
                viewModel.fetch(viewModel.repository.getHomeSlider(), viewModel.sliderLiveData.value)
            }

            R.id.category_refresh -> {
                viewModel.fetch(viewModel.repository.getHomeCategory(), viewModel.categoryLiveData.value)
            }
            R.id.sections_refresh -> {
                viewModel.fetch(viewModel.repository.getHomeSections(), viewModel.sectionsLiveData.value)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_home, container, false)

        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The keyboard is hidden here, again in onViewCreated and again in onResume, so returning
        // from another screen never leaves it open over the home page.
        imm.hideSoftInputFromWindow(rootView.findViewById<EditText>(R.id.search_et).windowToken, 0)

        return rootView
    }

    override fun onResume() {
        super.onResume()

        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(rootView.findViewById<EditText>(R.id.search_et).windowToken, 0)

        // onStop clears the page listener, so it and the slider flags are set again each time the
        // screen comes back.
        rootView.findViewById<SliderView>(R.id.slider_annonce).setIndicatorEnabled(false)
        rootView.findViewById<SliderView>(R.id.slider_annonce).setAutoCycle(true)
        rootView.findViewById<SliderView>(R.id.slider_annonce).setCurrentPageListener(this)

        // Runs on every resume, including the first, after onViewCreated has set viewModel.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its cached results survive a view rebuild
        // but not the fragment's removal.
        viewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(rootView.findViewById<EditText>(R.id.search_et).windowToken, 0)

        val realm = viewModel.realm
        val setting: Setting? = realm.where(
            Setting::class.java
        ).findFirst()

        // Any language other than "en", or no stored Setting at all, picks the Arabic artwork.
        val placeHolder =
            if (setting?.language == "en") R.drawable.scan_btn else R.drawable.scan_btn_ar

        Glide.with(this)
            .load(placeHolder)
            .into(rootView.findViewById<ImageView>(R.id.prescription))

        categoryAdapter =
            CategoryAdapter(this)
        sliderAdapter =
            SliderAdapter(this)

        // The fragment itself serves as every click listener the section adapter needs.
        homeViewAdapter =
            HomeViewAdapter(viewModel, this, this, this)

        // activate main slider
        rootView.findViewById<SliderView>(R.id.slider_annonce).setSliderAdapter(sliderAdapter)
        rootView.findViewById<SliderView>(R.id.slider_annonce).setAutoCycle(true)
        rootView.findViewById<SliderView>(R.id.slider_annonce).setCurrentPageListener(this)

        rootView.findViewById<SliderView>(R.id.slider_annonce).setScrollTimeInSec(5)
        // restart the slider's auto cycle
        val sliderView = rootView.findViewById<SliderView>(R.id.slider_annonce)
        sliderView.f.removeCallbacks(sliderView)
        sliderView.f.postDelayed(sliderView, sliderView.j.toLong())

        rootView.findViewById<RecyclerView>(R.id.category_rec).adapter =
            categoryAdapter
        rootView.findViewById<RecyclerView>(R.id.home_rec).adapter =
            homeViewAdapter

        // Each observer replaces its adapter's whole list with the latest result; the category one
        // also refreshes the cache used by "more categories".
        observeResource(viewModel.sliderLiveData.value) { sliders -> sliderAdapter.setItems(sliders) }
        observeResource(viewModel.categoryLiveData.value) { categories ->
            homeCategories = categories
            categoryAdapter.setItems(categories)
        }
        observeResource(viewModel.sectionsLiveData.value) { sections -> homeViewAdapter.setItems(sections) }

        // The swipe spinner mirrors the loading flag, and any error forces it off so it never
        // stays stuck spinning.
        viewModel.loading
            .observe(viewLifecycleOwner, Observer { isLoading -> setRefreshing(isLoading) })
        viewModel.error.observe(viewLifecycleOwner, Observer {
            setRefreshing(false)
        })
        viewModel.message.observe(
            viewLifecycleOwner, Observer { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        )
        // Whatever product the view model posts here, such as a barcode lookup result, is opened
        // on the product screen as JSON.
        viewModel.scanResult.observe(
            viewLifecycleOwner, Observer { product ->
                startActivity(
                    Intent(activity, ProductActivity::class.java)
                        .putExtra("product", gson.toJson(product))
                )
            }
        )

        loadHomeData()

        rootView.findViewById<SwipeRefreshLayout>(R.id.swip_layout)
            .setOnRefreshListener { loadHomeData() }
        rootView.findViewById<EditText>(R.id.search_et)
            .setOnEditorActionListener { _, _, _ ->
                startActivity(Intent(activity, SearchActivity::class.java))
                // Returning true consumes every editor action, so any keyboard action opens the
                // search screen instead of acting on the field.
                true
            }
        rootView.findViewById<ImageView>(R.id.scan_btn).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.cart_btn).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.prescription).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.more_category_btn).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.consultation).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.slider_refresh).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.category_refresh).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.sections_refresh).setOnClickListener(this)
    }

    override fun s(position: Int) {
        // The dots stay hidden in the layout until the first page change reveals them.
        rootView.findViewById<DotsIndicator>(R.id.dots_indicator).visibility = View.VISIBLE

        // An exception thrown while selecting the dot is caught and logged here rather than
        // propagated out of the slider callback.
        try {
            rootView.findViewById<DotsIndicator>(R.id.dots_indicator).setDotSelection(
                position
            )
        }catch (ex : Exception){
            o0.a.a.d.b(ex)
        }

    }

// on click section

    override fun onSectionClick(section: Section) {
        // Navigation is attempted only when hosted by HomeActivity; in any other activity a
        // section tap does nothing.
        if (requireActivity() is HomeActivity) {
            // Section id 0 stands for the promotions entry; every other id opens a product list
            // filtered by that section id and name.
            if (section.id == 0) {
                NavHostFragment.findNavController(this).navigate(R.id.promotionFragment, null, null)
            } else {
                val sectionTypeAction =
                    DirToProductList(
                        section.id,
                        section.name,
                        null,
                        null,
                        -1,
                        -1,
                        null,
                        -1,
                        -1,
                        null
                    )
                NavHostFragment.findNavController(this).navigate(sectionTypeAction)
            }
        }
    }

    override fun onHomeEmpty() {

    }

    /**
     * Shared by the loading and error observers; rootView must already exist when they fire.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        rootView.findViewById<SwipeRefreshLayout>(R.id.swip_layout).isRefreshing =
            isRefreshing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans, or results without data, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == barcodeRequestCode) {
                val barcode = data.getStringExtra("barcode")
                // The lookup result comes back through the scanResult observer set up in
                // onViewCreated.
                viewModel.searchBarcode(barcode!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        // Detaching the listener stops page changes from reaching this fragment while it is not
        // visible; onResume attaches it again.
        rootView.findViewById<SliderView>(R.id.slider_annonce).setCurrentPageListener(null)

    }

    companion object {
        const val REQUEST_CODE_SCAN_NOT_USED = 0
    }
}
