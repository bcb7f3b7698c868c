/*
 * Declares the single hook used to inject an OnlinePaymentActivity's dependencies.
 */
package com.galtevik.ezaby.feature.checkout.online_payment;

public interface OnlinePaymentActivity_GeneratedInjector {
  void injectOnlinePaymentActivity(OnlinePaymentActivity onlinePaymentActivity);
}
