/*
 * Supplies HomeInsuranceProviderUseCase objects that depend on the insurance repository. The
 * factory keeps one InsuranceRepo provider, get() resolves it on each call, and newInstance builds
 * the use case around the repository it is given.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase;

import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeInsuranceProviderUseCase_Factory implements Factory<HomeInsuranceProviderUseCase> {
  private final Provider<InsuranceRepo> insuranceRepoProvider;

  public HomeInsuranceProviderUseCase_Factory(Provider<InsuranceRepo> insuranceRepoProvider) {
    this.insuranceRepoProvider = insuranceRepoProvider;
  }

  @Override
  public HomeInsuranceProviderUseCase get() {
    // Each call yields a new use case; the repository it receives is whatever that provider's
    // scope returns.
    return newInstance(insuranceRepoProvider.get());
  }

  public static HomeInsuranceProviderUseCase_Factory create(
      Provider<InsuranceRepo> insuranceRepoProvider) {
    return new HomeInsuranceProviderUseCase_Factory(insuranceRepoProvider);
  }

  public static HomeInsuranceProviderUseCase newInstance(InsuranceRepo insuranceRepo) {
    return new HomeInsuranceProviderUseCase(insuranceRepo);
  }
}
