/*
 * Retrofit endpoints for accounts and addresses: login and registration, facebook_auth and
 * google_auth sign-in, verification codes, password update, adding, updating and deleting
 * addresses, notifications, consultation messages and a Firebase token update. Every request
 * except the three GETs posts a map body, and several distinct paths share LoginRequest as their
 * reply type.
 */
package com.galtevik.network.apis;

import com.galtevik.common.model.City;
import com.galtevik.network.request.AddressRequest;
import com.galtevik.network.request.DefaultRequest;
import com.galtevik.network.request.LoginRequest;
import com.galtevik.network.request.NotificationResponse;
import com.galtevik.network.request.RegistrationRequest;

import d0.a.o;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k0.k0_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApi {
    @POST("add_address")
    o<AddressRequest> addAddress(@Body Map<String, Object> body);

    /**
     * The body map holds only Integer values, unlike addAddress and updateAddress, which accept
     * any Object.
     */
    @POST("delete_address")
    o<AddressRequest> deleteAddress(@Body Map<String, Integer> body);

    @POST("facebook_auth")
    o<RegistrationRequest> facebookAuth(@Body Map<String, String> body);

    @GET("get_address")
    o<AddressRequest> getAddress();

    /**
     * Uses the same getLocationData path and bare List reply as StoreApi.getAllLocation.
     */
    @GET("getLocationData")
    o<List<City>> getAllLocation();

    @GET("get-notification")
    o<NotificationResponse> getUserNotification();

    @POST("google_auth")
    o<RegistrationRequest> googleAuth(@Body Map<String, String> body);

    @POST("login")
    o<LoginRequest> login(@Body Map<String, String> body);

    @POST("register")
    o<RegistrationRequest> register(@Body Map<String, String> body);

    /**
     * This call and the other HashMap-bodied calls require a HashMap argument specifically, so a
     * plain Map will not compile here.
     */
    @POST("resend-verify-code")
    o<DefaultRequest> resendCode(@Body HashMap<String, String> body);

    @POST("update-password")
    o<DefaultRequest> resetPassword(@Body HashMap<String, String> body);

    @POST("consultation")
    o<DefaultRequest> sendConsultation(@Body HashMap<String, String> body);

    @POST("check-user-phone")
    o<LoginRequest> sendForgetPasswordVerivicationCode(@Body HashMap<String, String> body);

    @POST("set-user-phone")
    o<LoginRequest> sendVerificationToPhone(@Body HashMap<String, String> body);

    /**
     * The reply is deserialized as k0_2 rather than as a response class of this package.
     */
    @POST("update-token")
    o<k0_2> sentFireBaseToken(@Body HashMap<String, String> body);

    @POST("update_address")
    o<AddressRequest> updateAddress(@Body Map<String, Object> body);

    @POST("verify-code")
    o<LoginRequest> verifyCode(@Body HashMap<String, String> body);

    @POST("check-code")
    o<LoginRequest> verifyForgetCode(@Body HashMap<String, String> body);
}
