/*
 * Builds MoreViewModel from three collaborators: a user use case, an app setting use case and
 * local data. The factory stores one provider for each. get() resolves them in order and passes
 * the results to newInstance, which calls the view model constructor. Every get() call yields a
 * new view model, while the collaborators it receives depend on their providers' scopes.
 */
package com.galtevik.ezaby.feature.main.more;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.feature.app.setting.domain.usecase.AppSettingUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppSettingUseCase> appSettingUseCaseProvider;

  private final Provider<LocalData> localDataProvider;

  public MoreViewModel_Factory(Provider<UserUseCase> userUseCaseProvider,
      Provider<AppSettingUseCase> appSettingUseCaseProvider,
      Provider<LocalData> localDataProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.appSettingUseCaseProvider = appSettingUseCaseProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public MoreViewModel get() {
    return newInstance(userUseCaseProvider.get(), appSettingUseCaseProvider.get(), localDataProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<UserUseCase> userUseCaseProvider,
      Provider<AppSettingUseCase> appSettingUseCaseProvider,
      Provider<LocalData> localDataProvider) {
    return new MoreViewModel_Factory(userUseCaseProvider, appSettingUseCaseProvider, localDataProvider);
  }

  /**
   * Parameter order matches the MoreViewModel constructor and must stay aligned with the provider
   * order used in get().
   */
  public static MoreViewModel newInstance(UserUseCase userUseCase,
      AppSettingUseCase appSettingUseCase, LocalData localData) {
    return new MoreViewModel(userUseCase, appSettingUseCase, localData);
  }
}
