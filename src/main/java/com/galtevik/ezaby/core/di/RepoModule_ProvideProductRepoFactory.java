/*
 * Builds ProductRepo by passing a ProductApi, a ProductMapper and a FilterAttrMapper to
 * RepoModule.provideProductRepo. The Providers are stored at construction and asked for instances
 * only when get() runs, which then goes through the static provideProductRepo. That static method
 * requires a non-null result and can also be called with dependencies that are already built.
 * Nothing is cached, so every get() reaches the module again.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.product.data.mapper.FilterAttrMapper;
import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper;
import com.galtevik.ezaby.feature.product.data.remote.api.ProductApi;
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideProductRepoFactory implements Factory<ProductRepo> {
  private final RepoModule module;

  private final Provider<ProductApi> productApiProvider;

  private final Provider<ProductMapper> productMapperProvider;

  private final Provider<FilterAttrMapper> filterAttrMapperProvider;

  public RepoModule_ProvideProductRepoFactory(RepoModule module, Provider<ProductApi> productApiProvider, Provider<ProductMapper> productMapperProvider, Provider<FilterAttrMapper> filterAttrMapperProvider) {
    this.module = module;
    this.productApiProvider = productApiProvider;
    this.productMapperProvider = productMapperProvider;
    this.filterAttrMapperProvider = filterAttrMapperProvider;
  }

  @Override
  public ProductRepo get() {
    // Each get() asks every Provider anew; whether the same mapper comes back each time depends on
    // how that Provider is bound.
    return provideProductRepo(module, productApiProvider.get(), productMapperProvider.get(), filterAttrMapperProvider.get());
  }

  public static RepoModule_ProvideProductRepoFactory create(RepoModule module, Provider<ProductApi> productApiProvider, Provider<ProductMapper> productMapperProvider, Provider<FilterAttrMapper> filterAttrMapperProvider) {
    return new RepoModule_ProvideProductRepoFactory(module, productApiProvider, productMapperProvider, filterAttrMapperProvider);
  }

  public static ProductRepo provideProductRepo(RepoModule instance, ProductApi productApi, ProductMapper productMapper, FilterAttrMapper filterAttrMapper) {
    // A null from the module method ends in a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideProductRepo(productApi, productMapper, filterAttrMapper));
  }
}
