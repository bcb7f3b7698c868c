/*
 * Creates MapAddressViewModel objects for Dagger from a LocationService and a MapLocationUseCase.
 * The factory keeps both providers; on each get() it resolves them and passes them to
 * newInstance(), which calls the constructor directly.
 */
package com.galtevik.ezaby.feature.user.address.screens.map;

import com.galtevik.ezaby.feature.app.branch.domain.usecase.MapLocationUseCase;
import com.galtevik.ezaby.service.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapAddressViewModel_Factory implements Factory<MapAddressViewModel> {
  private final Provider<LocationService> locationServiceProvider;

  /**
   * Whatever the field name says, this provider supplies the MapLocationUseCase passed as the
   * ViewModel's second constructor argument.
   */
  private final Provider<MapLocationUseCase> areaSearchUseCaseProvider;

  public MapAddressViewModel_Factory(Provider<LocationService> locationServiceProvider,
      Provider<MapLocationUseCase> areaSearchUseCaseProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.areaSearchUseCaseProvider = areaSearchUseCaseProvider;
  }

  @Override
  public MapAddressViewModel get() {
    // The location service is resolved first, and every call builds a separate ViewModel.
    return newInstance(locationServiceProvider.get(), areaSearchUseCaseProvider.get());
  }

  public static MapAddressViewModel_Factory create(
      Provider<LocationService> locationServiceProvider,
      Provider<MapLocationUseCase> areaSearchUseCaseProvider) {
    return new MapAddressViewModel_Factory(locationServiceProvider, areaSearchUseCaseProvider);
  }

  public static MapAddressViewModel newInstance(LocationService locationService,
      MapLocationUseCase areaSearchUseCase) {
    return new MapAddressViewModel(locationService, areaSearchUseCase);
  }
}
