/*
 * Supplies a RealmConfiguration by calling DatabaseModule.provideRealmConfig with no inputs and
 * rejecting a null result. No config is kept between calls, so each get() asks the module for a
 * new one.
 */
package com.galtevik.ezaby.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.kotlin.RealmConfiguration;

public final class DatabaseModule_ProvideRealmConfigFactory implements Factory<RealmConfiguration> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideRealmConfigFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    return provideRealmConfig(module);
  }

  public static DatabaseModule_ProvideRealmConfigFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideRealmConfigFactory(module);
  }

  /**
   * Static so code that already holds a module instance can get the checked config without
   * creating a factory.
   */
  public static RealmConfiguration provideRealmConfig(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealmConfig());
  }
}
