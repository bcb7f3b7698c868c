/*
 * Supplies InsuranceProfileUseCase objects to Dagger from a single InsuranceRepo provider. get
 * resolves the repository at call time and forwards it to newInstance, so each call creates a new
 * use case, while create just wraps the provider in a new factory.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase;

import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsuranceProfileUseCase_Factory implements Factory<InsuranceProfileUseCase> {
  private final Provider<InsuranceRepo> insuranceRepoProvider;

  public InsuranceProfileUseCase_Factory(Provider<InsuranceRepo> insuranceRepoProvider) {
    this.insuranceRepoProvider = insuranceRepoProvider;
  }

  @Override
  public InsuranceProfileUseCase get() {
    return newInstance(insuranceRepoProvider.get());
  }

  public static InsuranceProfileUseCase_Factory create(
      Provider<InsuranceRepo> insuranceRepoProvider) {
    return new InsuranceProfileUseCase_Factory(insuranceRepoProvider);
  }

  public static InsuranceProfileUseCase newInstance(InsuranceRepo insuranceRepo) {
    return new InsuranceProfileUseCase(insuranceRepo);
  }
}
