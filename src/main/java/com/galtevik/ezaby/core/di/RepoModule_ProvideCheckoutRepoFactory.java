/*
 * Supplies DeliveryCheckoutRepo, though its module method is named provideCheckoutRepo. It
 * resolves a CheckoutDeliveryApi, a DeliveryTimesMapper, a DeliveryPickupRepo, a CartDao, an
 * OrderMapper and a BranchDao, then passes them in that order to RepoModule.provideCheckoutRepo
 * and rejects a null result. Because DeliveryPickupRepo is itself built from DeliveryApi, mappers,
 * LocalData and BranchDao, each get() can trigger that whole chain too. BranchDao therefore
 * reaches the checkout repo twice: once directly and once through the pickup repo. They share one
 * DAO only if branchDaoProvider reuses its result.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.dao.BranchDao;
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo;
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao;
import com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimesMapper;
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.api.CheckoutDeliveryApi;
import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo;
import com.galtevik.ezaby.feature.user.order.data.mapper.OrderMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideCheckoutRepoFactory implements Factory<DeliveryCheckoutRepo> {
  private final RepoModule module;

  private final Provider<CheckoutDeliveryApi> apiProvider;

  private final Provider<DeliveryTimesMapper> timesMapperProvider;

  // The pickup repo's full dependency set is resolved when this provider is called, not when the
  // factory is built.
  private final Provider<DeliveryPickupRepo> deliveryPickupRepoProvider;

  private final Provider<CartDao> cartDaoProvider;

  private final Provider<OrderMapper> orderMapperProvider;

  private final Provider<BranchDao> branchDaoProvider;

  public RepoModule_ProvideCheckoutRepoFactory(RepoModule module, Provider<CheckoutDeliveryApi> apiProvider, Provider<DeliveryTimesMapper> timesMapperProvider, Provider<DeliveryPickupRepo> deliveryPickupRepoProvider, Provider<CartDao> cartDaoProvider, Provider<OrderMapper> orderMapperProvider, Provider<BranchDao> branchDaoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.timesMapperProvider = timesMapperProvider;
    this.deliveryPickupRepoProvider = deliveryPickupRepoProvider;
    this.cartDaoProvider = cartDaoProvider;
    this.orderMapperProvider = orderMapperProvider;
    this.branchDaoProvider = branchDaoProvider;
  }

  @Override
  public DeliveryCheckoutRepo get() {
    // Arguments are evaluated left to right, so the API is resolved first and BranchDao last. An
    // exception in an earlier provider leaves the later ones uncalled.
    return provideCheckoutRepo(module, apiProvider.get(), timesMapperProvider.get(), deliveryPickupRepoProvider.get(), cartDaoProvider.get(), orderMapperProvider.get(), branchDaoProvider.get());
  }

  // Parameter order must match the constructor and the module method; CartDao and BranchDao are
  // distinct types, so mix-ups there fail to compile, but reordering the providers elsewhere in
  // the class must be done consistently.
  public static RepoModule_ProvideCheckoutRepoFactory create(RepoModule module, Provider<CheckoutDeliveryApi> apiProvider, Provider<DeliveryTimesMapper> timesMapperProvider, Provider<DeliveryPickupRepo> deliveryPickupRepoProvider, Provider<CartDao> cartDaoProvider, Provider<OrderMapper> orderMapperProvider, Provider<BranchDao> branchDaoProvider) {
    return new RepoModule_ProvideCheckoutRepoFactory(module, apiProvider, timesMapperProvider, deliveryPickupRepoProvider, cartDaoProvider, orderMapperProvider, branchDaoProvider);
  }

  public static DeliveryCheckoutRepo provideCheckoutRepo(RepoModule instance, CheckoutDeliveryApi api, DeliveryTimesMapper timesMapper, DeliveryPickupRepo deliveryPickupRepo, CartDao cartDao, OrderMapper orderMapper, BranchDao branchDao) {
    // A null repo becomes NullPointerException instead of reaching checkout callers.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutRepo(api, timesMapper, deliveryPickupRepo, cartDao, orderMapper, branchDao));
  }
}
