/*
 * Supplies InsuranceProviderUseCase objects to Dagger, holding one InsuranceRepo provider. Nothing
 * is resolved until get runs; then the provider's repository goes to newInstance, which constructs
 * a new use case, so repeated get calls never return the same use case object.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase;

import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsuranceProviderUseCase_Factory implements Factory<InsuranceProviderUseCase> {
  private final Provider<InsuranceRepo> insuranceRepoProvider;

  public InsuranceProviderUseCase_Factory(Provider<InsuranceRepo> insuranceRepoProvider) {
    this.insuranceRepoProvider = insuranceRepoProvider;
  }

  @Override
  public InsuranceProviderUseCase get() {
    return newInstance(insuranceRepoProvider.get());
  }

  public static InsuranceProviderUseCase_Factory create(
      Provider<InsuranceRepo> insuranceRepoProvider) {
    return new InsuranceProviderUseCase_Factory(insuranceRepoProvider);
  }

  public static InsuranceProviderUseCase newInstance(InsuranceRepo insuranceRepo) {
    return new InsuranceProviderUseCase(insuranceRepo);
  }
}
