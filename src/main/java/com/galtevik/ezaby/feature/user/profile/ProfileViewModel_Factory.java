/*
 * Builds ProfileViewModel instances for Dagger from five injected providers: sync user, logout,
 * delete account, profile data and edit profile image use cases. get() pulls one object from each
 * provider and hands all five to newInstance(), which passes them to the ProfileViewModel
 * constructor in that same order. create() is a static wrapper over the constructor. newInstance()
 * lets callers that already hold the five use cases build the view model without providers.
 */
package com.galtevik.ezaby.feature.user.profile;

import com.galtevik.ezaby.feature.user.auth.domain.usecase.DeleteAccountUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.LogoutUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.EditProfileImageUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.ProfileDataUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.SyncUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<SyncUserUseCase> syncUserUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  private final Provider<ProfileDataUseCase> profileDataUseCaseProvider;

  private final Provider<EditProfileImageUseCase> editImageUseCaseProvider;

  /**
   * Field names do not always match their types: editImageUseCaseProvider holds
   * EditProfileImageUseCase. Match by type when editing.
   */
  public ProfileViewModel_Factory(Provider<SyncUserUseCase> syncUserUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<ProfileDataUseCase> profileDataUseCaseProvider,
      Provider<EditProfileImageUseCase> editImageUseCaseProvider) {
    // The providers are only stored here, and none is queried until get() runs, so building the
    // factory never creates a use case.
    this.syncUserUseCaseProvider = syncUserUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.profileDataUseCaseProvider = profileDataUseCaseProvider;
    this.editImageUseCaseProvider = editImageUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Arguments are evaluated left to right. If one provider throws, the providers after it are
    // never asked and no view model is built. Sharing of each use case across calls depends on
    // that provider's scope.
    return newInstance(syncUserUseCaseProvider.get(), logoutUseCaseProvider.get(), deleteAccountUseCaseProvider.get(), profileDataUseCaseProvider.get(), editImageUseCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<SyncUserUseCase> syncUserUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<ProfileDataUseCase> profileDataUseCaseProvider,
      Provider<EditProfileImageUseCase> editImageUseCaseProvider) {
    // Adds nothing over the constructor; it gives the same static entry point as the other
    // factories here.
    return new ProfileViewModel_Factory(syncUserUseCaseProvider, logoutUseCaseProvider, deleteAccountUseCaseProvider, profileDataUseCaseProvider, editImageUseCaseProvider);
  }

  public static ProfileViewModel newInstance(SyncUserUseCase syncUserUseCase,
      LogoutUseCase logoutUseCase, DeleteAccountUseCase deleteAccountUseCase,
      ProfileDataUseCase profileDataUseCase, EditProfileImageUseCase editImageUseCase) {
    // The order sync, logout, delete account, profile data, edit image must match the
    // ProfileViewModel constructor's parameter list, and get() passes its values in that same
    // order.
    return new ProfileViewModel(syncUserUseCase, logoutUseCase, deleteAccountUseCase, profileDataUseCase, editImageUseCase);
  }
}
