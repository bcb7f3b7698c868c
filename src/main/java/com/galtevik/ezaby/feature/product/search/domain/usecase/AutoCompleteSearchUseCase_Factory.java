/*
 * Creates AutoCompleteSearchUseCase instances from a SearchRepo provider. get resolves the
 * repository and passes it to newInstance, the only place the use case's constructor is called.
 * create and the constructor merely keep the provider.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase;

import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoCompleteSearchUseCase_Factory implements Factory<AutoCompleteSearchUseCase> {
  private final Provider<SearchRepo> searchRepoProvider;

  public AutoCompleteSearchUseCase_Factory(Provider<SearchRepo> searchRepoProvider) {
    this.searchRepoProvider = searchRepoProvider;
  }

  @Override
  public AutoCompleteSearchUseCase get() {
    // Nothing is cached here, so every call builds a new use case around whatever repository the
    // provider returns.
    return newInstance(searchRepoProvider.get());
  }

  public static AutoCompleteSearchUseCase_Factory create(Provider<SearchRepo> searchRepoProvider) {
    return new AutoCompleteSearchUseCase_Factory(searchRepoProvider);
  }

  public static AutoCompleteSearchUseCase newInstance(SearchRepo searchRepo) {
    return new AutoCompleteSearchUseCase(searchRepo);
  }
}
