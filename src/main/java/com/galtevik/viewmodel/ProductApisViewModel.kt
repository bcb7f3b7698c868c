/*
 * Loads pages of products from four remote queries (by category with price bounds, by text search,
 * by section and by slider) and publishes each page through productsLiveData. Every loader follows
 * the same path. An offset of 0 first pushes an empty list, the loading flag is raised and a
 * parameter map is built from arguments and stored fields. The request is then subscribed with an
 * observer that clears the flag and either publishes products and totalCount or forwards the
 * server message or throwable to the error channels. Query state lives in mutable fields, so later
 * pages with a higher offset repeat the same query.
 */
package com.galtevik.viewmodel

import a0.o.r
import app.core.common.base.BaseViewModel
import app.core.common.livedata.SingleLiveEvent
import com.galtevik.common.model.OffersCategory
import com.galtevik.common.model.Product
import com.galtevik.common.model.SearchSection
import com.galtevik.network.ResponseWrapper
import com.galtevik.network.apis.ProductApi
import com.galtevik.network.apis.StoreApi
import com.galtevik.network.request.ProductRequest
import d0.a.r.b

class ProductApisViewModel(
    private val storeApi: StoreApi,
    private val productApi: ProductApi
) : BaseViewModel() {
    lateinit var productDisposable: b
    val productsLiveData by lazy { SingleLiveEvent<ArrayList<Product>>() }
    /**
     * Overwritten with the response count after every successful load of any kind, so it reflects
     * only the most recent query.
     */
    var totalCount = 0
    /**
     * The price bounds persist between calls: a null argument to loadProductsByCategory keeps the
     * last value, so paging with only a new offset repeats the same filter.
     */
    var minPrice = 0.0
    var maxPrice = 0.0
    val sectionsLiveData by lazy { r<ArrayList<SearchSection>>() }
    var selectedIndex = -1

    fun loadProductsByCategory(
        ids: List<Int>? = null,
        offset: Int = 0,
        minPrice: Double? = null,
        maxPrice: Double? = null,
    ) {
        // Offset 0 marks a fresh query, so observers receive an empty list before the first page
        // arrives. Later offsets skip this and only receive the new page.
        if (offset == 0) {
            productsLiveData.i(ArrayList())
        }
        minPrice?.let { this.minPrice = it }
        maxPrice?.let { this.maxPrice = it }
        loadingLiveData().i(true)
        // A null ids keeps the stored categoryIds, which start as an empty list, so paging calls
        // need not resend them.
        ids?.let { categoryIds = it }
        val data: MutableMap<String, Any?> = HashMap()
        data["categories_ids"] = categoryIds
        data["offset"] = offset
        data["min_price"] = this.minPrice
        // min_price is always sent, 0.0 by default, but max_price is sent only when positive. For
        // example, maxPrice 0.0 leaves the upper bound out of the request, while 150.0 sends it.
        if (this.maxPrice > 0)
            data["max_price"] = this.maxPrice

        o0.a.a.d.g("load category map $data")
        val observer = object : d0.a.v.a<ProductRequest>() {
            override fun a(responseObject: ProductRequest) {
                loadingLiveData().j(false)
                // A false status is a refusal reported in the response, not a transport error: its
                // message goes to errorLiveData and totalCount keeps its old value.
                if (responseObject.status) {
                    o0.a.a.d.g("get new data : %s", responseObject.products.size)
                    productsLiveData.j(responseObject.products as ArrayList<Product>)
                    totalCount = responseObject.count
                } else {
                    errorLiveData().j(responseObject.message)
                }
            }

            // Failures that raise a throwable arrive here, and the loading flag is cleared before
            // delegating so it is reset on failure as well as on success.
            override fun b(e: Throwable) {
                loadingLiveData().j(false)
                this@ProductApisViewModel.onError(e)
            }
        }
        storeApi.getProductByCategory(data)
            .a(d0.a.w.a.c)
            .e(d0.a.w.a.b)
            .c(observer)
        compositeDisposable.c(observer)
    }

    var searchQuery: String = ""
    var categoryIds = listOf<Int>()
    var sectionId = -1

    var resultType = -1

    var pendingId = -1
    fun searchProducts(offset: Int) {
        if (offset == 0) {
            productsLiveData.i(ArrayList())
        }
        // 2 searches companies, 3 ingredients, anything else products
        val url = when (resultType) {
            2 -> "https://shop-api.example/api/shop/v3/result/company"
            3 -> "https://shop-api.example/api/shop/v3/result/ingredient"
            else -> "https://shop-api.example/api/shop/v3/result/product"
        }
        val data: MutableMap<String, Any?> = HashMap()
        data["name"] = searchQuery
        data["offset"] = offset
        // Pages are fixed at 20 items, so a caller stepping the offset by 20 walks the results.
        // The section and slider loaders use the same limit.
        data["limit"] = 20
        loadingLiveData().i(true)
        val observer = object : d0.a.v.a<ProductRequest>() {
            override fun a(responseObject: ProductRequest) {
                loadingLiveData().j(false)
                if (responseObject.status) {
                    productsLiveData.j(responseObject.products as ArrayList<Product>)
                    totalCount = responseObject.count
                } else {
                    errorLiveData().j(responseObject.message)
                }
            }

            override fun b(e: Throwable) {
                loadingLiveData().j(false)
                this@ProductApisViewModel.onError(e)
            }
        }
        productApi.getProductsByUrl(url, data)
            .a(d0.a.w.a.c)
            .e(d0.a.w.a.b)
            .c(observer)
        compositeDisposable.c(observer)
    }

    fun loadProductsBySection(offset: Int) {
        if (offset == 0) {
            productsLiveData.i(ArrayList())
        }
        loadingLiveData().i(true)
        // Here the map values are strings, and the section comes from the sectionId field, which
        // starts at -1 and so must be set before calling.
        val params = HashMap<String, String>()
        params["offset"] = offset.toString()
        params["limit"] = "20"
        val observer = object : d0.a.v.a<ProductRequest>() {
            override fun a(responseObject: ProductRequest) {
                loadingLiveData().j(false)
                if (responseObject.status) {
                    productsLiveData.j(responseObject.products as ArrayList<Product>)
                    totalCount = responseObject.count
                } else {
                    errorLiveData().j(responseObject.message)
                }
            }

            override fun b(e: Throwable) {
                loadingLiveData().j(false)
                this@ProductApisViewModel.onError(e)
            }
        }
        storeApi.getProductBySection(sectionId, params)
            .a(d0.a.w.a.c)
            .e(d0.a.w.a.b)
            .c(observer)
        compositeDisposable.c(observer)
    }

    fun loadSliderProducts(sliderId: Int, offset: Int) {
        if (offset == 0) {
            productsLiveData.i(ArrayList())
        }
        loadingLiveData().i(true)
        val params: MutableMap<String, Int> = HashMap()
        params["offset"] = offset
        params["limit"] =
            20
        params["slider_id"] = sliderId
        val observer = object : d0.a.v.a<ProductRequest>() {
            override fun a(responseObject: ProductRequest) {
                loadingLiveData().j(false)
                if (responseObject.status) {
                    productsLiveData.j(responseObject.products as ArrayList<Product>)
                    totalCount = responseObject.count
                } else {
                    errorLiveData().j(responseObject.message)
                }
            }

            override fun b(e: Throwable) {
                loadingLiveData().j(false)
                this@ProductApisViewModel.onError(e)
            }
        }
        storeApi.getSliderProduct(params)
            .a(d0.a.w.a.c)
            .e(d0.a.w.a.b)
            .c(observer)
        compositeDisposable.c(observer)
    }

    override fun onCleared() {
        super.onCleared()
        // productDisposable is lateinit, so the isInitialized check avoids an
        // UninitializedPropertyAccessException when it was never assigned.
        if (::productDisposable.isInitialized) {
            productDisposable.d()
        }
    }

    val offersCategoriesLiveData by lazy { SingleLiveEvent<ResponseWrapper<ArrayList<OffersCategory>>>() }
}
