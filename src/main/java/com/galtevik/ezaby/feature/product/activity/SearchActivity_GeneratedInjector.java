/*
 * Lets a Hilt component inject the fields of a SearchActivity.
 */
package com.galtevik.ezaby.feature.product.activity;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
