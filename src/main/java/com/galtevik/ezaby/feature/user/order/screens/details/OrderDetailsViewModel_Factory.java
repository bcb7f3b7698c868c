/*
 * Assembles OrderDetailsViewModel from five order use cases: details, reorder, cancel reason,
 * cancel order and return order. The factory holds one provider per use case, set once through the
 * constructor or create(). On each get() it resolves all five providers and hands the results to
 * newInstance, which calls the view model constructor with the arguments in the same fixed order.
 * The companion modules file binds this view model into a map keyed by its class name, so that map
 * is how the view model is looked up.
 */
package com.galtevik.ezaby.feature.user.order.screens.details;

import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelReasonUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.OrderDetailsUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.ReOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.ReturnOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  /**
   * One provider per constructor argument; they are kept in fields rather than resolved up front
   * so each view model gets dependencies resolved at the time it is requested.
   */
  private final Provider<OrderDetailsUseCase> orderDetailsUseCaseProvider;

  private final Provider<ReOrderUseCase> reOrderUseCaseProvider;

  private final Provider<CancelReasonUseCase> cancelReasonUseCaseProvider;

  private final Provider<CancelOrderUseCase> cancelOrderUseCaseProvider;

  private final Provider<ReturnOrderUseCase> returnOrderUseCaseProvider;

  public OrderDetailsViewModel_Factory(
      Provider<OrderDetailsUseCase> orderDetailsUseCaseProvider,
      Provider<ReOrderUseCase> reOrderUseCaseProvider,
      Provider<CancelReasonUseCase> cancelReasonUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ReturnOrderUseCase> returnOrderUseCaseProvider) {
    this.orderDetailsUseCaseProvider = orderDetailsUseCaseProvider;
    this.reOrderUseCaseProvider = reOrderUseCaseProvider;
    this.cancelReasonUseCaseProvider = cancelReasonUseCaseProvider;
    this.cancelOrderUseCaseProvider = cancelOrderUseCaseProvider;
    this.returnOrderUseCaseProvider = returnOrderUseCaseProvider;
  }

  @Override
  public OrderDetailsViewModel get() {
    // Arguments are resolved left to right and must match the constructor's parameter order;
    // swapping two providers of different types would not compile, but keeping the order aligned
    // across the constructor, create() and newInstance is what keeps each use case in its slot.
    return newInstance(orderDetailsUseCaseProvider.get(), reOrderUseCaseProvider.get(), cancelReasonUseCaseProvider.get(), cancelOrderUseCaseProvider.get(), returnOrderUseCaseProvider.get());
  }

  public static OrderDetailsViewModel_Factory create(
      Provider<OrderDetailsUseCase> orderDetailsUseCaseProvider,
      Provider<ReOrderUseCase> reOrderUseCaseProvider,
      Provider<CancelReasonUseCase> cancelReasonUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ReturnOrderUseCase> returnOrderUseCaseProvider) {
    return new OrderDetailsViewModel_Factory(orderDetailsUseCaseProvider, reOrderUseCaseProvider, cancelReasonUseCaseProvider, cancelOrderUseCaseProvider, returnOrderUseCaseProvider);
  }

  public static OrderDetailsViewModel newInstance(OrderDetailsUseCase orderDetailsUseCase,
      ReOrderUseCase reOrderUseCase, CancelReasonUseCase cancelReasonUseCase,
      CancelOrderUseCase cancelOrderUseCase, ReturnOrderUseCase returnOrderUseCase) {
    // Construction happens only here, so get() and direct callers of newInstance build the view
    // model the same way.
    return new OrderDetailsViewModel(orderDetailsUseCase, reOrderUseCase, cancelReasonUseCase, cancelOrderUseCase, returnOrderUseCase);
  }
}
