/*
 * Produces HomeViewModel instances from thirteen dependency providers. They cover sliders,
 * categories, product sections, brands, cart items and cart sync, delivery cycle, location,
 * insurance, user, current order, slider products and analytics. The constructor only stores the
 * providers, and nothing is resolved until get() is called. get() asks each provider for its value
 * in a fixed order and hands all thirteen to newInstance, which calls the HomeViewModel
 * constructor. create builds the factory from the same providers, and newInstance also serves
 * callers that already hold resolved dependencies.
 */
package com.galtevik.ezaby.feature.main.home;

import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.SyncCartItemsUseCase;
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeBrandsUseCase;
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeCategoryUseCase;
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeInsuranceProviderUseCase;
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeProductSectionUseCase;
import com.galtevik.ezaby.feature.main.home.domain.usecase.SliderUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.SliderProductsUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.CurrentOrderUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;
import com.galtevik.ezaby.service.location.LocationService;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Provider fields are final and set once in the constructor. Their declaration order does not
   * matter, but the argument order in get() does.
   */
  private final Provider<SliderUseCase> sliderUseCaseProvider;

  private final Provider<HomeCategoryUseCase> homeCategoryUseCaseProvider;

  private final Provider<HomeProductSectionUseCase> sectionUseCaseProvider;

  private final Provider<HomeBrandsUseCase> homeBrandsUseCaseProvider;

  private final Provider<CartItemsUseCase> cartItemsUseCaseProvider;

  private final Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * Passed as the eighth argument, between the location service and the user use case.
   */
  private final Provider<HomeInsuranceProviderUseCase> insuranceProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  /**
   * Cart sync and cart items are separate providers, so the view model receives both and each is
   * resolved on its own.
   */
  private final Provider<SyncCartItemsUseCase> syncCartItemsUseCaseProvider;

  private final Provider<CurrentOrderUseCase> currentOrderUseCaseProvider;

  private final Provider<SliderProductsUseCase> sliderProductsUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  /**
   * Parameters follow the same thirteen-slot order as get(), create and newInstance. The factory
   * simply stores each provider in its matching field, so the view model constructor is the order
   * that counts.
   */
  public HomeViewModel_Factory(Provider<SliderUseCase> sliderUseCaseProvider,
      Provider<HomeCategoryUseCase> homeCategoryUseCaseProvider,
      Provider<HomeProductSectionUseCase> sectionUseCaseProvider,
      Provider<HomeBrandsUseCase> homeBrandsUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<HomeInsuranceProviderUseCase> insuranceProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<SyncCartItemsUseCase> syncCartItemsUseCaseProvider,
      Provider<CurrentOrderUseCase> currentOrderUseCaseProvider,
      Provider<SliderProductsUseCase> sliderProductsUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.sliderUseCaseProvider = sliderUseCaseProvider;
    this.homeCategoryUseCaseProvider = homeCategoryUseCaseProvider;
    this.sectionUseCaseProvider = sectionUseCaseProvider;
    this.homeBrandsUseCaseProvider = homeBrandsUseCaseProvider;
    this.cartItemsUseCaseProvider = cartItemsUseCaseProvider;
    this.deliveryCycleUseCaseProvider = deliveryCycleUseCaseProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.insuranceProvider = insuranceProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.syncCartItemsUseCaseProvider = syncCartItemsUseCaseProvider;
    this.currentOrderUseCaseProvider = currentOrderUseCaseProvider;
    this.sliderProductsUseCaseProvider = sliderProductsUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java calls these providers left to right, so if one throws, the later ones are never invoked
    // and no HomeViewModel is built. Every call resolves all thirteen again, and whether instances
    // are shared between view models depends on how each provider is scoped.
    return newInstance(sliderUseCaseProvider.get(), homeCategoryUseCaseProvider.get(), sectionUseCaseProvider.get(), homeBrandsUseCaseProvider.get(), cartItemsUseCaseProvider.get(), deliveryCycleUseCaseProvider.get(), locationServiceProvider.get(), insuranceProvider.get(), userUseCaseProvider.get(), syncCartItemsUseCaseProvider.get(), currentOrderUseCaseProvider.get(), sliderProductsUseCaseProvider.get(), loggerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<SliderUseCase> sliderUseCaseProvider,
      Provider<HomeCategoryUseCase> homeCategoryUseCaseProvider,
      Provider<HomeProductSectionUseCase> sectionUseCaseProvider,
      Provider<HomeBrandsUseCase> homeBrandsUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<HomeInsuranceProviderUseCase> insuranceProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<SyncCartItemsUseCase> syncCartItemsUseCaseProvider,
      Provider<CurrentOrderUseCase> currentOrderUseCaseProvider,
      Provider<SliderProductsUseCase> sliderProductsUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    // Builds a new factory on every call, and none of the providers is invoked until get().
    return new HomeViewModel_Factory(sliderUseCaseProvider, homeCategoryUseCaseProvider, sectionUseCaseProvider, homeBrandsUseCaseProvider, cartItemsUseCaseProvider, deliveryCycleUseCaseProvider, locationServiceProvider, insuranceProvider, userUseCaseProvider, syncCartItemsUseCaseProvider, currentOrderUseCaseProvider, sliderProductsUseCaseProvider, loggerProvider);
  }

  public static HomeViewModel newInstance(SliderUseCase sliderUseCase,
      HomeCategoryUseCase homeCategoryUseCase, HomeProductSectionUseCase sectionUseCase,
      HomeBrandsUseCase homeBrandsUseCase, CartItemsUseCase cartItemsUseCase,
      DeliveryCycleUseCase deliveryCycleUseCase, LocationService locationService,
      HomeInsuranceProviderUseCase insuranceProvider, UserUseCase userUseCase,
      SyncCartItemsUseCase syncCartItemsUseCase, CurrentOrderUseCase currentOrderUseCase,
      SliderProductsUseCase sliderProductsUseCase, AnalyticsLogger logger) {
    // Passes arguments through unchanged with no null checks, for callers that build the
    // dependencies themselves.
    return new HomeViewModel(sliderUseCase, homeCategoryUseCase, sectionUseCase, homeBrandsUseCase, cartItemsUseCase, deliveryCycleUseCase, locationService, insuranceProvider, userUseCase, syncCartItemsUseCase, currentOrderUseCase, sliderProductsUseCase, logger);
  }
}
