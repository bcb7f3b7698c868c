/*
 * Supplies BrandRepo by resolving a BrandApi, a BrandMapper and a BrandDao and passing them to
 * RepoModule.provideBrandRepo, rejecting a null result. The repo thus combines the network API
 * with local storage through BrandDao. BrandRepo is in turn an input of the home repo factory, so
 * building a HomeRepo runs this factory's providers as well.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.dao.BrandDao;
import com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper;
import com.galtevik.ezaby.feature.app.brand.data.remote.api.BrandApi;
import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideBrandRepoFactory implements Factory<BrandRepo> {
  private final RepoModule module;

  private final Provider<BrandApi> brandApiProvider;

  // Typed to BrandMapper despite the generic field name.
  private final Provider<BrandMapper> mapperProvider;

  private final Provider<BrandDao> brandDaoProvider;

  public RepoModule_ProvideBrandRepoFactory(RepoModule module, Provider<BrandApi> brandApiProvider, Provider<BrandMapper> mapperProvider, Provider<BrandDao> brandDaoProvider) {
    this.module = module;
    this.brandApiProvider = brandApiProvider;
    this.mapperProvider = mapperProvider;
    this.brandDaoProvider = brandDaoProvider;
  }

  @Override
  public BrandRepo get() {
    // Resolution order is API, mapper, then DAO; each get() repeats all three and requests a new
    // repo.
    return provideBrandRepo(module, brandApiProvider.get(), mapperProvider.get(), brandDaoProvider.get());
  }

  public static RepoModule_ProvideBrandRepoFactory create(RepoModule module, Provider<BrandApi> brandApiProvider, Provider<BrandMapper> mapperProvider, Provider<BrandDao> brandDaoProvider) {
    return new RepoModule_ProvideBrandRepoFactory(module, brandApiProvider, mapperProvider, brandDaoProvider);
  }

  public static BrandRepo provideBrandRepo(RepoModule instance, BrandApi brandApi, BrandMapper mapper, BrandDao brandDao) {
    // A null repo from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandRepo(brandApi, mapper, brandDao));
  }
}
