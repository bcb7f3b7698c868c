/*
 * Declares the hook through which Dagger fills a BrowserActivity's injected fields.
 */
package com.galtevik.ezaby.feature.browser;

public interface BrowserActivity_GeneratedInjector {
  void injectBrowserActivity(BrowserActivity browserActivity);
}
