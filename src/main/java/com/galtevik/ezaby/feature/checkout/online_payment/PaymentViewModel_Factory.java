/*
 * Builds PaymentViewModel instances from five providers: edit order, cancel reason, cancel order,
 * payment status and the analytics logger. The constructor only stores the providers, and get()
 * asks each one for a value and passes them through newInstance to the PaymentViewModel
 * constructor. create is the static path to a factory, and newInstance serves callers that already
 * hold the dependencies.
 */
package com.galtevik.ezaby.feature.checkout.online_payment;

import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelReasonUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.ChangePaymentStatusUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.EditOrderUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  /**
   * Providers are stored rather than their values, so no dependency is resolved until get() runs.
   */
  private final Provider<EditOrderUseCase> editOrderUseCaseProvider;

  private final Provider<CancelReasonUseCase> cancelReasonUseCaseProvider;

  private final Provider<CancelOrderUseCase> cancelOrderUseCaseProvider;

  private final Provider<ChangePaymentStatusUseCase> changePaymentStatusUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  public PaymentViewModel_Factory(Provider<EditOrderUseCase> editOrderUseCaseProvider,
      Provider<CancelReasonUseCase> cancelReasonUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ChangePaymentStatusUseCase> changePaymentStatusUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.editOrderUseCaseProvider = editOrderUseCaseProvider;
    this.cancelReasonUseCaseProvider = cancelReasonUseCaseProvider;
    this.cancelOrderUseCaseProvider = cancelOrderUseCaseProvider;
    this.changePaymentStatusUseCaseProvider = changePaymentStatusUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Java evaluates these five get() calls left to right. If one provider throws, the later ones
    // are never called and no view model is created.
    return newInstance(editOrderUseCaseProvider.get(), cancelReasonUseCaseProvider.get(), cancelOrderUseCaseProvider.get(), changePaymentStatusUseCaseProvider.get(), loggerProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<EditOrderUseCase> editOrderUseCaseProvider,
      Provider<CancelReasonUseCase> cancelReasonUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ChangePaymentStatusUseCase> changePaymentStatusUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    // Does nothing beyond calling the constructor, so both paths yield identical factories.
    return new PaymentViewModel_Factory(editOrderUseCaseProvider, cancelReasonUseCaseProvider, cancelOrderUseCaseProvider, changePaymentStatusUseCaseProvider, loggerProvider);
  }

  public static PaymentViewModel newInstance(EditOrderUseCase editOrderUseCase,
      CancelReasonUseCase cancelReasonUseCase, CancelOrderUseCase cancelOrderUseCase,
      ChangePaymentStatusUseCase changePaymentStatusUseCase, AnalyticsLogger logger) {
    // Arguments go straight into the constructor with no null checks here.
    return new PaymentViewModel(editOrderUseCase, cancelReasonUseCase, cancelOrderUseCase, changePaymentStatusUseCase, logger);
  }
}
