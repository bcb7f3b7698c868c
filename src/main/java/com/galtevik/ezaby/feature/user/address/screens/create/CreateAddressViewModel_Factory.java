/*
 * Creates CreateAddressViewModel objects for Dagger by wiring in a CityAreaUseCase, a
 * CreateOrUpdateAddressUseCase and a LocationService. The three providers are stored at
 * construction, usually through create(). get() resolves them in that order and passes them to
 * newInstance(), which calls the ViewModel constructor directly.
 */
package com.galtevik.ezaby.feature.user.address.screens.create;

import com.galtevik.ezaby.feature.user.address.domain.usecase.CityAreaUseCase;
import com.galtevik.ezaby.feature.user.address.domain.usecase.CreateOrUpdateAddressUseCase;
import com.galtevik.ezaby.service.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAddressViewModel_Factory implements Factory<CreateAddressViewModel> {
  private final Provider<CityAreaUseCase> cityAreaUseCaseProvider;

  private final Provider<CreateOrUpdateAddressUseCase> createOrUpdateAddressUseCaseProvider;

  private final Provider<LocationService> locationServiceProvider;

  public CreateAddressViewModel_Factory(Provider<CityAreaUseCase> cityAreaUseCaseProvider,
      Provider<CreateOrUpdateAddressUseCase> createOrUpdateAddressUseCaseProvider,
      Provider<LocationService> locationServiceProvider) {
    this.cityAreaUseCaseProvider = cityAreaUseCaseProvider;
    this.createOrUpdateAddressUseCaseProvider = createOrUpdateAddressUseCaseProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public CreateAddressViewModel get() {
    // Java evaluates the arguments left to right, so a failure in the location provider appears
    // only after both use cases have been obtained. Each call returns a new ViewModel.
    return newInstance(cityAreaUseCaseProvider.get(), createOrUpdateAddressUseCaseProvider.get(), locationServiceProvider.get());
  }

  public static CreateAddressViewModel_Factory create(
      Provider<CityAreaUseCase> cityAreaUseCaseProvider,
      Provider<CreateOrUpdateAddressUseCase> createOrUpdateAddressUseCaseProvider,
      Provider<LocationService> locationServiceProvider) {
    return new CreateAddressViewModel_Factory(cityAreaUseCaseProvider, createOrUpdateAddressUseCaseProvider, locationServiceProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the ViewModel without providers;
   * it adds no null checks of its own.
   */
  public static CreateAddressViewModel newInstance(CityAreaUseCase cityAreaUseCase,
      CreateOrUpdateAddressUseCase createOrUpdateAddressUseCase, LocationService locationService) {
    return new CreateAddressViewModel(cityAreaUseCase, createOrUpdateAddressUseCase, locationService);
  }
}
