/*
 * Builds PrescriptionViewModel instances for Dagger from one injected PrescriptionUseCase
 * provider. get() asks the provider for a use case on each call and hands it to newInstance(),
 * which calls the constructor. create() only wraps a provider in a new factory.
 */
package com.galtevik.ezaby.feature.user.order.screens.prescrption;

import com.galtevik.ezaby.feature.user.order.domain.usecase.PrescriptionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrescriptionViewModel_Factory implements Factory<PrescriptionViewModel> {
  private final Provider<PrescriptionUseCase> prescriptionUseCaseProvider;

  public PrescriptionViewModel_Factory(
      Provider<PrescriptionUseCase> prescriptionUseCaseProvider) {
    this.prescriptionUseCaseProvider = prescriptionUseCaseProvider;
  }

  @Override
  public PrescriptionViewModel get() {
    // The provider is asked anew per call, so sharing of the use case depends on the provider's
    // scope.
    return newInstance(prescriptionUseCaseProvider.get());
  }

  public static PrescriptionViewModel_Factory create(
      Provider<PrescriptionUseCase> prescriptionUseCaseProvider) {
    return new PrescriptionViewModel_Factory(prescriptionUseCaseProvider);
  }

  public static PrescriptionViewModel newInstance(PrescriptionUseCase prescriptionUseCase) {
    return new PrescriptionViewModel(prescriptionUseCase);
  }
}
