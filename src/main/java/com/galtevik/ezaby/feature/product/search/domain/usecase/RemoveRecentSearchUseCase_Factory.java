/*
 * Creates RemoveRecentSearchUseCase instances. A SearchRepo provider is kept from construction or
 * create. Each get resolves it and passes the repository to newInstance, which is the only code
 * that calls the use case constructor.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase;

import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveRecentSearchUseCase_Factory implements Factory<RemoveRecentSearchUseCase> {
  private final Provider<SearchRepo> searchRepoProvider;

  public RemoveRecentSearchUseCase_Factory(Provider<SearchRepo> searchRepoProvider) {
    this.searchRepoProvider = searchRepoProvider;
  }

  @Override
  public RemoveRecentSearchUseCase get() {
    // No instance is cached, so two get calls return two distinct use cases, possibly sharing one
    // repository.
    return newInstance(searchRepoProvider.get());
  }

  public static RemoveRecentSearchUseCase_Factory create(Provider<SearchRepo> searchRepoProvider) {
    return new RemoveRecentSearchUseCase_Factory(searchRepoProvider);
  }

  public static RemoveRecentSearchUseCase newInstance(SearchRepo searchRepo) {
    return new RemoveRecentSearchUseCase(searchRepo);
  }
}
