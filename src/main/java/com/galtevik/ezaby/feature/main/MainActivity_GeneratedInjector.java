/*
 * Declares the hook used to inject a MainActivity's dependencies.
 */
package com.galtevik.ezaby.feature.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
