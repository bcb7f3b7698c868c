/*
 * Retrofit endpoints for products, favourites, offer categories and inquiries. Relative paths
 * resolve against the Retrofit base URL, and each call returns an o typed by its response.
 */
package com.galtevik.network.apis;

import com.galtevik.common.model.OffersCategory;
import com.galtevik.common.model.Product;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.network.request.DefaultRequest;
import com.galtevik.network.request.ProductRequest;

import d0.a.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ProductApi {
    @GET("get_favorite")
    o<ProductRequest> getFavourites();

    @POST("categoryPromo")
    o<ResponseWrapper<ArrayList<OffersCategory>>> getOffersCategory();

    /**
     * Both arguments are substituted into the path template, so id "12" with code "ab" requests
     * product/12/ab.
     */
    @GET("product/{id}/{code}")
    o<ResponseWrapper<Product>> getProductById(@Path("id") String id, @Path("code") String code);

    @GET
    o<ProductRequest> getProductsByUrl(@Url String url, @QueryMap HashMap<String, Object> params);

    @POST("product_favorite")
    o<DefaultRequest> setFavourite(@Body Map<String, Object> body);

    @POST("product_inquiry")
    o<ResponseWrapper<String>> submitProductInquiry(@Body Map<String, Object> body);
}
