/*
 * Supplies AppRepoImpl instances to Dagger from four providers: AppApi, SettingMapper, SettingDao
 * and LocalData. Their values go to the constructor in that order. The factory stores only the
 * providers and keeps no repository, so each get call asks every provider again and returns a new
 * AppRepoImpl. create and the public constructor build the same kind of factory, while newInstance
 * skips the providers for callers that already hold the four values.
 */
package com.galtevik.ezaby.feature.app.setting.data.repo;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.database.dao.SettingDao;
import com.galtevik.ezaby.feature.app.setting.data.model.SettingMapper;
import com.galtevik.ezaby.feature.app.setting.data.remote.AppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepoImpl_Factory implements Factory<AppRepoImpl> {
  private final Provider<AppApi> appApiProvider;

  private final Provider<SettingMapper> mapperProvider;

  private final Provider<SettingDao> settingDaoProvider;

  private final Provider<LocalData> localDataProvider;

  public AppRepoImpl_Factory(Provider<AppApi> appApiProvider, Provider<SettingMapper> mapperProvider,
      Provider<SettingDao> settingDaoProvider, Provider<LocalData> localDataProvider) {
    this.appApiProvider = appApiProvider;
    this.mapperProvider = mapperProvider;
    this.settingDaoProvider = settingDaoProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public AppRepoImpl get() {
    // Arguments are evaluated left to right, so if an earlier provider throws, the later providers
    // are never asked.
    return newInstance(appApiProvider.get(), mapperProvider.get(), settingDaoProvider.get(), localDataProvider.get());
  }

  public static AppRepoImpl_Factory create(Provider<AppApi> appApiProvider,
      Provider<SettingMapper> mapperProvider, Provider<SettingDao> settingDaoProvider,
      Provider<LocalData> localDataProvider) {
    return new AppRepoImpl_Factory(appApiProvider, mapperProvider, settingDaoProvider, localDataProvider);
  }

  public static AppRepoImpl newInstance(AppApi appApi, SettingMapper mapper,
      SettingDao settingDao, LocalData localData) {
    return new AppRepoImpl(appApi, mapper, settingDao, localData);
  }
}
