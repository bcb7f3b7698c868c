/*
 * Builds DeliveryPickupRepoImpl instances for dependency injection from five providers: the
 * delivery API, the branch mapper, the location search mapper, the branch DAO and local data. The
 * providers are stored untouched. get resolves each of them once per call and passes the results
 * to newInstance, which calls the repository constructor in that same order. Callers holding ready
 * values can call newInstance directly.
 */
package com.galtevik.ezaby.feature.app.branch.data.repo;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.database.dao.BranchDao;
import com.galtevik.ezaby.feature.app.branch.data.mapper.BranchMapper;
import com.galtevik.ezaby.feature.app.branch.data.mapper.LocationSearchMapper;
import com.galtevik.ezaby.feature.app.branch.data.remote.api.DeliveryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryPickupRepoImpl_Factory implements Factory<DeliveryPickupRepoImpl> {
  private final Provider<DeliveryApi> deliveryApiProvider;

  private final Provider<BranchMapper> branchMapperProvider;

  private final Provider<LocationSearchMapper> searchMapperProvider;

  private final Provider<BranchDao> branchDaoProvider;

  private final Provider<LocalData> localDataProvider;

  public DeliveryPickupRepoImpl_Factory(Provider<DeliveryApi> deliveryApiProvider,
      Provider<BranchMapper> branchMapperProvider,
      Provider<LocationSearchMapper> searchMapperProvider, Provider<BranchDao> branchDaoProvider,
      Provider<LocalData> localDataProvider) {
    this.deliveryApiProvider = deliveryApiProvider;
    this.branchMapperProvider = branchMapperProvider;
    this.searchMapperProvider = searchMapperProvider;
    this.branchDaoProvider = branchDaoProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public DeliveryPickupRepoImpl get() {
    // Each call yields a new repository, so whether the mappers, DAO or local data are shared
    // between repositories depends only on what the providers return.
    return newInstance(deliveryApiProvider.get(), branchMapperProvider.get(), searchMapperProvider.get(), branchDaoProvider.get(), localDataProvider.get());
  }

  public static DeliveryPickupRepoImpl_Factory create(
      Provider<DeliveryApi> deliveryApiProvider, Provider<BranchMapper> branchMapperProvider,
      Provider<LocationSearchMapper> searchMapperProvider, Provider<BranchDao> branchDaoProvider,
      Provider<LocalData> localDataProvider) {
    return new DeliveryPickupRepoImpl_Factory(deliveryApiProvider, branchMapperProvider, searchMapperProvider, branchDaoProvider, localDataProvider);
  }

  /**
   * Takes ready dependencies, so the repository can be built without any providers, for instance
   * when wiring it by hand.
   */
  public static DeliveryPickupRepoImpl newInstance(DeliveryApi deliveryApi,
      BranchMapper branchMapper, LocationSearchMapper searchMapper, BranchDao branchDao,
      LocalData localData) {
    return new DeliveryPickupRepoImpl(deliveryApi, branchMapper, searchMapper, branchDao, localData);
  }
}
