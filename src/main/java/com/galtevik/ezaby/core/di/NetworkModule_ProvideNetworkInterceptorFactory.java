/*
 * Supplies the NetworkInterceptor by resolving a NetworkHelper and a LocalData and passing both to
 * NetworkModule.provideNetworkInterceptor, rejecting a null result. The interceptor becomes the
 * first input of the main OkHttpClient factory, so its behavior depends on the helper and local
 * data it is built with. Both dependencies are resolved on every get(), and no interceptor is kept
 * here.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.network.NetworkHelper;
import com.galtevik.ezaby.core.network.interceptor.NetworkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideNetworkInterceptorFactory implements Factory<NetworkInterceptor> {
  private final NetworkModule module;

  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<LocalData> localDataProvider;

  public NetworkModule_ProvideNetworkInterceptorFactory(NetworkModule module, Provider<NetworkHelper> networkHelperProvider, Provider<LocalData> localDataProvider) {
    this.module = module;
    this.networkHelperProvider = networkHelperProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public NetworkInterceptor get() {
    // Java evaluates the arguments left to right, so networkHelperProvider is called before
    // localDataProvider. If the helper provider throws, local data is never requested.
    return provideNetworkInterceptor(module, networkHelperProvider.get(), localDataProvider.get());
  }

  public static NetworkModule_ProvideNetworkInterceptorFactory create(NetworkModule module, Provider<NetworkHelper> networkHelperProvider, Provider<LocalData> localDataProvider) {
    return new NetworkModule_ProvideNetworkInterceptorFactory(module, networkHelperProvider, localDataProvider);
  }

  public static NetworkInterceptor provideNetworkInterceptor(NetworkModule instance, NetworkHelper networkHelper, LocalData localData) {
    // Rejects a null interceptor with NullPointerException so the OkHttpClient factory never
    // receives one.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkInterceptor(networkHelper, localData));
  }
}
