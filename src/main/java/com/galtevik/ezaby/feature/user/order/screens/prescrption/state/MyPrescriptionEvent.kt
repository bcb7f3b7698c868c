/*
 * Lists the three actions the prescription list screen can send: fetch, refresh and dismiss the
 * error.
 */
package com.galtevik.ezaby.feature.user.order.screens.prescrption.state

sealed class MyPrescriptionEvent {
    object FetchMyPrescription : MyPrescriptionEvent()
    object RefreshMyPrescription : MyPrescriptionEvent()
    object DismissError : MyPrescriptionEvent()
}
