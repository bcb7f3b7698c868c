/*
 * Assembles a BrandRepoImpl from three providers: the remote BrandApi, the BrandMapper and the
 * BrandDao. Only the providers are stored, and get() resolves each one and passes them to
 * newInstance. Whether each repository gets fresh or shared collaborators therefore depends on how
 * those providers are scoped, not on this factory.
 */
package com.galtevik.ezaby.feature.app.brand.data.repo;

import com.galtevik.ezaby.core.database.dao.BrandDao;
import com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper;
import com.galtevik.ezaby.feature.app.brand.data.remote.api.BrandApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandRepoImpl_Factory implements Factory<BrandRepoImpl> {
  private final Provider<BrandApi> apiProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<BrandDao> brandDaoProvider;

  public BrandRepoImpl_Factory(Provider<BrandApi> apiProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<BrandDao> brandDaoProvider) {
    this.apiProvider = apiProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.brandDaoProvider = brandDaoProvider;
  }

  @Override
  public BrandRepoImpl get() {
    // Arguments are resolved api, mapper, dao, matching the BrandRepoImpl constructor's parameter
    // order.
    return newInstance(apiProvider.get(), brandMapperProvider.get(), brandDaoProvider.get());
  }

  /**
   * create only wraps the providers, so no dependency is resolved until get() runs.
   */
  public static BrandRepoImpl_Factory create(Provider<BrandApi> apiProvider,
      Provider<BrandMapper> brandMapperProvider, Provider<BrandDao> brandDaoProvider) {
    return new BrandRepoImpl_Factory(apiProvider, brandMapperProvider, brandDaoProvider);
  }

  /**
   * Static path for building the repository directly from ready-made dependencies.
   */
  public static BrandRepoImpl newInstance(BrandApi api, BrandMapper brandMapper,
      BrandDao brandDao) {
    return new BrandRepoImpl(api, brandMapper, brandDao);
  }
}
