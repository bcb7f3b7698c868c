package com.galtevik.ezaby.feature.main.more;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.feature.app.setting.domain.usecase.AppSettingUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates MoreViewModel from three providers; none is resolved until get(), so building the
 * factory has no side effects.
 */
public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<UserUseCase> syncUserUseCaseProvider;

  private final Provider<AppSettingUseCase> appSettingUseCaseProvider;

  private final Provider<LocalData> localDataProvider;

  public MoreViewModel_Factory(Provider<UserUseCase> syncUserUseCaseProvider,
      Provider<AppSettingUseCase> appSettingUseCaseProvider,
      Provider<LocalData> localDataProvider) {
    this.syncUserUseCaseProvider = syncUserUseCaseProvider;
    this.appSettingUseCaseProvider = appSettingUseCaseProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public MoreViewModel get() {
    // Each call builds a new MoreViewModel with freshly resolved dependencies; order follows the
    // constructor: user use case, app setting use case, then LocalData.
    return newInstance(syncUserUseCaseProvider.get(), appSettingUseCaseProvider.get(), localDataProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<UserUseCase> syncUserUseCaseProvider,
      Provider<AppSettingUseCase> appSettingUseCaseProvider,
      Provider<LocalData> localDataProvider) {
    return new MoreViewModel_Factory(syncUserUseCaseProvider, appSettingUseCaseProvider, localDataProvider);
  }

  public static MoreViewModel newInstance(UserUseCase syncUserUseCase,
      AppSettingUseCase appSettingUseCase, LocalData localData) {
    return new MoreViewModel(syncUserUseCase, appSettingUseCase, localData);
  }
}
