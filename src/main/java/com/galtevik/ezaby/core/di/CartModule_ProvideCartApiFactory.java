/*
 * Supplies CartApi instances for dependency injection by giving CartModule a Retrofit fetched from
 * a provider. The Retrofit is resolved when get runs, and the module's result is checked for null
 * so that a missing CartApi fails right away.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.checkout.cart.data.remote.api.CartApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartModule_ProvideCartApiFactory implements Factory<CartApi> {
  // Holds provideCartApi, which does the construction, and serves every call.
  private final CartModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CartModule_ProvideCartApiFactory(CartModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartApi get() {
    // A fresh CartApi is requested on every call; this factory stores nothing.
    return provideCartApi(module, retrofitProvider.get());
  }

  public static CartModule_ProvideCartApiFactory create(CartModule module, Provider<Retrofit> retrofitProvider) {
    return new CartModule_ProvideCartApiFactory(module, retrofitProvider);
  }

  public static CartApi provideCartApi(CartModule instance, Retrofit retrofit) {
    // Rejects a null CartApi with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCartApi(retrofit));
  }
}
