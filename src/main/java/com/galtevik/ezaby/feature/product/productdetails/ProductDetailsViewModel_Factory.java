/*
 * Builds ProductDetailsViewModel objects for Dagger from seven use cases and an AnalyticsLogger.
 * create or the constructor stores one provider per dependency, get resolves all eight providers
 * and forwards the values to newInstance, and newInstance calls the view model constructor with
 * them in the same positional order. Nothing is cached, so every get yields a new view model.
 */
package com.galtevik.ezaby.feature.product.productdetails;

import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.AddToCartUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.LoseOfferUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.FrequentlyProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.OfferRelatedProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.ProductDetailsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.RelatedProductsUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsViewModel_Factory implements Factory<ProductDetailsViewModel> {
  /**
   * Each field keeps a provider, not the dependency itself, so the instances are obtained only
   * when get runs.
   */
  private final Provider<ProductDetailsUseCase> productDetailsUseCaseProvider;

  private final Provider<AddToCartUseCase> addToCartUseCaseProvider;

  private final Provider<CartItemsUseCase> cartItemsUseCaseProvider;

  private final Provider<RelatedProductsUseCase> relatedProductsUseCaseProvider;

  private final Provider<FrequentlyProductsUseCase> frequentlyProductsUseCaseProvider;

  /**
   * The name differs from its OfferRelatedProductsUseCase type; its value is passed as the sixth
   * argument.
   */
  private final Provider<OfferRelatedProductsUseCase> relatedProductsOfOfferProvider;

  private final Provider<LoseOfferUseCase> loseOfferUseCaseProvider;

  /**
   * Last in every parameter list, after the seven use cases.
   */
  private final Provider<AnalyticsLogger> loggerProvider;

  public ProductDetailsViewModel_Factory(
      Provider<ProductDetailsUseCase> productDetailsUseCaseProvider,
      Provider<AddToCartUseCase> addToCartUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<RelatedProductsUseCase> relatedProductsUseCaseProvider,
      Provider<FrequentlyProductsUseCase> frequentlyProductsUseCaseProvider,
      Provider<OfferRelatedProductsUseCase> relatedProductsOfOfferProvider,
      Provider<LoseOfferUseCase> loseOfferUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    // Only assigns; no provider is invoked here, so building the factory never triggers dependency
    // construction.
    this.productDetailsUseCaseProvider = productDetailsUseCaseProvider;
    this.addToCartUseCaseProvider = addToCartUseCaseProvider;
    this.cartItemsUseCaseProvider = cartItemsUseCaseProvider;
    this.relatedProductsUseCaseProvider = relatedProductsUseCaseProvider;
    this.frequentlyProductsUseCaseProvider = frequentlyProductsUseCaseProvider;
    this.relatedProductsOfOfferProvider = relatedProductsOfOfferProvider;
    this.loseOfferUseCaseProvider = loseOfferUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ProductDetailsViewModel get() {
    // Providers are read left to right in the constructor's parameter order; whether each call
    // returns a fresh or shared dependency depends on how that provider was bound.
    return newInstance(productDetailsUseCaseProvider.get(), addToCartUseCaseProvider.get(), cartItemsUseCaseProvider.get(), relatedProductsUseCaseProvider.get(), frequentlyProductsUseCaseProvider.get(), relatedProductsOfOfferProvider.get(), loseOfferUseCaseProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning a new factory on each call.
   */
  public static ProductDetailsViewModel_Factory create(
      Provider<ProductDetailsUseCase> productDetailsUseCaseProvider,
      Provider<AddToCartUseCase> addToCartUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<RelatedProductsUseCase> relatedProductsUseCaseProvider,
      Provider<FrequentlyProductsUseCase> frequentlyProductsUseCaseProvider,
      Provider<OfferRelatedProductsUseCase> relatedProductsOfOfferProvider,
      Provider<LoseOfferUseCase> loseOfferUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    // Keeps the constructor's argument order so each provider lands in its matching field.
    return new ProductDetailsViewModel_Factory(productDetailsUseCaseProvider, addToCartUseCaseProvider, cartItemsUseCaseProvider, relatedProductsUseCaseProvider, frequentlyProductsUseCaseProvider, relatedProductsOfOfferProvider, loseOfferUseCaseProvider, loggerProvider);
  }

  public static ProductDetailsViewModel newInstance(
      ProductDetailsUseCase productDetailsUseCase, AddToCartUseCase addToCartUseCase,
      CartItemsUseCase cartItemsUseCase, RelatedProductsUseCase relatedProductsUseCase,
      FrequentlyProductsUseCase frequentlyProductsUseCase,
      OfferRelatedProductsUseCase relatedProductsOfOffer, LoseOfferUseCase loseOfferUseCase,
      AnalyticsLogger logger) {
    // Plain constructor call with no null checks of its own, so whatever values arrive here go
    // straight into the view model.
    return new ProductDetailsViewModel(productDetailsUseCase, addToCartUseCase, cartItemsUseCase, relatedProductsUseCase, frequentlyProductsUseCase, relatedProductsOfOffer, loseOfferUseCase, logger);
  }
}
