/*
 * Events the prescription screen sends to its view model. Because the class is sealed, the
 * compiler can check a when over these cases for exhaustiveness.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens.state

import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.service.upload.AttachFile
import java.io.File

sealed class PrescriptionEvent {
    /**
     * show toggles the attachment options, and isPrescriptionAttachment marks whether they are for
     * a prescription attachment.
     */
    data class VisibilityAttachmentOptionChange(
        val show: Boolean,
        val isPrescriptionAttachment: Boolean,
    ) : PrescriptionEvent()

    data class RemovePrescriptionImageImage(
        val data: AttachFile,
    ) : PrescriptionEvent()

    data class RemoveApprovalImageImage(
        val data: AttachFile,
    ) : PrescriptionEvent()

    data class ShowInsuranceProfiles(val data: Boolean) : PrescriptionEvent()

    object FetchInsuranceProfiles : PrescriptionEvent()

    /**
     * A null profile is allowed here.
     */
    data class ChangeInsuranceProfile(val data: InsuranceProfile?) : PrescriptionEvent()

    data class AddFileImage(
        val data: File,
    ) : PrescriptionEvent()
}
