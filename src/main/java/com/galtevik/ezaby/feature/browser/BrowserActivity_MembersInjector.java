/*
 * Fills the webClient and localData fields of a BrowserActivity that already exists, rather than
 * passing them through its constructor. injectMembers resolves each provider once per call and
 * hands the value to a static setter. The setters can also be called on their own with values the
 * caller already holds.
 */
package com.galtevik.ezaby.feature.browser;

import com.galtevik.ezaby.core.compose.ui.browser.CustomWebViewClient;
import com.galtevik.ezaby.core.database.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private final Provider<CustomWebViewClient> webClientProvider;

  private final Provider<LocalData> localDataProvider;

  public BrowserActivity_MembersInjector(Provider<CustomWebViewClient> webClientProvider,
      Provider<LocalData> localDataProvider) {
    this.webClientProvider = webClientProvider;
    this.localDataProvider = localDataProvider;
  }

  public static MembersInjector<BrowserActivity> create(
      Provider<CustomWebViewClient> webClientProvider, Provider<LocalData> localDataProvider) {
    return new BrowserActivity_MembersInjector(webClientProvider, localDataProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    injectWebClient(instance, webClientProvider.get());
    // The web client is assigned before LocalData, and each call overwrites whatever value the
    // field held before.
    injectLocalData(instance, localDataProvider.get());
  }

  public static void injectWebClient(BrowserActivity instance, CustomWebViewClient webClient) {
    instance.webClient = webClient;
  }

  public static void injectLocalData(BrowserActivity instance, LocalData localData) {
    instance.localData = localData;
  }
}
