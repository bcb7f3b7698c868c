/*
 * Supplies CartViewModel instances to Dagger from eight providers of cart, user and offer use
 * cases. The constructor and create only store the providers, and nothing is resolved until get.
 * get asks each provider once and passes the eight results by position to newInstance, which calls
 * the CartViewModel constructor. newInstance can also be used directly by callers that already
 * hold every use case.
 */
package com.galtevik.ezaby.feature.checkout.cart;

import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.AddToCartUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartDetailsUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.DeleteFromCartUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.LoseOfferUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.SyncCartDetailsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.OfferRelatedProductsUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartViewModel_Factory implements Factory<CartViewModel> {
  private final Provider<CartDetailsUseCase> cartDetailsUseCaseProvider;

  private final Provider<SyncCartDetailsUseCase> syncCartDetailsUseCaseProvider;

  private final Provider<AddToCartUseCase> addToCartUseCaseProvider;

  private final Provider<DeleteFromCartUseCase> deleteFromCartUseCaseProvider;

  private final Provider<CartItemsUseCase> cartItemsUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  /**
   * Although the field is named for the related products of an offer, it holds an
   * OfferRelatedProductsUseCase provider, whose value becomes the seventh constructor argument.
   */
  private final Provider<OfferRelatedProductsUseCase> relatedProductsOfOfferProvider;

  private final Provider<LoseOfferUseCase> loseOfferUseCaseProvider;

  /**
   * Parameter order is the same here, in create and in newInstance, and it follows the
   * CartViewModel constructor. All eight types differ, so a misordered argument fails to compile
   * instead of passing the wrong use case.
   */
  public CartViewModel_Factory(Provider<CartDetailsUseCase> cartDetailsUseCaseProvider,
      Provider<SyncCartDetailsUseCase> syncCartDetailsUseCaseProvider,
      Provider<AddToCartUseCase> addToCartUseCaseProvider,
      Provider<DeleteFromCartUseCase> deleteFromCartUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<OfferRelatedProductsUseCase> relatedProductsOfOfferProvider,
      Provider<LoseOfferUseCase> loseOfferUseCaseProvider) {
    this.cartDetailsUseCaseProvider = cartDetailsUseCaseProvider;
    this.syncCartDetailsUseCaseProvider = syncCartDetailsUseCaseProvider;
    this.addToCartUseCaseProvider = addToCartUseCaseProvider;
    this.deleteFromCartUseCaseProvider = deleteFromCartUseCaseProvider;
    this.cartItemsUseCaseProvider = cartItemsUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.relatedProductsOfOfferProvider = relatedProductsOfOfferProvider;
    this.loseOfferUseCaseProvider = loseOfferUseCaseProvider;
  }

  @Override
  public CartViewModel get() {
    // Providers are asked left to right in field order, so an exception from one leaves the later
    // ones unasked. Every call yields a new CartViewModel.
    return newInstance(cartDetailsUseCaseProvider.get(), syncCartDetailsUseCaseProvider.get(), addToCartUseCaseProvider.get(), deleteFromCartUseCaseProvider.get(), cartItemsUseCaseProvider.get(), userUseCaseProvider.get(), relatedProductsOfOfferProvider.get(), loseOfferUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor. It builds a fresh factory on each
   * call, unlike the provider-free factories, which return a shared holder instance.
   */
  public static CartViewModel_Factory create(
      Provider<CartDetailsUseCase> cartDetailsUseCaseProvider,
      Provider<SyncCartDetailsUseCase> syncCartDetailsUseCaseProvider,
      Provider<AddToCartUseCase> addToCartUseCaseProvider,
      Provider<DeleteFromCartUseCase> deleteFromCartUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<OfferRelatedProductsUseCase> relatedProductsOfOfferProvider,
      Provider<LoseOfferUseCase> loseOfferUseCaseProvider) {
    return new CartViewModel_Factory(cartDetailsUseCaseProvider, syncCartDetailsUseCaseProvider, addToCartUseCaseProvider, deleteFromCartUseCaseProvider, cartItemsUseCaseProvider, userUseCaseProvider, relatedProductsOfOfferProvider, loseOfferUseCaseProvider);
  }

  /**
   * Builds the view model without touching any provider, for use when all eight use cases are
   * already resolved.
   */
  public static CartViewModel newInstance(CartDetailsUseCase cartDetailsUseCase,
      SyncCartDetailsUseCase syncCartDetailsUseCase, AddToCartUseCase addToCartUseCase,
      DeleteFromCartUseCase deleteFromCartUseCase, CartItemsUseCase cartItemsUseCase,
      UserUseCase userUseCase, OfferRelatedProductsUseCase relatedProductsOfOffer,
      LoseOfferUseCase loseOfferUseCase) {
    return new CartViewModel(cartDetailsUseCase, syncCartDetailsUseCase, addToCartUseCase, deleteFromCartUseCase, cartItemsUseCase, userUseCase, relatedProductsOfOffer, loseOfferUseCase);
  }
}
