/*
 * Builds OrderListViewModel instances for Dagger. Each get() call pulls one FetchOrderUseCase, one
 * ReOrderUseCase and one CurrentOrderUseCase from the injected providers and passes them, in that
 * order, to the view model constructor. create() wraps three providers in a new factory.
 * newInstance() takes ready dependencies directly, so callers that already hold the use cases can
 * skip the providers.
 */
package com.galtevik.ezaby.feature.user.order.screens.list;

import com.galtevik.ezaby.feature.user.order.domain.usecase.CurrentOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.FetchOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.ReOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListViewModel_Factory implements Factory<OrderListViewModel> {
  private final Provider<FetchOrderUseCase> orderUseCaseProvider;

  private final Provider<ReOrderUseCase> reOrderUseCaseProvider;

  private final Provider<CurrentOrderUseCase> currentOrderUseCaseProvider;

  public OrderListViewModel_Factory(Provider<FetchOrderUseCase> orderUseCaseProvider,
      Provider<ReOrderUseCase> reOrderUseCaseProvider,
      Provider<CurrentOrderUseCase> currentOrderUseCaseProvider) {
    this.orderUseCaseProvider = orderUseCaseProvider;
    this.reOrderUseCaseProvider = reOrderUseCaseProvider;
    this.currentOrderUseCaseProvider = currentOrderUseCaseProvider;
  }

  @Override
  public OrderListViewModel get() {
    // Every provider is asked again on every call, so whether repeated get() calls share use case
    // objects depends on each provider's scope, not on this factory.
    return newInstance(orderUseCaseProvider.get(), reOrderUseCaseProvider.get(), currentOrderUseCaseProvider.get());
  }

  public static OrderListViewModel_Factory create(
      Provider<FetchOrderUseCase> orderUseCaseProvider,
      Provider<ReOrderUseCase> reOrderUseCaseProvider,
      Provider<CurrentOrderUseCase> currentOrderUseCaseProvider) {
    return new OrderListViewModel_Factory(orderUseCaseProvider, reOrderUseCaseProvider, currentOrderUseCaseProvider);
  }

  public static OrderListViewModel newInstance(FetchOrderUseCase orderUseCase,
      ReOrderUseCase reOrderUseCase, CurrentOrderUseCase currentOrderUseCase) {
    return new OrderListViewModel(orderUseCase, reOrderUseCase, currentOrderUseCase);
  }
}
