/*
 * Fills SplashActivity's appUpdate field from a provider. injectMembers resolves the provider each
 * time it runs and delegates to the static injectAppUpdate, which assigns the field directly. For
 * that reason the field cannot be private.
 */
package com.galtevik.ezaby.feature.splash.activity;

import com.galtevik.ezaby.app.update_check.AppUpdate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppUpdate> appUpdateProvider;

  public SplashActivity_MembersInjector(Provider<AppUpdate> appUpdateProvider) {
    this.appUpdateProvider = appUpdateProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<AppUpdate> appUpdateProvider) {
    return new SplashActivity_MembersInjector(appUpdateProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectAppUpdate(instance, appUpdateProvider.get());
  }

  public static void injectAppUpdate(SplashActivity instance, AppUpdate appUpdate) {
    // This is a plain field write with no checks, so it overwrites any value set earlier.
    instance.appUpdate = appUpdate;
  }
}
