/*
 * Declares the hook through which Dagger fills a CheckOutActivity's injected fields.
 */
package com.galtevik.ezaby.feature.checkout.activity;

public interface CheckOutActivity_GeneratedInjector {
  void injectCheckOutActivity(CheckOutActivity checkOutActivity);
}
