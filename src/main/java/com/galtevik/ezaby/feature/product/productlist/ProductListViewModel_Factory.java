/*
 * Builds ProductListViewModel objects for Dagger from eleven use cases and an AnalyticsLogger.
 * create or the constructor stores one provider per dependency; get resolves all twelve and passes
 * them to newInstance, which calls the view model constructor in the same positional order. No
 * instance is kept, so each get returns a new view model.
 */
package com.galtevik.ezaby.feature.product.productlist;

import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.BrandsProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.CategoryProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.FavouriteProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.FilterAttrUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.FilterProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.OffersProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.SectionProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.SliderProductsUseCase;
import com.galtevik.ezaby.feature.product.search.domain.usecase.SearchUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  /**
   * Field names do not always echo their types: this one holds BrandsProductsUseCase,
   * filterUseCaseProvider holds FilterProductsUseCase and searchProductUseCaseProvider holds
   * SearchUseCase.
   */
  private final Provider<BrandsProductsUseCase> brandProductsUseCaseProvider;

  private final Provider<SliderProductsUseCase> sliderProductsUseCaseProvider;

  private final Provider<SectionProductsUseCase> sectionProductsUseCaseProvider;

  private final Provider<CategoryProductsUseCase> categoryProductsUseCaseProvider;

  private final Provider<OffersProductsUseCase> offersProductsUseCaseProvider;

  private final Provider<FavouriteProductsUseCase> favouriteProductsUseCaseProvider;

  /**
   * The same CartItemsUseCase type is also injected into ProductDetailsViewModel through its own
   * factory.
   */
  private final Provider<CartItemsUseCase> cartItemsUseCaseProvider;

  private final Provider<FilterAttrUseCase> filterAttrUseCaseProvider;

  /**
   * Distinct from filterAttrUseCaseProvider above: that one supplies FilterAttrUseCase, this one
   * FilterProductsUseCase, and they take the eighth and ninth argument positions.
   */
  private final Provider<FilterProductsUseCase> filterUseCaseProvider;

  private final Provider<SearchUseCase> searchProductUseCaseProvider;

  /**
   * The logger sits eleventh, between searchProductUseCaseProvider and userUseCaseProvider, in
   * every parameter list of this class.
   */
  private final Provider<AnalyticsLogger> loggerProvider;

  /**
   * Comes from the user profile package and is the twelfth and final constructor argument.
   */
  private final Provider<UserUseCase> userUseCaseProvider;

  /**
   * Stores providers only; none is invoked until get runs, so dependency construction is deferred
   * to each request.
   */
  public ProductListViewModel_Factory(Provider<BrandsProductsUseCase> brandProductsUseCaseProvider,
      Provider<SliderProductsUseCase> sliderProductsUseCaseProvider,
      Provider<SectionProductsUseCase> sectionProductsUseCaseProvider,
      Provider<CategoryProductsUseCase> categoryProductsUseCaseProvider,
      Provider<OffersProductsUseCase> offersProductsUseCaseProvider,
      Provider<FavouriteProductsUseCase> favouriteProductsUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<FilterAttrUseCase> filterAttrUseCaseProvider,
      Provider<FilterProductsUseCase> filterUseCaseProvider,
      Provider<SearchUseCase> searchProductUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider, Provider<UserUseCase> userUseCaseProvider) {
    this.brandProductsUseCaseProvider = brandProductsUseCaseProvider;
    this.sliderProductsUseCaseProvider = sliderProductsUseCaseProvider;
    this.sectionProductsUseCaseProvider = sectionProductsUseCaseProvider;
    this.categoryProductsUseCaseProvider = categoryProductsUseCaseProvider;
    this.offersProductsUseCaseProvider = offersProductsUseCaseProvider;
    this.favouriteProductsUseCaseProvider = favouriteProductsUseCaseProvider;
    this.cartItemsUseCaseProvider = cartItemsUseCaseProvider;
    this.filterAttrUseCaseProvider = filterAttrUseCaseProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.searchProductUseCaseProvider = searchProductUseCaseProvider;
    this.loggerProvider = loggerProvider;
    // Last assignment; after this the factory holds no mutable state, since every field is final.
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public ProductListViewModel get() {
    // All twelve providers are called on each get, left to right; the order must match
    // newInstance's parameters, where for example the 11th value is the AnalyticsLogger and the
    // 12th the UserUseCase.
    return newInstance(brandProductsUseCaseProvider.get(), sliderProductsUseCaseProvider.get(), sectionProductsUseCaseProvider.get(), categoryProductsUseCaseProvider.get(), offersProductsUseCaseProvider.get(), favouriteProductsUseCaseProvider.get(), cartItemsUseCaseProvider.get(), filterAttrUseCaseProvider.get(), filterUseCaseProvider.get(), searchProductUseCaseProvider.get(), loggerProvider.get(), userUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order and returning a
   * new factory on each call.
   */
  public static ProductListViewModel_Factory create(
      Provider<BrandsProductsUseCase> brandProductsUseCaseProvider,
      Provider<SliderProductsUseCase> sliderProductsUseCaseProvider,
      Provider<SectionProductsUseCase> sectionProductsUseCaseProvider,
      Provider<CategoryProductsUseCase> categoryProductsUseCaseProvider,
      Provider<OffersProductsUseCase> offersProductsUseCaseProvider,
      Provider<FavouriteProductsUseCase> favouriteProductsUseCaseProvider,
      Provider<CartItemsUseCase> cartItemsUseCaseProvider,
      Provider<FilterAttrUseCase> filterAttrUseCaseProvider,
      Provider<FilterProductsUseCase> filterUseCaseProvider,
      Provider<SearchUseCase> searchProductUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new ProductListViewModel_Factory(brandProductsUseCaseProvider, sliderProductsUseCaseProvider, sectionProductsUseCaseProvider, categoryProductsUseCaseProvider, offersProductsUseCaseProvider, favouriteProductsUseCaseProvider, cartItemsUseCaseProvider, filterAttrUseCaseProvider, filterUseCaseProvider, searchProductUseCaseProvider, loggerProvider, userUseCaseProvider);
  }

  /**
   * Direct construction path taking ready-made dependencies, for callers that already hold the
   * instances rather than providers.
   */
  public static ProductListViewModel newInstance(BrandsProductsUseCase brandProductsUseCase,
      SliderProductsUseCase sliderProductsUseCase,
      SectionProductsUseCase sectionProductsUseCase,
      CategoryProductsUseCase categoryProductsUseCase,
      OffersProductsUseCase offersProductsUseCase,
      FavouriteProductsUseCase favouriteProductsUseCase, CartItemsUseCase cartItemsUseCase,
      FilterAttrUseCase filterAttrUseCase, FilterProductsUseCase filterUseCase,
      SearchUseCase searchProductUseCase, AnalyticsLogger logger, UserUseCase userUseCase) {
    // Forwards all twelve arguments unchanged to the ProductListViewModel constructor.
    return new ProductListViewModel(brandProductsUseCase, sliderProductsUseCase, sectionProductsUseCase, categoryProductsUseCase, offersProductsUseCase, favouriteProductsUseCase, cartItemsUseCase, filterAttrUseCase, filterUseCase, searchProductUseCase, logger, userUseCase);
  }
}
