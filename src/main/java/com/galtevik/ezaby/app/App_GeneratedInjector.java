/*
 * Hilt_App casts its singleton component to this type and calls injectApp during onCreate.
 */
package com.galtevik.ezaby.app;

/**
 * Entry point that fills App's injected members; the singleton component implements it.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
