/*
 * Builds a CheckoutDeliveryViewModel for dependency injection by holding one javax.inject Provider
 * for each of the nine constructor arguments. No dependency is created until get is called. The
 * constructor and create only store the providers. get asks each provider for a value and passes
 * the results to newInstance, which calls the view model constructor directly. Each get therefore
 * returns a new view model, and whether its dependencies are shared depends on how each provider
 * is bound elsewhere.
 */
package com.galtevik.ezaby.feature.checkout.delivery;

import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.CheckPromoCodeUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.DeliveryTimesUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.PlaceOrderUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.PrescriptionOrderUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.ShippingFeesUseCase;
import com.galtevik.ezaby.feature.user.address.domain.usecase.AddressUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutDeliveryViewModel_Factory implements Factory<CheckoutDeliveryViewModel> {
  private final Provider<AddressUseCase> addressUseCaseProvider;

  private final Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider;

  private final Provider<DeliveryTimesUseCase> deliveryTimesUseCaseProvider;

  private final Provider<CartItemsUseCase> cartItemsUseCaseProvider;

  private final Provider<PlaceOrderUseCase> placeOrderUseCaseProvider;

  /**
   * Holds the PrescriptionOrderUseCase provider. Its value becomes the sixth view model
   * constructor argument, so its place in the argument lists below must stay sixth.
   */
  private final Provider<PrescriptionOrderUseCase> placePrescriptionUseCaseProvider;

  private final Provider<CheckPromoCodeUseCase> promoCodeUseCaseProvider;

  private final Provider<ShippingFeesUseCase> shippingFeesUseCaeProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  /**
   * Only keeps the references and calls no provider. Creating the factory cannot fail on a missing
   * or broken dependency; such a failure shows up on the first get.
   */
  public CheckoutDeliveryViewModel_Factory(Provider<AddressUseCase> addressUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider,
      Provider<DeliveryTimesUseCase> deliveryTimesUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<PlaceOrderUseCase> placeOrderUseCaseProvider,
      Provider<PrescriptionOrderUseCase> placePrescriptionUseCaseProvider,
      Provider<CheckPromoCodeUseCase> promoCodeUseCaseProvider,
      Provider<ShippingFeesUseCase> shippingFeesUseCaeProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.deliveryCycleUseCaseProvider = deliveryCycleUseCaseProvider;
    this.deliveryTimesUseCaseProvider = deliveryTimesUseCaseProvider;
    this.cartItemsUseCaseProvider = cartItemsUseCaseProvider;
    this.placeOrderUseCaseProvider = placeOrderUseCaseProvider;
    this.placePrescriptionUseCaseProvider = placePrescriptionUseCaseProvider;
    this.promoCodeUseCaseProvider = promoCodeUseCaseProvider;
    this.shippingFeesUseCaeProvider = shippingFeesUseCaeProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CheckoutDeliveryViewModel get() {
    // Every call asks all nine providers again, so unscoped dependencies are rebuilt for each view
    // model. The values are passed in the view model constructor's parameter order. All nine types
    // are distinct, so a misordered argument list fails to compile instead of wiring the wrong
    // object.
    return newInstance(addressUseCaseProvider.get(), deliveryCycleUseCaseProvider.get(), deliveryTimesUseCaseProvider.get(), cartItemsUseCaseProvider.get(), placeOrderUseCaseProvider.get(), placePrescriptionUseCaseProvider.get(), promoCodeUseCaseProvider.get(), shippingFeesUseCaeProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. It returns a new factory on every
   * call, not a shared one.
   */
  public static CheckoutDeliveryViewModel_Factory create(
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider,
      Provider<DeliveryTimesUseCase> deliveryTimesUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<PlaceOrderUseCase> placeOrderUseCaseProvider,
      Provider<PrescriptionOrderUseCase> placePrescriptionUseCaseProvider,
      Provider<CheckPromoCodeUseCase> promoCodeUseCaseProvider,
      Provider<ShippingFeesUseCase> shippingFeesUseCaeProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    return new CheckoutDeliveryViewModel_Factory(addressUseCaseProvider, deliveryCycleUseCaseProvider, deliveryTimesUseCaseProvider, cartItemsUseCaseProvider, placeOrderUseCaseProvider, placePrescriptionUseCaseProvider, promoCodeUseCaseProvider, shippingFeesUseCaeProvider, loggerProvider);
  }

  /**
   * Skips the providers entirely. Callers that already hold the nine dependencies, such as tests,
   * can build the view model from concrete objects. The arguments follow the view model
   * constructor's order.
   */
  public static CheckoutDeliveryViewModel newInstance(AddressUseCase addressUseCase,
      DeliveryCycleUseCase deliveryCycleUseCase, DeliveryTimesUseCase deliveryTimesUseCase,
      CartItemsUseCase cartItemsUseCase, PlaceOrderUseCase placeOrderUseCase,
      PrescriptionOrderUseCase placePrescriptionUseCase, CheckPromoCodeUseCase promoCodeUseCase,
      ShippingFeesUseCase shippingFeesUseCae, AnalyticsLogger logger) {
    return new CheckoutDeliveryViewModel(addressUseCase, deliveryCycleUseCase, deliveryTimesUseCase, cartItemsUseCase, placeOrderUseCase, placePrescriptionUseCase, promoCodeUseCase, shippingFeesUseCae, logger);
  }
}
