/*
 * Profile screen events: the plain objects carry no data, while the data classes carry a dialog
 * visibility flag or a new image.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view.state

sealed class ProfileAction{
    object LogoutAccount : ProfileAction()
    object DeleteAccount : ProfileAction()
    object FetchUser : ProfileAction()
    object DismissError : ProfileAction()
    data class ConfirmationDialog(val show: Boolean) : ProfileAction()
    data class ShwChangeImageDialog(val show: Boolean) : ProfileAction()
    data class ChangeProfileImage(val image: Any) : ProfileAction()
}
