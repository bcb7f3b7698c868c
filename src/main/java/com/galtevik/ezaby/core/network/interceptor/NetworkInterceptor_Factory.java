/*
 * Supplies NetworkInterceptor instances from a NetworkHelper provider and a LocalData provider.
 * Both providers stay unresolved until get fetches one value from each and passes them to
 * newInstance. create is the static way to build the factory, and newInstance allows construction
 * from values already at hand.
 */
package com.galtevik.ezaby.core.network.interceptor;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.network.NetworkHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkInterceptor_Factory implements Factory<NetworkInterceptor> {
  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<LocalData> localDataProvider;

  public NetworkInterceptor_Factory(Provider<NetworkHelper> networkHelperProvider,
      Provider<LocalData> localDataProvider) {
    this.networkHelperProvider = networkHelperProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public NetworkInterceptor get() {
    // A new interceptor is made on each call, because nothing is cached.
    return newInstance(networkHelperProvider.get(), localDataProvider.get());
  }

  public static NetworkInterceptor_Factory create(Provider<NetworkHelper> networkHelperProvider,
      Provider<LocalData> localDataProvider) {
    return new NetworkInterceptor_Factory(networkHelperProvider, localDataProvider);
  }

  public static NetworkInterceptor newInstance(NetworkHelper networkHelper, LocalData localData) {
    return new NetworkInterceptor(networkHelper, localData);
  }
}
