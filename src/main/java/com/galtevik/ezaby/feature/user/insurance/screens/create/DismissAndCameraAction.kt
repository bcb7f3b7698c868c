/*
 * Joins two callbacks into one, running the dismiss callback before the camera callback.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

class DismissAndCameraAction(
    private val onDismiss: (() -> Unit),
    private val onCameraClick: (() -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        onDismiss.invoke()
        onCameraClick.invoke()
    }

}
