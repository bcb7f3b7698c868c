/*
 * Turns the shared Retrofit instance into typed service interfaces for each feature. The module is
 * installed in the ViewModel component, so these services can only be injected into ViewModels and
 * objects built within that component. No provider is scoped, so each injection calls
 * retrofit.create again and gets a new proxy. Base URL, converters and HTTP client all come from
 * the one Retrofit instance.
 */
package com.galtevik.ezaby.core.di

import com.galtevik.ezaby.feature.app.branch.data.remote.api.DeliveryApi
import com.galtevik.ezaby.feature.app.brand.data.remote.api.BrandApi
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.api.CheckoutDeliveryApi
import com.galtevik.ezaby.feature.main.home.data.remote.api.HomeApi
import com.galtevik.ezaby.feature.product.data.remote.api.ProductApi
import com.galtevik.ezaby.feature.product.search.data.remote.api.SearchApi
import com.galtevik.ezaby.feature.user.address.data.remote.api.AddressApi
import com.galtevik.ezaby.feature.user.auth.data.remote.api.AuthApi
import com.galtevik.ezaby.feature.user.insurance.data.remote.api.InsuranceApi
import com.galtevik.ezaby.feature.user.order.data.remote.api.OrderApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

import retrofit2.Retrofit

@Module
@InstallIn(ViewModelComponent::class)
class ApiModule {

    @Provides
    fun provideAuthApi(retrofit: Retrofit): AuthApi {
        // Every provider here follows this one-line pattern. A new API needs its own provide
        // method returning its interface type.
        return retrofit.create(AuthApi::class.java)
    }

    /**
     * Hilt binds by return type, so DeliveryApi is what callers receive; the method name plays no
     * part in injection.
     */
    @Provides
    fun provideDeliveryOrPickupAPI(retrofit: Retrofit): DeliveryApi {
        return retrofit.create(DeliveryApi::class.java)
    }

    @Provides
    fun provideHomeApi(retrofit: Retrofit): HomeApi {
        return retrofit.create(HomeApi::class.java)
    }

    @Provides
    fun provideBrandApi(retrofit: Retrofit): BrandApi {
        return retrofit.create(BrandApi::class.java)
    }

    @Provides
    fun provideAddressApi(retrofit: Retrofit): AddressApi {
        return retrofit.create(AddressApi::class.java)
    }

    @Provides
    fun provideCheckoutDeliveryApi(retrofit: Retrofit): CheckoutDeliveryApi {
        return retrofit.create(CheckoutDeliveryApi::class.java)
    }

    @Provides
    fun provideOrderApi(retrofit: Retrofit): OrderApi {
        return retrofit.create(OrderApi::class.java)
    }

    @Provides
    fun provideInsuranceApi(retrofit: Retrofit): InsuranceApi {
        return retrofit.create(InsuranceApi::class.java)
    }

    @Provides
    fun provideProductApi(retrofit: Retrofit): ProductApi {
        return retrofit.create(ProductApi::class.java)
    }

    @Provides
    fun provideSearchApi(retrofit: Retrofit): SearchApi {
        return retrofit.create(SearchApi::class.java)
    }

}
