/*
 * Produces PopularSearchUseCase objects. The stored SearchRepo provider is resolved only when get
 * is called, and the result goes to newInstance, which wraps the constructor. create is a static
 * alias for the constructor and resolves nothing.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase;

import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopularSearchUseCase_Factory implements Factory<PopularSearchUseCase> {
  private final Provider<SearchRepo> searchRepoProvider;

  public PopularSearchUseCase_Factory(Provider<SearchRepo> searchRepoProvider) {
    this.searchRepoProvider = searchRepoProvider;
  }

  @Override
  public PopularSearchUseCase get() {
    // Every call makes a new use case, and whether the repository is shared depends on the
    // provider's scope.
    return newInstance(searchRepoProvider.get());
  }

  public static PopularSearchUseCase_Factory create(Provider<SearchRepo> searchRepoProvider) {
    return new PopularSearchUseCase_Factory(searchRepoProvider);
  }

  public static PopularSearchUseCase newInstance(SearchRepo searchRepo) {
    return new PopularSearchUseCase(searchRepo);
  }
}
