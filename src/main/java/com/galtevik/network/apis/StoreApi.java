/*
 * Retrofit endpoints for store data: home content, categories, product listings, branch lookup,
 * search, promo checks, delivery times, rating and checkout. Replies arrive as a bare list, a
 * dedicated request class, or a ResponseWrapper around a list or object, so callers unwrap each
 * endpoint differently. Parameters go out as @Body maps, @QueryMap maps or single @Query values.
 */
package com.galtevik.network.apis;

import com.galtevik.common.model.Category;
import com.galtevik.common.model.City;
import com.galtevik.common.model.Product;
import com.galtevik.common.model.Section;
import com.galtevik.common.model.Slider;
import com.galtevik.common.model.request.BrunchRequest;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.network.request.BranchResponse;
import com.galtevik.network.request.CategoryRequest;
import com.galtevik.network.request.CheckOutRequest;
import com.galtevik.network.request.DefaultRequest;
import com.galtevik.network.request.DeliveryTimeRequest;
import com.galtevik.network.request.HomeRequest;
import com.galtevik.network.request.ProductRequest;
import com.galtevik.network.request.PromoRequest;
import com.galtevik.network.request.SearchResponse;

import d0.a.o;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface StoreApi {
    @POST("rate_product")
    o<DefaultRequest> addProductRate(@Body Map<String, String> body);

    @POST("check_promo")
    o<PromoRequest> checkPromoCode(@Body Map<String, String> body);

    @GET("allCategory")
    o<CategoryRequest> getAllCategories();

    /**
     * Returns a bare List with no wrapper or status. UserApi declares the same getLocationData
     * path.
     */
    @GET("getLocationData")
    o<List<City>> getAllLocation();

    @GET("store_by_id")
    o<BrunchRequest> getBrunchById(@Query("id") int id);

    /**
     * This endpoint, store_by_nearest and searchByBranchName differ only in path and params, and
     * all three yield a ResponseWrapper of BranchResponse lists.
     */
    @GET("store_by_new_region")
    o<ResponseWrapper<List<BranchResponse>>> getBrunchesByRegion(@QueryMap Map<String, Object> params);

    @GET("store_by_nearest")
    o<ResponseWrapper<List<BranchResponse>>> getBrunchesWithLocation(@QueryMap Map<String, Object> params);

    @GET("getDeliveryTimes")
    o<DeliveryTimeRequest> getDeliveryTimes(@QueryMap Map<String, String> params);

    @GET("homeCategory")
    o<ResponseWrapper<List<Category>>> getHomeCategory();

    @GET("home")
    o<HomeRequest> getHomeData();

    @GET("homeSections")
    o<ResponseWrapper<List<Section>>> getHomeSections();

    @GET("homeSlider")
    o<ResponseWrapper<List<Slider>>> getHomeSlider();

    /**
     * The map values are Integers, and Retrofit throws an exception when a query map contains a
     * null key or value.
     */
    @GET("mostsold")
    o<ProductRequest> getMostSeller(@QueryMap Map<String, Integer> params);

    /**
     * Sends its filters in the POST body, unlike getProductByCategory1, which sends them as query
     * parameters to category_products.
     */
    @POST("categories_products")
    o<ProductRequest> getProductByCategory(@Body Map<String, Object> body);

    @GET("category_products")
    o<ProductRequest> getProductByCategory1(@QueryMap Map<String, Integer> params);

    /**
     * The section id fills the path and each params entry becomes a query parameter, so section 3
     * with the single entry "page" -> "2" requests section/3?page=2.
     */
    @GET("section/{section_id}")
    o<ProductRequest> getProductBySection(@Path("section_id") int sectionId, @QueryMap HashMap<String, String> params);

    @GET("search")
    o<ResponseWrapper<List<Product>>> getProductSearch(@Query("barcode") String barcode);

    @POST("categoryPromoProduct")
    o<ProductRequest> getPromotion(@QueryMap Map<String, Integer> params);

    @GET("most_sold_by_product")
    o<ProductRequest> getRelatedProduct(@QueryMap Map<String, Integer> params);

    @GET("result/category")
    o<ResponseWrapper<List<Category>>> getSearchCategories(@Query("name") String name);

    @GET("slider_product")
    o<ProductRequest> getSliderProduct(@QueryMap Map<String, Integer> params);

    @GET("subCategory_of_Category")
    o<CategoryRequest> getSubCategoryOfCategories(@Query("category_id") int categoryId);

    @GET("store_by_area")
    o<ResponseWrapper<List<BranchResponse>>> searchByBranchName(@QueryMap Map<String, Object> params);

    @GET("multi-search")
    o<SearchResponse> searchQuery(@QueryMap Map<String, Object> params);

    @POST("checkout")
    o<CheckOutRequest> submitOrder(@Body Map<String, Object> body);
}
