/*
 * Supplies MainViewModel instances from a cart-items use case provider and a user use case
 * provider. get() resolves both providers on each call and forwards them through newInstance to
 * the constructor. create is a static wrapper around the constructor.
 */
package com.galtevik.ezaby.feature.main;

import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<CartItemsUseCase> cartItemsUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public MainViewModel_Factory(Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.cartItemsUseCaseProvider = cartItemsUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Cart items come first and user second, matching the MainViewModel constructor.
    return newInstance(cartItemsUseCaseProvider.get(), userUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new MainViewModel_Factory(cartItemsUseCaseProvider, userUseCaseProvider);
  }

  public static MainViewModel newInstance(CartItemsUseCase cartItemsUseCase,
      UserUseCase userUseCase) {
    return new MainViewModel(cartItemsUseCase, userUseCase);
  }
}
