/*
 * Builds InsuranceRepo by passing an InsuranceApi, the two insurance mappers and an
 * InsuranceProviderDao to RepoModule.provideInsuranceRepo. The constructor and create() only store
 * the module and the four Providers, so nothing is resolved until get() runs. get() takes one
 * instance from each Provider and hands them to the static provideInsuranceRepo, which callers can
 * also use directly with ready-made instances. No result is kept, so every get() call runs the
 * module method again.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao;
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProfileMapper;
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProviderMapper;
import com.galtevik.ezaby.feature.user.insurance.data.remote.api.InsuranceApi;
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideInsuranceRepoFactory implements Factory<InsuranceRepo> {
  // Receiver for provideInsuranceRepo; every repo this factory returns comes from this one module
  // instance.
  private final RepoModule module;

  private final Provider<InsuranceApi> insuranceApiProvider;

  private final Provider<InsuranceProviderMapper> insuranceProviderMapperProvider;

  private final Provider<InsuranceProfileMapper> insuranceProfileMapperProvider;

  private final Provider<InsuranceProviderDao> insuranceProviderDaoProvider;

  public RepoModule_ProvideInsuranceRepoFactory(RepoModule module, Provider<InsuranceApi> insuranceApiProvider, Provider<InsuranceProviderMapper> insuranceProviderMapperProvider, Provider<InsuranceProfileMapper> insuranceProfileMapperProvider, Provider<InsuranceProviderDao> insuranceProviderDaoProvider) {
    this.module = module;
    this.insuranceApiProvider = insuranceApiProvider;
    this.insuranceProviderMapperProvider = insuranceProviderMapperProvider;
    this.insuranceProfileMapperProvider = insuranceProfileMapperProvider;
    this.insuranceProviderDaoProvider = insuranceProviderDaoProvider;
  }

  @Override
  public InsuranceRepo get() {
    // Java evaluates the arguments left to right, so the API Provider is asked first and the DAO
    // Provider last; if any of them throws, the module is never called.
    return provideInsuranceRepo(module, insuranceApiProvider.get(), insuranceProviderMapperProvider.get(), insuranceProfileMapperProvider.get(), insuranceProviderDaoProvider.get());
  }

  public static RepoModule_ProvideInsuranceRepoFactory create(RepoModule module, Provider<InsuranceApi> insuranceApiProvider, Provider<InsuranceProviderMapper> insuranceProviderMapperProvider, Provider<InsuranceProfileMapper> insuranceProfileMapperProvider, Provider<InsuranceProviderDao> insuranceProviderDaoProvider) {
    return new RepoModule_ProvideInsuranceRepoFactory(module, insuranceApiProvider, insuranceProviderMapperProvider, insuranceProfileMapperProvider, insuranceProviderDaoProvider);
  }

  public static InsuranceRepo provideInsuranceRepo(RepoModule instance, InsuranceApi insuranceApi, InsuranceProviderMapper insuranceProviderMapper, InsuranceProfileMapper insuranceProfileMapper, InsuranceProviderDao insuranceProviderDao) {
    // A null from the module method becomes a NullPointerException here, so get() never hands null
    // to a dependant.
    return Preconditions.checkNotNullFromProvides(instance.provideInsuranceRepo(insuranceApi, insuranceProviderMapper, insuranceProfileMapper, insuranceProviderDao));
  }
}
