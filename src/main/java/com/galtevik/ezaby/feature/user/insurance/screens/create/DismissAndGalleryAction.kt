/*
 * Joins two callbacks into one, running the dismiss callback before the gallery callback.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

class DismissAndGalleryAction(
    private val onDismiss: (() -> Unit),
    private val onGalleryClick: (() -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        onDismiss.invoke()
        onGalleryClick.invoke()
    }

}
