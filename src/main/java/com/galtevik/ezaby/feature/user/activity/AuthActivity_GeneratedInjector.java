/*
 * Declares a single injection entry point that takes an AuthActivity.
 */
package com.galtevik.ezaby.feature.user.activity;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
