/*
 * Assembles the CartRepo for dependency injection from five collaborators: a CartApi for remote
 * calls, a CartDao for local storage, two mappers and an AnalyticsLogger. Each collaborator comes
 * from its own provider and is resolved only inside get. They are passed in a fixed order to
 * CartModule.provideCartRepo, and the result is null-checked. No repository is kept, so every get
 * call asks the module for a new one.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao;
import com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.CartItemMapper;
import com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.ProductCartMapper;
import com.galtevik.ezaby.feature.checkout.cart.data.remote.api.CartApi;
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartModule_ProvideCartRepoFactory implements Factory<CartRepo> {
  // Owns provideCartRepo, which combines the five inputs into the repository.
  private final CartModule module;

  private final Provider<CartApi> cartApiProvider;

  private final Provider<CartDao> cartDaoProvider;

  // Despite its name, this provider supplies the CartItemMapper, the fourth constructor argument.
  private final Provider<CartItemMapper> mapperProvider;

  // Supplies the ProductCartMapper, which the module receives under the parameter name itemMapper.
  private final Provider<ProductCartMapper> itemMapperProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  // The two mapper providers have different types, so swapping them fails to compile, but their
  // names do not follow the types, so the types must be checked when editing.
  public CartModule_ProvideCartRepoFactory(CartModule module, Provider<CartApi> cartApiProvider, Provider<CartDao> cartDaoProvider, Provider<CartItemMapper> mapperProvider, Provider<ProductCartMapper> itemMapperProvider, Provider<AnalyticsLogger> loggerProvider) {
    this.module = module;
    this.cartApiProvider = cartApiProvider;
    this.cartDaoProvider = cartDaoProvider;
    this.mapperProvider = mapperProvider;
    this.itemMapperProvider = itemMapperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CartRepo get() {
    // Providers are called left to right, from the CartApi to the logger; a throwing provider
    // stops the chain, and the providers after it are never invoked.
    return provideCartRepo(module, cartApiProvider.get(), cartDaoProvider.get(), mapperProvider.get(), itemMapperProvider.get(), loggerProvider.get());
  }

  public static CartModule_ProvideCartRepoFactory create(CartModule module, Provider<CartApi> cartApiProvider, Provider<CartDao> cartDaoProvider, Provider<CartItemMapper> mapperProvider, Provider<ProductCartMapper> itemMapperProvider, Provider<AnalyticsLogger> loggerProvider) {
    return new CartModule_ProvideCartRepoFactory(module, cartApiProvider, cartDaoProvider, mapperProvider, itemMapperProvider, loggerProvider);
  }

  public static CartRepo provideCartRepo(CartModule instance, CartApi cartApi, CartDao cartDao, CartItemMapper mapper, ProductCartMapper itemMapper, AnalyticsLogger logger) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepo(cartApi, cartDao, mapper, itemMapper, logger));
  }
}
