/*
 * Creates ProductMapper objects for Dagger from a String provider, passed to the constructor as
 * lang, and a BrandMapper provider, resolving both each time get runs.
 */
package com.galtevik.ezaby.feature.product.data.mapper;

import com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductMapper_Factory implements Factory<ProductMapper> {
  /**
   * Injected as an unqualified String provider whose value is read only when get is called, so
   * each mapper receives the value current at its creation.
   */
  private final Provider<String> langProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  public ProductMapper_Factory(Provider<String> langProvider,
      Provider<BrandMapper> brandMapperProvider) {
    this.langProvider = langProvider;
    this.brandMapperProvider = brandMapperProvider;
  }

  @Override
  public ProductMapper get() {
    return newInstance(langProvider.get(), brandMapperProvider.get());
  }

  public static ProductMapper_Factory create(Provider<String> langProvider,
      Provider<BrandMapper> brandMapperProvider) {
    return new ProductMapper_Factory(langProvider, brandMapperProvider);
  }

  public static ProductMapper newInstance(String lang, BrandMapper brandMapper) {
    return new ProductMapper(lang, brandMapper);
  }
}
