/*
 * Builds ProductRepoImpl objects for Dagger from a ProductApi, a ProductMapper and a
 * FilterAttrMapper, each taken from its own provider. get resolves the three providers in
 * constructor order and delegates to newInstance; create only stores the providers. Nothing built
 * is cached here, so every get yields a new repository, while the api and mappers may or may not
 * be shared depending on how their providers are bound.
 */
package com.galtevik.ezaby.feature.product.data.repo;

import com.galtevik.ezaby.feature.product.data.mapper.FilterAttrMapper;
import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper;
import com.galtevik.ezaby.feature.product.data.remote.api.ProductApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRepoImpl_Factory implements Factory<ProductRepoImpl> {
  private final Provider<ProductApi> productApiProvider;

  private final Provider<ProductMapper> productMapperProvider;

  private final Provider<FilterAttrMapper> filterAttrMapperProvider;

  public ProductRepoImpl_Factory(Provider<ProductApi> productApiProvider,
      Provider<ProductMapper> productMapperProvider,
      Provider<FilterAttrMapper> filterAttrMapperProvider) {
    this.productApiProvider = productApiProvider;
    this.productMapperProvider = productMapperProvider;
    this.filterAttrMapperProvider = filterAttrMapperProvider;
  }

  @Override
  public ProductRepoImpl get() {
    return newInstance(productApiProvider.get(), productMapperProvider.get(), filterAttrMapperProvider.get());
  }

  public static ProductRepoImpl_Factory create(Provider<ProductApi> productApiProvider,
      Provider<ProductMapper> productMapperProvider,
      Provider<FilterAttrMapper> filterAttrMapperProvider) {
    return new ProductRepoImpl_Factory(productApiProvider, productMapperProvider, filterAttrMapperProvider);
  }

  /**
   * Direct construction path for callers that already hold all three dependencies; no provider is
   * touched.
   */
  public static ProductRepoImpl newInstance(ProductApi productApi, ProductMapper productMapper,
      FilterAttrMapper filterAttrMapper) {
    return new ProductRepoImpl(productApi, productMapper, filterAttrMapper);
  }
}
