/*
 * Declares one method through which a PickPointActivity instance receives its injected
 * dependencies.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.activity;

public interface PickPointActivity_GeneratedInjector {
  void injectPickPointActivity(PickPointActivity pickPointActivity);
}
