/*
 * Lets a Hilt component inject the fields of a ProductActivity.
 */
package com.galtevik.ezaby.feature.product.activity;

public interface ProductActivity_GeneratedInjector {
  void injectProductActivity(ProductActivity productActivity);
}
