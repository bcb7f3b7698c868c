/*
 * Supplies InsuranceProfileListUseCase objects to Dagger from one InsuranceRepo provider. The
 * provider is stored once by the constructor or create and is only read inside get, which passes
 * the repository to newInstance; every get call therefore yields a separate use case instance.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase;

import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsuranceProfileListUseCase_Factory implements Factory<InsuranceProfileListUseCase> {
  private final Provider<InsuranceRepo> insuranceRepoProvider;

  public InsuranceProfileListUseCase_Factory(Provider<InsuranceRepo> insuranceRepoProvider) {
    this.insuranceRepoProvider = insuranceRepoProvider;
  }

  @Override
  public InsuranceProfileListUseCase get() {
    return newInstance(insuranceRepoProvider.get());
  }

  public static InsuranceProfileListUseCase_Factory create(
      Provider<InsuranceRepo> insuranceRepoProvider) {
    return new InsuranceProfileListUseCase_Factory(insuranceRepoProvider);
  }

  public static InsuranceProfileListUseCase newInstance(InsuranceRepo insuranceRepo) {
    return new InsuranceProfileListUseCase(insuranceRepo);
  }
}
