/*
 * Supplies a Realm by taking a RealmConfiguration from configProvider and passing it to
 * DatabaseModule.provideRealm, rejecting a null result. The config is resolved before the Realm is
 * requested, so the module method always receives a concrete configuration. This factory does not
 * hold the Realm it returns.
 */
package com.galtevik.ezaby.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.kotlin.Realm;
import io.realm.kotlin.RealmConfiguration;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideRealmFactory implements Factory<Realm> {
  private final DatabaseModule module;

  private final Provider<RealmConfiguration> configProvider;

  public DatabaseModule_ProvideRealmFactory(DatabaseModule module, Provider<RealmConfiguration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Realm get() {
    // Both the config lookup and the module call repeat on every get(), so repeated calls are not
    // guaranteed to return the same Realm.
    return provideRealm(module, configProvider.get());
  }

  public static DatabaseModule_ProvideRealmFactory create(DatabaseModule module, Provider<RealmConfiguration> configProvider) {
    return new DatabaseModule_ProvideRealmFactory(module, configProvider);
  }

  public static Realm provideRealm(DatabaseModule instance, RealmConfiguration config) {
    // A null Realm from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRealm(config));
  }
}
