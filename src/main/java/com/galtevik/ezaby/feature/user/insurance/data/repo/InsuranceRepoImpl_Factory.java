/*
 * Supplies InsuranceRepoImpl objects to Dagger from four providers: an InsuranceApi, both
 * insurance mappers and an InsuranceProviderDao. The providers are stored at construction and read
 * only inside get, so each dependency is resolved on each get call rather than when the factory is
 * built. create and the constructor take the same four providers in the same order, and
 * newInstance is the only place where the repository constructor is called.
 */
package com.galtevik.ezaby.feature.user.insurance.data.repo;

import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao;
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProfileMapper;
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProviderMapper;
import com.galtevik.ezaby.feature.user.insurance.data.remote.api.InsuranceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsuranceRepoImpl_Factory implements Factory<InsuranceRepoImpl> {
  private final Provider<InsuranceApi> insuranceApiProvider;

  private final Provider<InsuranceProviderMapper> insuranceProviderMapperProvider;

  private final Provider<InsuranceProfileMapper> insuranceProfileMapperProvider;

  private final Provider<InsuranceProviderDao> insuranceProviderDaoProvider;

  public InsuranceRepoImpl_Factory(Provider<InsuranceApi> insuranceApiProvider,
      Provider<InsuranceProviderMapper> insuranceProviderMapperProvider,
      Provider<InsuranceProfileMapper> insuranceProfileMapperProvider,
      Provider<InsuranceProviderDao> insuranceProviderDaoProvider) {
    this.insuranceApiProvider = insuranceApiProvider;
    this.insuranceProviderMapperProvider = insuranceProviderMapperProvider;
    this.insuranceProfileMapperProvider = insuranceProfileMapperProvider;
    this.insuranceProviderDaoProvider = insuranceProviderDaoProvider;
  }

  @Override
  public InsuranceRepoImpl get() {
    // Each call reads all four providers in constructor order and returns a new repository;
    // whether the dependencies themselves are shared depends on how those providers are bound.
    return newInstance(insuranceApiProvider.get(), insuranceProviderMapperProvider.get(), insuranceProfileMapperProvider.get(), insuranceProviderDaoProvider.get());
  }

  public static InsuranceRepoImpl_Factory create(Provider<InsuranceApi> insuranceApiProvider,
      Provider<InsuranceProviderMapper> insuranceProviderMapperProvider,
      Provider<InsuranceProfileMapper> insuranceProfileMapperProvider,
      Provider<InsuranceProviderDao> insuranceProviderDaoProvider) {
    return new InsuranceRepoImpl_Factory(insuranceApiProvider, insuranceProviderMapperProvider, insuranceProfileMapperProvider, insuranceProviderDaoProvider);
  }

  /**
   * Builds the repository straight from four ready dependencies, with no providers involved.
   */
  public static InsuranceRepoImpl newInstance(InsuranceApi insuranceApi,
      InsuranceProviderMapper insuranceProviderMapper, InsuranceProfileMapper insuranceProfileMapper,
      InsuranceProviderDao insuranceProviderDao) {
    return new InsuranceRepoImpl(insuranceApi, insuranceProviderMapper, insuranceProfileMapper, insuranceProviderDao);
  }
}
