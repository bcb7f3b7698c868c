/*
 * Produces BranchMapper instances from a language string provider and a LocationService provider.
 * Both are resolved only when get is called, and newInstance passes them in that position order to
 * the BranchMapper constructor.
 */
package com.galtevik.ezaby.feature.app.branch.data.mapper;

import com.galtevik.ezaby.service.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchMapper_Factory implements Factory<BranchMapper> {
  private final Provider<String> langProvider;

  private final Provider<LocationService> locationServiceProvider;

  public BranchMapper_Factory(Provider<String> langProvider,
      Provider<LocationService> locationServiceProvider) {
    this.langProvider = langProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public BranchMapper get() {
    // The lang value is read again on each call, so every new mapper gets whatever string the
    // provider returns at that moment.
    return newInstance(langProvider.get(), locationServiceProvider.get());
  }

  public static BranchMapper_Factory create(Provider<String> langProvider,
      Provider<LocationService> locationServiceProvider) {
    return new BranchMapper_Factory(langProvider, locationServiceProvider);
  }

  public static BranchMapper newInstance(String lang, LocationService locationService) {
    return new BranchMapper(lang, locationService);
  }
}
