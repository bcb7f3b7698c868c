/*
 * Builds the ProductCartMapper for dependency injection from a language String taken from a
 * provider and passed to CartModule.provideProductCartMapper. The String is read only when get
 * runs, so the mapper is created with whatever value the String binding yields at that moment.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.ProductCartMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartModule_ProvideProductCartMapperFactory implements Factory<ProductCartMapper> {
  private final CartModule module;

  // A plain, unqualified String provider; whatever String the graph binds is used as lang.
  private final Provider<String> langProvider;

  public CartModule_ProvideProductCartMapperFactory(CartModule module, Provider<String> langProvider) {
    this.module = module;
    this.langProvider = langProvider;
  }

  @Override
  public ProductCartMapper get() {
    // Each call rereads lang and builds a new mapper, so a changed language shows up only in
    // mappers created afterward.
    return provideProductCartMapper(module, langProvider.get());
  }

  public static CartModule_ProvideProductCartMapperFactory create(CartModule module, Provider<String> langProvider) {
    return new CartModule_ProvideProductCartMapperFactory(module, langProvider);
  }

  public static ProductCartMapper provideProductCartMapper(CartModule instance, String lang) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductCartMapper(lang));
  }
}
