/*
 * Builds ProductMainViewModel objects for Dagger by taking one value from each of four use-case
 * providers (add to cart, change favourite, user, notify product) and passing them to the view
 * model's constructor. A caller either gets a factory from create and calls get, which resolves
 * the providers at that moment, or calls newInstance with use cases it already holds. The factory
 * keeps only the providers and never a built view model, so every get call constructs a new one.
 */
package com.galtevik.ezaby.feature.product;

import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.AddToCartUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.ChangeFavouriteUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.NotifyProductUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductMainViewModel_Factory implements Factory<ProductMainViewModel> {
  private final Provider<AddToCartUseCase> addToCartUseCaseProvider;

  private final Provider<ChangeFavouriteUseCase> changeFavouriteUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<NotifyProductUseCase> notifyProductUseCaseProvider;

  public ProductMainViewModel_Factory(Provider<AddToCartUseCase> addToCartUseCaseProvider,
      Provider<ChangeFavouriteUseCase> changeFavouriteUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<NotifyProductUseCase> notifyProductUseCaseProvider) {
    this.addToCartUseCaseProvider = addToCartUseCaseProvider;
    this.changeFavouriteUseCaseProvider = changeFavouriteUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.notifyProductUseCaseProvider = notifyProductUseCaseProvider;
  }

  @Override
  public ProductMainViewModel get() {
    // Providers are resolved in constructor-parameter order on each call; whether the same use
    // case object comes back every time depends on how its provider is bound, not on this factory.
    return newInstance(addToCartUseCaseProvider.get(), changeFavouriteUseCaseProvider.get(), userUseCaseProvider.get(), notifyProductUseCaseProvider.get());
  }

  public static ProductMainViewModel_Factory create(
      Provider<AddToCartUseCase> addToCartUseCaseProvider,
      Provider<ChangeFavouriteUseCase> changeFavouriteUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<NotifyProductUseCase> notifyProductUseCaseProvider) {
    return new ProductMainViewModel_Factory(addToCartUseCaseProvider, changeFavouriteUseCaseProvider, userUseCaseProvider, notifyProductUseCaseProvider);
  }

  /**
   * Static route that bypasses the providers and hands the arguments to the constructor exactly as
   * given.
   */
  public static ProductMainViewModel newInstance(AddToCartUseCase addToCartUseCase,
      ChangeFavouriteUseCase changeFavouriteUseCase, UserUseCase userUseCase,
      NotifyProductUseCase notifyProductUseCase) {
    return new ProductMainViewModel(addToCartUseCase, changeFavouriteUseCase, userUseCase, notifyProductUseCase);
  }
}
