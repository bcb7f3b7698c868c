/*
 * Declares the single method through which a component injects a SplashActivity's members.
 */
package com.galtevik.ezaby.feature.splash.activity;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
