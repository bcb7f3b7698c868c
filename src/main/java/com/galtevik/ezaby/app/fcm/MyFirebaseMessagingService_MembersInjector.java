/*
 * Sets MyFirebaseMessagingService's updateFcmUseCase field from a Provider. Each call to
 * injectMembers asks the provider for a value and passes it to the static injectUpdateFcmUseCase,
 * which writes the field directly. Because it is static, a caller that already holds a use case
 * can assign it without a provider.
 */
package com.galtevik.ezaby.app.fcm;

import com.galtevik.ezaby.feature.app.setting.domain.usecase.UpdateFcmUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<UpdateFcmUseCase> updateFcmUseCaseProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<UpdateFcmUseCase> updateFcmUseCaseProvider) {
    this.updateFcmUseCaseProvider = updateFcmUseCaseProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<UpdateFcmUseCase> updateFcmUseCaseProvider) {
    return new MyFirebaseMessagingService_MembersInjector(updateFcmUseCaseProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectUpdateFcmUseCase(instance, updateFcmUseCaseProvider.get());
  }

  public static void injectUpdateFcmUseCase(MyFirebaseMessagingService instance,
      UpdateFcmUseCase updateFcmUseCase) {
    instance.updateFcmUseCase = updateFcmUseCase;
  }
}
