/*
 * Supplies CreateInsuranceProfileUseCase objects to Dagger from one InsuranceRepo provider. The
 * provider is kept from construction and read only when get runs, so each get call constructs a
 * new use case around whatever repository the provider returns at that moment.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase;

import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateInsuranceProfileUseCase_Factory implements Factory<CreateInsuranceProfileUseCase> {
  private final Provider<InsuranceRepo> insuranceRepoProvider;

  public CreateInsuranceProfileUseCase_Factory(Provider<InsuranceRepo> insuranceRepoProvider) {
    this.insuranceRepoProvider = insuranceRepoProvider;
  }

  @Override
  public CreateInsuranceProfileUseCase get() {
    return newInstance(insuranceRepoProvider.get());
  }

  public static CreateInsuranceProfileUseCase_Factory create(
      Provider<InsuranceRepo> insuranceRepoProvider) {
    return new CreateInsuranceProfileUseCase_Factory(insuranceRepoProvider);
  }

  /**
   * Direct construction path from a repository that is already available.
   */
  public static CreateInsuranceProfileUseCase newInstance(InsuranceRepo insuranceRepo) {
    return new CreateInsuranceProfileUseCase(insuranceRepo);
  }
}
