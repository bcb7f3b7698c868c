/*
 * Builds DeliveryCheckOutRepoImpl from six providers: the delivery API, a times mapper, a pickup
 * repository, the cart and branch DAOs and an order mapper. The constructor and create only store
 * the providers. get resolves all six and forwards them to newInstance, which calls the repository
 * constructor. Each get yields a new repository object, while the sharing of its dependencies
 * depends on how each provider is bound elsewhere.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.repo;

import com.galtevik.ezaby.core.database.dao.BranchDao;
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo;
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao;
import com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimesMapper;
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.api.CheckoutDeliveryApi;
import com.galtevik.ezaby.feature.user.order.data.mapper.OrderMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryCheckOutRepoImpl_Factory implements Factory<DeliveryCheckOutRepoImpl> {
  private final Provider<CheckoutDeliveryApi> checkoutDeliveryApiProvider;

  private final Provider<DeliveryTimesMapper> timesMapperProvider;

  private final Provider<DeliveryPickupRepo> deliveryPickupRepoProvider;

  private final Provider<CartDao> cartDaoProvider;

  private final Provider<OrderMapper> orderMapperProvider;

  private final Provider<BranchDao> branchDaoProvider;

  /**
   * Nothing is resolved here. If any of the six dependencies cannot be built, the error appears
   * only when get is first called.
   */
  public DeliveryCheckOutRepoImpl_Factory(
      Provider<CheckoutDeliveryApi> checkoutDeliveryApiProvider,
      Provider<DeliveryTimesMapper> timesMapperProvider,
      Provider<DeliveryPickupRepo> deliveryPickupRepoProvider, Provider<CartDao> cartDaoProvider,
      Provider<OrderMapper> orderMapperProvider, Provider<BranchDao> branchDaoProvider) {
    this.checkoutDeliveryApiProvider = checkoutDeliveryApiProvider;
    this.timesMapperProvider = timesMapperProvider;
    this.deliveryPickupRepoProvider = deliveryPickupRepoProvider;
    this.cartDaoProvider = cartDaoProvider;
    this.orderMapperProvider = orderMapperProvider;
    this.branchDaoProvider = branchDaoProvider;
  }

  @Override
  public DeliveryCheckOutRepoImpl get() {
    // Values are fetched in the repository constructor's parameter order. CartDao and BranchDao
    // are distinct types, as are the two mappers, so swapping any pair here would not compile.
    return newInstance(checkoutDeliveryApiProvider.get(), timesMapperProvider.get(), deliveryPickupRepoProvider.get(), cartDaoProvider.get(), orderMapperProvider.get(), branchDaoProvider.get());
  }

  public static DeliveryCheckOutRepoImpl_Factory create(
      Provider<CheckoutDeliveryApi> checkoutDeliveryApiProvider,
      Provider<DeliveryTimesMapper> timesMapperProvider,
      Provider<DeliveryPickupRepo> deliveryPickupRepoProvider, Provider<CartDao> cartDaoProvider,
      Provider<OrderMapper> orderMapperProvider, Provider<BranchDao> branchDaoProvider) {
    return new DeliveryCheckOutRepoImpl_Factory(checkoutDeliveryApiProvider, timesMapperProvider, deliveryPickupRepoProvider, cartDaoProvider, orderMapperProvider, branchDaoProvider);
  }

  /**
   * Constructs the repository straight from objects the caller already holds, with no provider
   * lookup. This keeps the construction path usable outside the injection graph.
   */
  public static DeliveryCheckOutRepoImpl newInstance(CheckoutDeliveryApi checkoutDeliveryApi,
      DeliveryTimesMapper timesMapper, DeliveryPickupRepo deliveryPickupRepo, CartDao cartDao,
      OrderMapper orderMapper, BranchDao branchDao) {
    return new DeliveryCheckOutRepoImpl(checkoutDeliveryApi, timesMapper, deliveryPickupRepo, cartDao, orderMapper, branchDao);
  }
}
