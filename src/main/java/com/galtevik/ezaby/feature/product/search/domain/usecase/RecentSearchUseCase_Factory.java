/*
 * Produces RecentSearchUseCase objects backed by a SearchRepo. The constructor and create only
 * store the repository provider. get resolves it lazily and forwards it to newInstance, the single
 * constructor call site.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase;

import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentSearchUseCase_Factory implements Factory<RecentSearchUseCase> {
  private final Provider<SearchRepo> searchRepoProvider;

  public RecentSearchUseCase_Factory(Provider<SearchRepo> searchRepoProvider) {
    this.searchRepoProvider = searchRepoProvider;
  }

  @Override
  public RecentSearchUseCase get() {
    // A new use case is built on each call, and a failing provider propagates its exception from
    // here.
    return newInstance(searchRepoProvider.get());
  }

  public static RecentSearchUseCase_Factory create(Provider<SearchRepo> searchRepoProvider) {
    return new RecentSearchUseCase_Factory(searchRepoProvider);
  }

  public static RecentSearchUseCase newInstance(SearchRepo searchRepo) {
    return new RecentSearchUseCase(searchRepo);
  }
}
