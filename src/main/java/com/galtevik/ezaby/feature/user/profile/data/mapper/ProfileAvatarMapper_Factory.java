/*
 * Supplies ProfileAvatarMapper for Dagger without dependencies. create() always returns one shared
 * factory, created when InstanceHolder is first loaded, while get() builds a new mapper through
 * newInstance() on every call.
 */
package com.galtevik.ezaby.feature.user.profile.data.mapper;

import dagger.internal.Factory;

public final class ProfileAvatarMapper_Factory implements Factory<ProfileAvatarMapper> {
  @Override
  public ProfileAvatarMapper get() {
    return newInstance();
  }

  public static ProfileAvatarMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileAvatarMapper newInstance() {
    return new ProfileAvatarMapper();
  }

  private static final class InstanceHolder {
    private static final ProfileAvatarMapper_Factory INSTANCE = new ProfileAvatarMapper_Factory();
  }
}
