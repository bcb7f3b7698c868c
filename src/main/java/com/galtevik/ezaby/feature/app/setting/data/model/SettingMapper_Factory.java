/*
 * Builds SettingMapper objects for Dagger from two providers, a language string and LocalData.
 * Each get call asks both providers again, so whether the values are shared depends on how the
 * providers are scoped. newInstance builds a mapper from values the caller already holds.
 */
package com.galtevik.ezaby.feature.app.setting.data.model;

import com.galtevik.ezaby.core.database.LocalData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingMapper_Factory implements Factory<SettingMapper> {
  private final Provider<String> langProvider;

  private final Provider<LocalData> localDataProvider;

  public SettingMapper_Factory(Provider<String> langProvider, Provider<LocalData> localDataProvider) {
    this.langProvider = langProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public SettingMapper get() {
    // The language is resolved before LocalData, matching the order of the SettingMapper
    // constructor.
    return newInstance(langProvider.get(), localDataProvider.get());
  }

  public static SettingMapper_Factory create(Provider<String> langProvider,
      Provider<LocalData> localDataProvider) {
    return new SettingMapper_Factory(langProvider, localDataProvider);
  }

  public static SettingMapper newInstance(String lang, LocalData localData) {
    return new SettingMapper(lang, localData);
  }
}
