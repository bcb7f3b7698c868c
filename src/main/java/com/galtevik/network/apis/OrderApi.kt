/*
 * Declares the order endpoints that Retrofit turns into HTTP calls, each returning an RxJava
 * Observable that emits the parsed reply. Bodies and query maps are plain maps filled by the
 * caller, so their keys and values are not checked here.
 */
package com.galtevik.network.apis

import com.galtevik.common.model.Order
import com.galtevik.network.ResponseWrapper
import com.galtevik.network.request.OrderRequest
import com.galtevik.network.request.OrderStatusRequest
import com.galtevik.network.request.PrescriptionRequest
import com.galtevik.network.request.ProductRequest
import com.galtevik.network.request.QnbSessionRequest
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OrderApi {

    @POST("order/status")
    fun updateOrderStatus(@Body requestBody: Map<String, Int>): Observable<OrderStatusRequest>

    @POST("order/order_status")
    fun cancelOrder(@Body requestBody: Map<String, Int>): Observable<OrderStatusRequest>

    @GET("getorder")
    fun getOrderHistory(): Observable<OrderRequest>

    @GET("get_prescription")
    fun getPrescription(@QueryMap requestBody: Map<String, Int>): Observable<PrescriptionRequest>

    @GET("checkout/session")
    fun getSessionId(): Observable<QnbSessionRequest>

    @POST("order/payment_type")
    fun changeOrderToPayCash(@Body requestBody: Map<String, Int>): Observable<OrderStatusRequest>

    /**
     * All ids go as one string value, so the caller joins them; a null promoCode leaves promo_code
     * out of the URL.
     */
    @GET("order_product")
    fun getProductsByIds(@Query("productIds") productIds: String, @Query("promo_code") promoCode: String? = null): Observable<ProductRequest>

    @Multipart
    @POST("upload_prescription")
    fun uploadPrescription(@Part("address_id") address_id: RequestBody,
                           @Part("type") type: RequestBody,
                           @Part("store_id") store_id: RequestBody,
                           @Part("pickup") pickup: RequestBody,
                           @Part("customer_comment") customerComment: RequestBody,
                           @Part("deliverytimeid") timeId: RequestBody,
                           @Part("deliverydate") deliverydate: RequestBody,
                           @Part files: List<MultipartBody.Part>): Observable<ResponseWrapper<Order>>

    @POST("returnItems")
    fun returnOrderItem(@Body requestBody: Map<String, Any>): Observable<ResponseWrapper<List<String>>>

    /**
     * Posts to the same returnItems path as returnOrderItem; the two differ only in the map the
     * caller passes.
     */
    @POST("returnItems")
    fun returnOrder(@Body requestBody: Map<String, Any>): Observable<ResponseWrapper<List<String>>>

}
