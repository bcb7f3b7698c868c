/*
 * Yields SearchUseCase objects. It holds a SearchRepo provider, resolves it on each get call, and
 * hands the repository to newInstance, the one place the constructor is invoked.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase;

import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUseCase_Factory implements Factory<SearchUseCase> {
  private final Provider<SearchRepo> searchRepoProvider;

  public SearchUseCase_Factory(Provider<SearchRepo> searchRepoProvider) {
    this.searchRepoProvider = searchRepoProvider;
  }

  @Override
  public SearchUseCase get() {
    // The provider is resolved lazily, here rather than at construction, so building the factory
    // never touches the repository.
    return newInstance(searchRepoProvider.get());
  }

  public static SearchUseCase_Factory create(Provider<SearchRepo> searchRepoProvider) {
    return new SearchUseCase_Factory(searchRepoProvider);
  }

  public static SearchUseCase newInstance(SearchRepo searchRepo) {
    return new SearchUseCase(searchRepo);
  }
}
