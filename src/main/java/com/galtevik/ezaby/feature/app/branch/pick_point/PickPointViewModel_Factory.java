/*
 * Builds PickPointViewModel from eight dependencies: a location service, five branch use cases, a
 * city-area use case and an analytics logger. The constructor and create() only store one Provider
 * per dependency, so building the factory resolves nothing. Each get() resolves all eight
 * Providers and passes the results positionally through newInstance to the view model's
 * constructor, giving a new view model per call. The parameter lists of the constructor, create(),
 * and newInstance must keep the same order as PickPointViewModel's constructor.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point;

import com.galtevik.ezaby.feature.app.branch.domain.usecase.AreaBranchesUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryBranchUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.MapLocationUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.PickupBranchesUseCase;
import com.galtevik.ezaby.feature.user.address.domain.usecase.CityAreaUseCase;
import com.galtevik.ezaby.service.location.LocationService;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PickPointViewModel_Factory implements Factory<PickPointViewModel> {
  private final Provider<LocationService> locationServiceProvider;

  // Despite its name, this holds the MapLocationUseCase Provider, and its value reaches the view
  // model as the areaSearchUseCase argument.
  private final Provider<MapLocationUseCase> areaSearchUseCaseProvider;

  private final Provider<DeliveryBranchUseCase> deliveryBranchUseCaseProvider;

  private final Provider<PickupBranchesUseCase> pickupUseCaseProvider;

  private final Provider<AreaBranchesUseCase> areaBranchesUseCaseProvider;

  private final Provider<CityAreaUseCase> cityAreaUseCaseProvider;

  private final Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  // Stores the Providers only; if any dependency fails to build, that failure surfaces at get(),
  // not here.
  public PickPointViewModel_Factory(Provider<LocationService> locationServiceProvider,
      Provider<MapLocationUseCase> areaSearchUseCaseProvider,
      Provider<DeliveryBranchUseCase> deliveryBranchUseCaseProvider,
      Provider<PickupBranchesUseCase> pickupUseCaseProvider,
      Provider<AreaBranchesUseCase> areaBranchesUseCaseProvider,
      Provider<CityAreaUseCase> cityAreaUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.areaSearchUseCaseProvider = areaSearchUseCaseProvider;
    this.deliveryBranchUseCaseProvider = deliveryBranchUseCaseProvider;
    this.pickupUseCaseProvider = pickupUseCaseProvider;
    this.areaBranchesUseCaseProvider = areaBranchesUseCaseProvider;
    this.cityAreaUseCaseProvider = cityAreaUseCaseProvider;
    this.deliveryCycleUseCaseProvider = deliveryCycleUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  // Java evaluates arguments left to right, so the Providers resolve in declared order:
  // locationService first, logger last. If one throws, the later ones are never resolved and no
  // view model is created.
  @Override
  public PickPointViewModel get() {
    return newInstance(locationServiceProvider.get(), areaSearchUseCaseProvider.get(), deliveryBranchUseCaseProvider.get(), pickupUseCaseProvider.get(), areaBranchesUseCaseProvider.get(), cityAreaUseCaseProvider.get(), deliveryCycleUseCaseProvider.get(), loggerProvider.get());
  }

  // Static entry point that forwards to the constructor unchanged, with the same argument order.
  public static PickPointViewModel_Factory create(
      Provider<LocationService> locationServiceProvider,
      Provider<MapLocationUseCase> areaSearchUseCaseProvider,
      Provider<DeliveryBranchUseCase> deliveryBranchUseCaseProvider,
      Provider<PickupBranchesUseCase> pickupUseCaseProvider,
      Provider<AreaBranchesUseCase> areaBranchesUseCaseProvider,
      Provider<CityAreaUseCase> cityAreaUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    return new PickPointViewModel_Factory(locationServiceProvider, areaSearchUseCaseProvider, deliveryBranchUseCaseProvider, pickupUseCaseProvider, areaBranchesUseCaseProvider, cityAreaUseCaseProvider, deliveryCycleUseCaseProvider, loggerProvider);
  }

  // The eight parameter types are all different, so reordering them against PickPointViewModel's
  // constructor makes compilation fail rather than silently swapping dependencies.
  public static PickPointViewModel newInstance(LocationService locationService,
      MapLocationUseCase areaSearchUseCase, DeliveryBranchUseCase deliveryBranchUseCase,
      PickupBranchesUseCase pickupUseCase, AreaBranchesUseCase areaBranchesUseCase,
      CityAreaUseCase cityAreaUseCase, DeliveryCycleUseCase deliveryCycleUseCase,
      AnalyticsLogger logger) {
    return new PickPointViewModel(locationService, areaSearchUseCase, deliveryBranchUseCase, pickupUseCase, areaBranchesUseCase, cityAreaUseCase, deliveryCycleUseCase, logger);
  }
}
