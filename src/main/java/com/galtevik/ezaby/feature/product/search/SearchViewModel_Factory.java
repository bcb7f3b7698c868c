/*
 * Builds SearchViewModel instances from six use-case providers. The constructor and create only
 * store the providers, and nothing is resolved until get runs. get asks each provider once, in the
 * constructor's parameter order, and passes the results to newInstance. newInstance is the only
 * place that calls the view model's constructor, so a change to that constructor's parameters must
 * be carried into the fields, both static methods and get.
 */
package com.galtevik.ezaby.feature.product.search;

import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.ArrivalProductsUseCase;
import com.galtevik.ezaby.feature.product.search.domain.usecase.AutoCompleteSearchUseCase;
import com.galtevik.ezaby.feature.product.search.domain.usecase.PopularSearchUseCase;
import com.galtevik.ezaby.feature.product.search.domain.usecase.RecentSearchUseCase;
import com.galtevik.ezaby.feature.product.search.domain.usecase.RemoveRecentSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Each field holds a provider rather than an instance, so whether successive get calls share use
   * cases depends on how each provider is scoped.
   */
  private final Provider<PopularSearchUseCase> popularSearchUseCaseProvider;

  private final Provider<RecentSearchUseCase> recentSearchUseCaseProvider;

  private final Provider<AutoCompleteSearchUseCase> autoCompleteSearchUseCaseProvider;

  private final Provider<RemoveRecentSearchUseCase> removeRecentSearchUseCaseProvider;

  private final Provider<CartItemsUseCase> cartItemsUseCaseProvider;

  private final Provider<ArrivalProductsUseCase> arrivalProductsUseCaseProvider;

  public SearchViewModel_Factory(Provider<PopularSearchUseCase> popularSearchUseCaseProvider,
      Provider<RecentSearchUseCase> recentSearchUseCaseProvider,
      Provider<AutoCompleteSearchUseCase> autoCompleteSearchUseCaseProvider,
      Provider<RemoveRecentSearchUseCase> removeRecentSearchUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<ArrivalProductsUseCase> arrivalProductsUseCaseProvider) {
    this.popularSearchUseCaseProvider = popularSearchUseCaseProvider;
    this.recentSearchUseCaseProvider = recentSearchUseCaseProvider;
    this.autoCompleteSearchUseCaseProvider = autoCompleteSearchUseCaseProvider;
    this.removeRecentSearchUseCaseProvider = removeRecentSearchUseCaseProvider;
    this.cartItemsUseCaseProvider = cartItemsUseCaseProvider;
    this.arrivalProductsUseCaseProvider = arrivalProductsUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    // The six values go in by position, in the same order as newInstance's parameters. If a
    // provider throws, construction stops before any view model exists.
    return newInstance(popularSearchUseCaseProvider.get(), recentSearchUseCaseProvider.get(), autoCompleteSearchUseCaseProvider.get(), removeRecentSearchUseCaseProvider.get(), cartItemsUseCaseProvider.get(), arrivalProductsUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It resolves no providers, so
   * creating the factory has no side effects on the use cases.
   */
  public static SearchViewModel_Factory create(
      Provider<PopularSearchUseCase> popularSearchUseCaseProvider,
      Provider<RecentSearchUseCase> recentSearchUseCaseProvider,
      Provider<AutoCompleteSearchUseCase> autoCompleteSearchUseCaseProvider,
      Provider<RemoveRecentSearchUseCase> removeRecentSearchUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<ArrivalProductsUseCase> arrivalProductsUseCaseProvider) {
    return new SearchViewModel_Factory(popularSearchUseCaseProvider, recentSearchUseCaseProvider, autoCompleteSearchUseCaseProvider, removeRecentSearchUseCaseProvider, cartItemsUseCaseProvider, arrivalProductsUseCaseProvider);
  }

  /**
   * Builds a view model directly from concrete use cases with no providers involved. get relies on
   * this method, so it must keep the same parameter order.
   */
  public static SearchViewModel newInstance(PopularSearchUseCase popularSearchUseCase,
      RecentSearchUseCase recentSearchUseCase,
      AutoCompleteSearchUseCase autoCompleteSearchUseCase,
      RemoveRecentSearchUseCase removeRecentSearchUseCase, CartItemsUseCase cartItemsUseCase,
      ArrivalProductsUseCase arrivalProductsUseCase) {
    return new SearchViewModel(popularSearchUseCase, recentSearchUseCase, autoCompleteSearchUseCase, removeRecentSearchUseCase, cartItemsUseCase, arrivalProductsUseCase);
  }
}
