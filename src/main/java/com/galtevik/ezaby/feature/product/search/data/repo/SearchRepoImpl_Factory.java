/*
 * Supplies SearchRepoImpl objects. On each get call it resolves a SearchApi and a ProductMapper
 * from their providers and hands both to newInstance, which is the only caller of the repository
 * constructor. create and the constructor just keep the two providers for later.
 */
package com.galtevik.ezaby.feature.product.search.data.repo;

import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper;
import com.galtevik.ezaby.feature.product.search.data.remote.api.SearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepoImpl_Factory implements Factory<SearchRepoImpl> {
  private final Provider<SearchApi> searchApiProvider;

  private final Provider<ProductMapper> productMapperProvider;

  public SearchRepoImpl_Factory(Provider<SearchApi> searchApiProvider,
      Provider<ProductMapper> productMapperProvider) {
    this.searchApiProvider = searchApiProvider;
    this.productMapperProvider = productMapperProvider;
  }

  @Override
  public SearchRepoImpl get() {
    // The API is resolved before the mapper. Both are fetched again on every call, because this
    // factory caches nothing, so each call yields a new repository.
    return newInstance(searchApiProvider.get(), productMapperProvider.get());
  }

  public static SearchRepoImpl_Factory create(Provider<SearchApi> searchApiProvider,
      Provider<ProductMapper> productMapperProvider) {
    return new SearchRepoImpl_Factory(searchApiProvider, productMapperProvider);
  }

  public static SearchRepoImpl newInstance(SearchApi searchApi, ProductMapper productMapper) {
    return new SearchRepoImpl(searchApi, productMapper);
  }
}
