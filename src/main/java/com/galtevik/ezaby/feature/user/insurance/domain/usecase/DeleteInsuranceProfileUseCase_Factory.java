/*
 * Supplies DeleteInsuranceProfileUseCase objects to Dagger, backed by a single InsuranceRepo
 * provider. get reads that provider and defers to newInstance, so no use case is cached and each
 * call returns a new one; newInstance can also be called directly with an existing repository.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase;

import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteInsuranceProfileUseCase_Factory implements Factory<DeleteInsuranceProfileUseCase> {
  private final Provider<InsuranceRepo> insuranceRepoProvider;

  public DeleteInsuranceProfileUseCase_Factory(Provider<InsuranceRepo> insuranceRepoProvider) {
    this.insuranceRepoProvider = insuranceRepoProvider;
  }

  @Override
  public DeleteInsuranceProfileUseCase get() {
    return newInstance(insuranceRepoProvider.get());
  }

  public static DeleteInsuranceProfileUseCase_Factory create(
      Provider<InsuranceRepo> insuranceRepoProvider) {
    return new DeleteInsuranceProfileUseCase_Factory(insuranceRepoProvider);
  }

  public static DeleteInsuranceProfileUseCase newInstance(InsuranceRepo insuranceRepo) {
    return new DeleteInsuranceProfileUseCase(insuranceRepo);
  }
}
