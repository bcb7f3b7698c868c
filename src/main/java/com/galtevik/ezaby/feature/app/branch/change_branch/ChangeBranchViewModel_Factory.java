/*
 * Creates ChangeBranchViewModel instances from four use-case providers for dependency injection.
 * The constructor and create only store the providers. get resolves each provider and forwards the
 * values to newInstance, which invokes the view model's constructor in the fixed order city-area,
 * area-branches, delivery-cycle, pickup. Because newInstance is static and takes plain values, it
 * can build the view model without any providers.
 */
package com.galtevik.ezaby.feature.app.branch.change_branch;

import com.galtevik.ezaby.feature.app.branch.domain.usecase.AreaBranchesUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.PickupBranchesUseCase;
import com.galtevik.ezaby.feature.user.address.domain.usecase.CityAreaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeBranchViewModel_Factory implements Factory<ChangeBranchViewModel> {
  private final Provider<CityAreaUseCase> cityAreaUseCaseProvider;

  private final Provider<AreaBranchesUseCase> areaBranchesUseCaseProvider;

  private final Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider;

  private final Provider<PickupBranchesUseCase> pickupUseCaseProvider;

  /**
   * Keeps the providers as they are and calls none of them here, so no use case is obtained until
   * get runs.
   */
  public ChangeBranchViewModel_Factory(Provider<CityAreaUseCase> cityAreaUseCaseProvider,
      Provider<AreaBranchesUseCase> areaBranchesUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider,
      Provider<PickupBranchesUseCase> pickupUseCaseProvider) {
    this.cityAreaUseCaseProvider = cityAreaUseCaseProvider;
    this.areaBranchesUseCaseProvider = areaBranchesUseCaseProvider;
    this.deliveryCycleUseCaseProvider = deliveryCycleUseCaseProvider;
    this.pickupUseCaseProvider = pickupUseCaseProvider;
  }

  @Override
  public ChangeBranchViewModel get() {
    // Builds a fresh view model on every call, fetching the four use cases in the listed order,
    // which is also the constructor's parameter order.
    return newInstance(cityAreaUseCaseProvider.get(), areaBranchesUseCaseProvider.get(), deliveryCycleUseCaseProvider.get(), pickupUseCaseProvider.get());
  }

  public static ChangeBranchViewModel_Factory create(
      Provider<CityAreaUseCase> cityAreaUseCaseProvider,
      Provider<AreaBranchesUseCase> areaBranchesUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliveryCycleUseCaseProvider,
      Provider<PickupBranchesUseCase> pickupUseCaseProvider) {
    return new ChangeBranchViewModel_Factory(cityAreaUseCaseProvider, areaBranchesUseCaseProvider, deliveryCycleUseCaseProvider, pickupUseCaseProvider);
  }

  public static ChangeBranchViewModel newInstance(CityAreaUseCase cityAreaUseCase,
      AreaBranchesUseCase areaBranchesUseCase, DeliveryCycleUseCase deliveryCycleUseCase,
      PickupBranchesUseCase pickupUseCase) {
    return new ChangeBranchViewModel(cityAreaUseCase, areaBranchesUseCase, deliveryCycleUseCase, pickupUseCase);
  }
}
