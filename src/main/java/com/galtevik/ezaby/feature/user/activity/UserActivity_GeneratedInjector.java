/*
 * Declares a single injection entry point that takes a UserActivity.
 */
package com.galtevik.ezaby.feature.user.activity;

public interface UserActivity_GeneratedInjector {
  void injectUserActivity(UserActivity userActivity);
}
