/*
 * Declares the single event that the address list screen sends to its view model.
 */
package com.galtevik.ezaby.feature.user.address.screens.list.state

sealed class AddressListEvent {
    object FetchAddress : AddressListEvent()
}
