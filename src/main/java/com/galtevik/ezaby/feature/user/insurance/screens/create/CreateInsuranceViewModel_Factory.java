/*
 * Supplies CreateInsuranceViewModel objects to Dagger from five providers: four insurance use
 * cases and an UploadService. The providers are held from construction and read only inside get,
 * which passes their values by position to newInstance, where the view model constructor is
 * called. Each get therefore builds a new view model; any sharing of the use cases or the upload
 * service comes from how their own providers are bound, not from this class.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create;

import com.galtevik.ezaby.feature.user.insurance.domain.usecase.CreateInsuranceProfileUseCase;
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.DeleteInsuranceProfileUseCase;
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProfileUseCase;
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProviderUseCase;
import com.galtevik.ezaby.service.upload.UploadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateInsuranceViewModel_Factory implements Factory<CreateInsuranceViewModel> {
  /**
   * The five provider fields are final and set once by the constructor; get reads them in
   * declaration order.
   */
  private final Provider<InsuranceProviderUseCase> providerUseCaseProvider;

  private final Provider<CreateInsuranceProfileUseCase> createInsuranceUseCaseProvider;

  private final Provider<InsuranceProfileUseCase> insuranceProfileUseCaseProvider;

  private final Provider<DeleteInsuranceProfileUseCase> deleteInsuranceProfileUseCaseProvider;

  private final Provider<UploadService> uploadServiceProvider;

  public CreateInsuranceViewModel_Factory(
      Provider<InsuranceProviderUseCase> providerUseCaseProvider,
      Provider<CreateInsuranceProfileUseCase> createInsuranceUseCaseProvider,
      Provider<InsuranceProfileUseCase> insuranceProfileUseCaseProvider,
      Provider<DeleteInsuranceProfileUseCase> deleteInsuranceProfileUseCaseProvider,
      Provider<UploadService> uploadServiceProvider) {
    this.providerUseCaseProvider = providerUseCaseProvider;
    this.createInsuranceUseCaseProvider = createInsuranceUseCaseProvider;
    this.insuranceProfileUseCaseProvider = insuranceProfileUseCaseProvider;
    this.deleteInsuranceProfileUseCaseProvider = deleteInsuranceProfileUseCaseProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public CreateInsuranceViewModel get() {
    // Order matters: the values go to the view model constructor as provider use case, create,
    // profile, delete, then upload service; each type is distinct, so a misordering fails to
    // compile.
    return newInstance(providerUseCaseProvider.get(), createInsuranceUseCaseProvider.get(), insuranceProfileUseCaseProvider.get(), deleteInsuranceProfileUseCaseProvider.get(), uploadServiceProvider.get());
  }

  /**
   * Returns a new factory on each call; the five providers are stored here, not read.
   */
  public static CreateInsuranceViewModel_Factory create(
      Provider<InsuranceProviderUseCase> providerUseCaseProvider,
      Provider<CreateInsuranceProfileUseCase> createInsuranceUseCaseProvider,
      Provider<InsuranceProfileUseCase> insuranceProfileUseCaseProvider,
      Provider<DeleteInsuranceProfileUseCase> deleteInsuranceProfileUseCaseProvider,
      Provider<UploadService> uploadServiceProvider) {
    return new CreateInsuranceViewModel_Factory(providerUseCaseProvider, createInsuranceUseCaseProvider, insuranceProfileUseCaseProvider, deleteInsuranceProfileUseCaseProvider, uploadServiceProvider);
  }

  /**
   * Builds the view model from ready dependencies without providers; get goes through here, and it
   * can also be called directly.
   */
  public static CreateInsuranceViewModel newInstance(InsuranceProviderUseCase providerUseCase,
      CreateInsuranceProfileUseCase createInsuranceUseCase,
      InsuranceProfileUseCase insuranceProfileUseCase,
      DeleteInsuranceProfileUseCase deleteInsuranceProfileUseCase, UploadService uploadService) {
    return new CreateInsuranceViewModel(providerUseCase, createInsuranceUseCase, insuranceProfileUseCase, deleteInsuranceProfileUseCase, uploadService);
  }
}
