/*
 * Builds AuthenticatorInterceptor objects for dependency injection by holding one provider per
 * constructor dependency and resolving them only when an instance is requested. create wraps the
 * five providers in a factory. get pulls a current value from each provider and hands them to
 * newInstance. newInstance calls the constructor directly, so callers that already hold the five
 * values can skip the providers entirely.
 */
package com.galtevik.ezaby.core.network.interceptor;

import android.content.Context;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.database.dao.UserDao;
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthenticatorInterceptor_Factory implements Factory<AuthenticatorInterceptor> {
  private final Provider<LocalData> localDataProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<CartDao> cartDaoProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers and calls none of them, so no database, client or context object is
   * obtained until get runs.
   */
  public AuthenticatorInterceptor_Factory(Provider<LocalData> localDataProvider,
      Provider<UserDao> userDaoProvider, Provider<CartDao> cartDaoProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.localDataProvider = localDataProvider;
    this.userDaoProvider = userDaoProvider;
    this.cartDaoProvider = cartDaoProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticatorInterceptor get() {
    // Every call builds a new interceptor and caches nothing here, so any sharing of the DAOs,
    // client or context depends only on what each provider returns.
    return newInstance(localDataProvider.get(), userDaoProvider.get(), cartDaoProvider.get(), okHttpClientProvider.get(), contextProvider.get());
  }

  public static AuthenticatorInterceptor_Factory create(Provider<LocalData> localDataProvider,
      Provider<UserDao> userDaoProvider, Provider<CartDao> cartDaoProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new AuthenticatorInterceptor_Factory(localDataProvider, userDaoProvider, cartDaoProvider, okHttpClientProvider, contextProvider);
  }

  public static AuthenticatorInterceptor newInstance(LocalData localData, UserDao userDao,
      CartDao cartDao, OkHttpClient okHttpClient, Context context) {
    return new AuthenticatorInterceptor(localData, userDao, cartDao, okHttpClient, context);
  }
}
