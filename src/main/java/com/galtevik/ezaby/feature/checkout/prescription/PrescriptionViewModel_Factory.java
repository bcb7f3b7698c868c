/*
 * Creates PrescriptionViewModel objects from three providers held by the factory: insurance
 * profile list, user, and upload service. get() resolves each provider at call time and passes the
 * results, in constructor order, through newInstance. create is a static wrapper around the
 * constructor.
 */
package com.galtevik.ezaby.feature.checkout.prescription;

import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProfileListUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;
import com.galtevik.ezaby.service.upload.UploadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrescriptionViewModel_Factory implements Factory<PrescriptionViewModel> {
  private final Provider<InsuranceProfileListUseCase> insuranceProfilesUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UploadService> uploadServiceProvider;

  public PrescriptionViewModel_Factory(
      Provider<InsuranceProfileListUseCase> insuranceProfilesUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UploadService> uploadServiceProvider) {
    this.insuranceProfilesUseCaseProvider = insuranceProfilesUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public PrescriptionViewModel get() {
    // Each call asks every provider again, so whether view models share a dependency depends on
    // how that provider is scoped.
    return newInstance(insuranceProfilesUseCaseProvider.get(), userUseCaseProvider.get(), uploadServiceProvider.get());
  }

  public static PrescriptionViewModel_Factory create(
      Provider<InsuranceProfileListUseCase> insuranceProfilesUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UploadService> uploadServiceProvider) {
    return new PrescriptionViewModel_Factory(insuranceProfilesUseCaseProvider, userUseCaseProvider, uploadServiceProvider);
  }

  public static PrescriptionViewModel newInstance(
      InsuranceProfileListUseCase insuranceProfilesUseCase, UserUseCase userUseCase,
      UploadService uploadService) {
    // A plain constructor call with no checks, usable when the dependencies are already in hand.
    return new PrescriptionViewModel(insuranceProfilesUseCase, userUseCase, uploadService);
  }
}
