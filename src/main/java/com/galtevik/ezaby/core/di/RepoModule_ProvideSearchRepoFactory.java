/*
 * Builds SearchRepo from a SearchApi and a ProductMapper by calling RepoModule.provideSearchRepo.
 * The two Providers are held from construction and resolved only inside get(), which passes the
 * instances through the static provideSearchRepo. That static method refuses a null result.
 * Nothing is cached, so each get() calls the module again.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper;
import com.galtevik.ezaby.feature.product.search.data.remote.api.SearchApi;
import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideSearchRepoFactory implements Factory<SearchRepo> {
  private final RepoModule module;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<ProductMapper> productMapperProvider;

  public RepoModule_ProvideSearchRepoFactory(RepoModule module, Provider<SearchApi> searchApiProvider, Provider<ProductMapper> productMapperProvider) {
    this.module = module;
    this.searchApiProvider = searchApiProvider;
    this.productMapperProvider = productMapperProvider;
  }

  @Override
  public SearchRepo get() {
    // searchApiProvider is asked before productMapperProvider, which matches the module method's
    // parameter order.
    return provideSearchRepo(module, searchApiProvider.get(), productMapperProvider.get());
  }

  public static RepoModule_ProvideSearchRepoFactory create(RepoModule module, Provider<SearchApi> searchApiProvider, Provider<ProductMapper> productMapperProvider) {
    return new RepoModule_ProvideSearchRepoFactory(module, searchApiProvider, productMapperProvider);
  }

  public static SearchRepo provideSearchRepo(RepoModule instance, SearchApi searchApi, ProductMapper productMapper) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepo(searchApi, productMapper));
  }
}
