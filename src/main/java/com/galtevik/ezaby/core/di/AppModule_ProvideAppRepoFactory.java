/*
 * Assembles the AppRepo for dependency injection from four collaborators: an AppApi, a
 * SettingMapper, a SettingDao and a LocalData, each reached through its own provider. The
 * constructor only stores the providers. get resolves all four, in the order they appear as
 * arguments, and passes them to AppModule.provideAppRepo. The result is null-checked, and no
 * instance is kept between calls.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.database.dao.SettingDao;
import com.galtevik.ezaby.feature.app.setting.data.model.SettingMapper;
import com.galtevik.ezaby.feature.app.setting.data.remote.AppApi;
import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppRepoFactory implements Factory<AppRepo> {
  // Owns provideAppRepo, which combines the four inputs into the repository.
  private final AppModule module;

  // Each provider is called once per get, so a provider that is unscoped contributes a fresh
  // object to every new AppRepo.
  private final Provider<AppApi> appApiProvider;

  private final Provider<SettingMapper> mapperProvider;

  private final Provider<SettingDao> settingDaoProvider;

  private final Provider<LocalData> localDataProvider;

  // Parameter order must stay matched to the field assignments and to the argument order of
  // provideAppRepo, because a swapped provider of the same kind would compile but wire the wrong
  // object.
  public AppModule_ProvideAppRepoFactory(AppModule module, Provider<AppApi> appApiProvider, Provider<SettingMapper> mapperProvider, Provider<SettingDao> settingDaoProvider, Provider<LocalData> localDataProvider) {
    this.module = module;
    this.appApiProvider = appApiProvider;
    this.mapperProvider = mapperProvider;
    this.settingDaoProvider = settingDaoProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public AppRepo get() {
    // Java evaluates arguments left to right, so the AppApi is resolved first and the LocalData
    // last; if any provider throws, the providers after it are never called and no repository is
    // built.
    return provideAppRepo(module, appApiProvider.get(), mapperProvider.get(), settingDaoProvider.get(), localDataProvider.get());
  }

  public static AppModule_ProvideAppRepoFactory create(AppModule module, Provider<AppApi> appApiProvider, Provider<SettingMapper> mapperProvider, Provider<SettingDao> settingDaoProvider, Provider<LocalData> localDataProvider) {
    return new AppModule_ProvideAppRepoFactory(module, appApiProvider, mapperProvider, settingDaoProvider, localDataProvider);
  }

  public static AppRepo provideAppRepo(AppModule instance, AppApi appApi, SettingMapper mapper, SettingDao settingDao, LocalData localData) {
    // Turns a null AppRepo from the module into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRepo(appApi, mapper, settingDao, localData));
  }
}
