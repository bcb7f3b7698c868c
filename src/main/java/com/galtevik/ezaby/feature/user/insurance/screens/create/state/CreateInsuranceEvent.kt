/*
 * Defines the closed set of input events for creating or editing an insurance profile, each
 * subclass carrying only the payload its action needs, so a `when` over an event can be checked
 * for exhaustiveness.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create.state

import android.graphics.Bitmap
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider
import com.galtevik.ezaby.service.upload.AttachFile
import java.io.File

sealed class CreateInsuranceEvent {
    data class FetchInsuranceProfile(val id: Int) : CreateInsuranceEvent()
    /**
     * A payload-free singleton, so every send of this event is the same instance.
     */
    object FetchInsuranceProvider : CreateInsuranceEvent()
    data class ProviderChange(val data: InsuranceProvider) : CreateInsuranceEvent()
    data class NameTypeChange(val data: String) : CreateInsuranceEvent()
    data class OtherTypeChange(val data: String) : CreateInsuranceEvent()
    data class DeleteInsuranceProvider(val id: Int) : CreateInsuranceEvent()
    data class SelectProvider(val id: Int) : CreateInsuranceEvent()
    /**
     * An image can arrive either as an in-memory Bitmap or, on the next line, as a File.
     */
    data class AddBitmapImage(val data: Bitmap) : CreateInsuranceEvent()
    data class AddFileImage(val data: File) : CreateInsuranceEvent()
    data class RemoveNationalImage(val data: AttachFile) : CreateInsuranceEvent()
    data class RemoveCardsImage(val data: AttachFile) : CreateInsuranceEvent()
    data class DefaultChange(val data: Boolean) : CreateInsuranceEvent()
    data class AttachOptionChange(val isGallery: Boolean) : CreateInsuranceEvent()
    /**
     * forNationalId defaults to false, so a caller hiding the options can omit it.
     */
    data class VisibilityAttachmentOptionChange(val show: Boolean, val forNationalId: Boolean = false) : CreateInsuranceEvent()
    /**
     * The id is nullable and defaults to null, so the event can be sent with no id.
     */
    data class SaveOrUpdateProfile(val id: Int? = null) : CreateInsuranceEvent()
    object DismissErrorDialog: CreateInsuranceEvent()
}
