/*
 * Builds SectionMapper objects for a dependency injection graph: get() pulls a ProductMapper from
 * the stored provider and hands it to newInstance, which calls the constructor directly.
 */
package com.galtevik.ezaby.feature.main.home.data.model.mapper;

import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionMapper_Factory implements Factory<SectionMapper> {
  private final Provider<ProductMapper> productMapperProvider;

  public SectionMapper_Factory(Provider<ProductMapper> productMapperProvider) {
    this.productMapperProvider = productMapperProvider;
  }

  @Override
  public SectionMapper get() {
    // Each call asks the provider again, so whether mappers share one ProductMapper depends on how
    // that provider is scoped.
    return newInstance(productMapperProvider.get());
  }

  public static SectionMapper_Factory create(Provider<ProductMapper> productMapperProvider) {
    return new SectionMapper_Factory(productMapperProvider);
  }

  public static SectionMapper newInstance(ProductMapper productMapper) {
    return new SectionMapper(productMapper);
  }
}
