/*
 * Assembles HomeRepoImpl from eight collaborators: a remote API, slider, category and section
 * mappers, local data, brand and insurance repositories, and a branch DAO. The constructor and
 * create() store one provider per collaborator. get() resolves all eight and passes them to
 * newInstance, which calls the repository constructor directly. Callers that already hold the
 * objects can use newInstance without providers.
 */
package com.galtevik.ezaby.feature.main.home.data.repo;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.database.dao.BranchDao;
import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo;
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper;
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SectionMapper;
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SliderMapper;
import com.galtevik.ezaby.feature.main.home.data.remote.api.HomeApi;
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepoImpl_Factory implements Factory<HomeRepoImpl> {
  private final Provider<HomeApi> homeApiProvider;

  private final Provider<SliderMapper> sliderMapperProvider;

  private final Provider<CategoryMapper> categoryMapperProvider;

  private final Provider<SectionMapper> sectionMapperProvider;

  private final Provider<LocalData> localDataProvider;

  private final Provider<BrandRepo> brandRepoProvider;

  private final Provider<InsuranceRepo> insuranceRepoProvider;

  private final Provider<BranchDao> branchDaoProvider;

  /**
   * Parameters arrive in the same order as the HomeRepoImpl constructor; all eight types differ,
   * so swapping two providers fails compilation.
   */
  public HomeRepoImpl_Factory(Provider<HomeApi> homeApiProvider,
      Provider<SliderMapper> sliderMapperProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<SectionMapper> sectionMapperProvider, Provider<LocalData> localDataProvider,
      Provider<BrandRepo> brandRepoProvider, Provider<InsuranceRepo> insuranceRepoProvider,
      Provider<BranchDao> branchDaoProvider) {
    this.homeApiProvider = homeApiProvider;
    this.sliderMapperProvider = sliderMapperProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.sectionMapperProvider = sectionMapperProvider;
    this.localDataProvider = localDataProvider;
    this.brandRepoProvider = brandRepoProvider;
    this.insuranceRepoProvider = insuranceRepoProvider;
    this.branchDaoProvider = branchDaoProvider;
  }

  @Override
  public HomeRepoImpl get() {
    // Java evaluates these arguments left to right, so the API provider is resolved first and the
    // branch DAO last. If any provider throws, the exception propagates and no repository is
    // built. Each call resolves all eight again, so whether repositories share a collaborator
    // depends on that provider's scope.
    return newInstance(homeApiProvider.get(), sliderMapperProvider.get(), categoryMapperProvider.get(), sectionMapperProvider.get(), localDataProvider.get(), brandRepoProvider.get(), insuranceRepoProvider.get(), branchDaoProvider.get());
  }

  public static HomeRepoImpl_Factory create(Provider<HomeApi> homeApiProvider,
      Provider<SliderMapper> sliderMapperProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<SectionMapper> sectionMapperProvider, Provider<LocalData> localDataProvider,
      Provider<BrandRepo> brandRepoProvider, Provider<InsuranceRepo> insuranceRepoProvider,
      Provider<BranchDao> branchDaoProvider) {
    return new HomeRepoImpl_Factory(homeApiProvider, sliderMapperProvider, categoryMapperProvider, sectionMapperProvider, localDataProvider, brandRepoProvider, insuranceRepoProvider, branchDaoProvider);
  }

  public static HomeRepoImpl newInstance(HomeApi homeApi, SliderMapper sliderMapper,
      CategoryMapper categoryMapper, SectionMapper sectionMapper, LocalData localData,
      BrandRepo brandRepo, InsuranceRepo insuranceRepo, BranchDao branchDao) {
    // Arguments are passed by position and must stay in constructor order whenever parameters are
    // added or removed.
    return new HomeRepoImpl(homeApi, sliderMapper, categoryMapper, sectionMapper, localData, brandRepo, insuranceRepo, branchDao);
  }
}
