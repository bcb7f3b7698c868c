/*
 * Supplies HomeRepo, the repo with the most inputs that reach across features. It resolves a
 * HomeApi, a SliderMapper, a CategoryMapper, a SectionMapper, LocalData, a BrandRepo, an
 * InsuranceRepo and a BranchDao, then passes them in that order to RepoModule.provideHomeRepo and
 * rejects a null result. BrandRepo brings in its own API, mapper and DAO, and InsuranceRepo brings
 * in its own dependencies. A single get() can therefore start construction across the home, brand,
 * category and insurance areas and the branch DAO. No result is kept here, so repeated calls
 * repeat all of that unless the providers passed to create reuse their values.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.database.dao.BranchDao;
import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo;
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper;
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SectionMapper;
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SliderMapper;
import com.galtevik.ezaby.feature.main.home.data.remote.api.HomeApi;
import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo;
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideHomeRepoFactory implements Factory<HomeRepo> {
  private final RepoModule module;

  private final Provider<HomeApi> homeApiProvider;

  // Named mapperProvider but typed to SliderMapper; it is the second argument to the module
  // method, ahead of the category and section mappers.
  private final Provider<SliderMapper> mapperProvider;

  private final Provider<CategoryMapper> categoryMapperProvider;

  private final Provider<SectionMapper> sectionMapperProvider;

  private final Provider<LocalData> localDataProvider;

  // Resolving BrandRepo runs the brand repo's provider, which in turn resolves a BrandApi,
  // BrandMapper and BrandDao.
  private final Provider<BrandRepo> brandRepoProvider;

  private final Provider<InsuranceRepo> insuranceRepoProvider;

  private final Provider<BranchDao> branchDaoProvider;

  public RepoModule_ProvideHomeRepoFactory(RepoModule module, Provider<HomeApi> homeApiProvider, Provider<SliderMapper> mapperProvider, Provider<CategoryMapper> categoryMapperProvider, Provider<SectionMapper> sectionMapperProvider, Provider<LocalData> localDataProvider, Provider<BrandRepo> brandRepoProvider, Provider<InsuranceRepo> insuranceRepoProvider, Provider<BranchDao> branchDaoProvider) {
    this.module = module;
    this.homeApiProvider = homeApiProvider;
    this.mapperProvider = mapperProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.sectionMapperProvider = sectionMapperProvider;
    this.localDataProvider = localDataProvider;
    this.brandRepoProvider = brandRepoProvider;
    this.insuranceRepoProvider = insuranceRepoProvider;
    this.branchDaoProvider = branchDaoProvider;
  }

  @Override
  public HomeRepo get() {
    // All eight providers are resolved left to right before provideHomeRepo runs. An exception
    // from any one, for example the brand or insurance repo chain, aborts the call, and the
    // providers after it are never consulted.
    return provideHomeRepo(module, homeApiProvider.get(), mapperProvider.get(), categoryMapperProvider.get(), sectionMapperProvider.get(), localDataProvider.get(), brandRepoProvider.get(), insuranceRepoProvider.get(), branchDaoProvider.get());
  }

  // The nine parameters must keep this exact order in create, the constructor and the static
  // method; three mapper providers sit next to each other, and passing them out of order would be
  // rejected only because their types differ.
  public static RepoModule_ProvideHomeRepoFactory create(RepoModule module, Provider<HomeApi> homeApiProvider, Provider<SliderMapper> mapperProvider, Provider<CategoryMapper> categoryMapperProvider, Provider<SectionMapper> sectionMapperProvider, Provider<LocalData> localDataProvider, Provider<BrandRepo> brandRepoProvider, Provider<InsuranceRepo> insuranceRepoProvider, Provider<BranchDao> branchDaoProvider) {
    return new RepoModule_ProvideHomeRepoFactory(module, homeApiProvider, mapperProvider, categoryMapperProvider, sectionMapperProvider, localDataProvider, brandRepoProvider, insuranceRepoProvider, branchDaoProvider);
  }

  public static HomeRepo provideHomeRepo(RepoModule instance, HomeApi homeApi, SliderMapper mapper, CategoryMapper categoryMapper, SectionMapper sectionMapper, LocalData localData, BrandRepo brandRepo, InsuranceRepo insuranceRepo, BranchDao branchDao) {
    // A null repo from the module throws NullPointerException here, before any home screen code
    // can use it.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeRepo(homeApi, mapper, categoryMapper, sectionMapper, localData, brandRepo, insuranceRepo, branchDao));
  }
}
