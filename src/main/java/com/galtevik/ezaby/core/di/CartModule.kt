/*
 * Wires the cart feature: a singleton CartApi from the shared Retrofit, a ProductCartMapper bound
 * to the current language, and a CartRepo. The repo combines the API, the Realm-backed CartDao,
 * both mappers and the analytics logger.
 */
package com.galtevik.ezaby.core.di

import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao
import com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.CartItemMapper
import com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.ProductCartMapper
import com.galtevik.ezaby.feature.checkout.cart.data.remote.api.CartApi
import com.galtevik.ezaby.feature.checkout.cart.data.repo.CartRepoImpl
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import com.galtevik.ezaby.service.logger.AnalyticsLogger

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class CartModule {

    /**
     * Unlike the APIs in ApiModule, this one is an application singleton, so it is created once
     * and can be injected outside ViewModels.
     */
    @Provides
    @Singleton
    fun provideCartApi(retrofit: Retrofit): CartApi {
        return retrofit.create(CartApi::class.java)
    }


    /**
     * The language is fixed when the mapper is built. Because the mapper and CartRepo are
     * unscoped, a repo built after a language change gets a mapper with the new value.
     */
    @Provides
    fun provideProductCartMapper(@Named("lang") lang: String): ProductCartMapper {
        return ProductCartMapper(lang)
    }

    @Provides
    fun provideCartRepo(
        cartApi: CartApi,
        cartDao: CartDao,
        mapper: CartItemMapper,
        itemMapper: ProductCartMapper,
        logger: AnalyticsLogger,
    ): CartRepo {
        return CartRepoImpl(cartApi, cartDao, mapper, itemMapper, logger)
    }
}
