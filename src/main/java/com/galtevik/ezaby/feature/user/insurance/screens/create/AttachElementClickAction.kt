/*
 * Wraps an attach callback as a function object and forwards each call to it.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

class AttachElementClickAction(private val onAttach: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        onAttach.invoke()
    }

}
