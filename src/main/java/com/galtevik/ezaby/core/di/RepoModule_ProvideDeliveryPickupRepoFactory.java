/*
 * Supplies DeliveryPickupRepo by resolving a DeliveryApi, a BranchMapper, a LocationSearchMapper,
 * a LocalData and a BranchDao, passing them in that order to RepoModule.provideDeliveryPickupRepo
 * and rejecting a null result. The repo mixes remote branch data with stored branch rows and local
 * data. It is also an input to the checkout repo factory, so every DeliveryCheckoutRepo built goes
 * through this factory's get(). No repo is kept between calls.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.database.dao.BranchDao;
import com.galtevik.ezaby.feature.app.branch.data.mapper.BranchMapper;
import com.galtevik.ezaby.feature.app.branch.data.mapper.LocationSearchMapper;
import com.galtevik.ezaby.feature.app.branch.data.remote.api.DeliveryApi;
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideDeliveryPickupRepoFactory implements Factory<DeliveryPickupRepo> {
  private final RepoModule module;

  private final Provider<DeliveryApi> deliveryApiProvider;

  private final Provider<BranchMapper> branchMapperProvider;

  // Holds the LocationSearchMapper; the name drops the Location prefix, but the type is what the
  // module method receives third.
  private final Provider<LocationSearchMapper> searchMapperProvider;

  private final Provider<LocalData> localDataProvider;

  private final Provider<BranchDao> branchDaoProvider;

  public RepoModule_ProvideDeliveryPickupRepoFactory(RepoModule module, Provider<DeliveryApi> deliveryApiProvider, Provider<BranchMapper> branchMapperProvider, Provider<LocationSearchMapper> searchMapperProvider, Provider<LocalData> localDataProvider, Provider<BranchDao> branchDaoProvider) {
    this.module = module;
    this.deliveryApiProvider = deliveryApiProvider;
    this.branchMapperProvider = branchMapperProvider;
    this.searchMapperProvider = searchMapperProvider;
    this.localDataProvider = localDataProvider;
    this.branchDaoProvider = branchDaoProvider;
  }

  @Override
  public DeliveryPickupRepo get() {
    // Five providers are called left to right: API, branch mapper, search mapper, local data, then
    // DAO. A failure stops the chain at that point.
    return provideDeliveryPickupRepo(module, deliveryApiProvider.get(), branchMapperProvider.get(), searchMapperProvider.get(), localDataProvider.get(), branchDaoProvider.get());
  }

  public static RepoModule_ProvideDeliveryPickupRepoFactory create(RepoModule module, Provider<DeliveryApi> deliveryApiProvider, Provider<BranchMapper> branchMapperProvider, Provider<LocationSearchMapper> searchMapperProvider, Provider<LocalData> localDataProvider, Provider<BranchDao> branchDaoProvider) {
    return new RepoModule_ProvideDeliveryPickupRepoFactory(module, deliveryApiProvider, branchMapperProvider, searchMapperProvider, localDataProvider, branchDaoProvider);
  }

  public static DeliveryPickupRepo provideDeliveryPickupRepo(RepoModule instance, DeliveryApi deliveryApi, BranchMapper branchMapper, LocationSearchMapper searchMapper, LocalData localData, BranchDao branchDao) {
    // Rejects a null repo with NullPointerException so neither direct callers nor the checkout
    // repo receive one.
    return Preconditions.checkNotNullFromProvides(instance.provideDeliveryPickupRepo(deliveryApi, branchMapper, searchMapper, localData, branchDao));
  }
}
