/*
 * Holds the screen state for a prescription checkout step: loading and order flags, the chosen
 * insurance profile, prescription and approval attachments, visibility toggles, and a separate
 * error state for each kind of attachment.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens.state

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.service.upload.AttachFile

/**
 * Image lists are nullable, so null stays distinct from an empty list, while both error states
 * default to a new ErrorState instead of null.
 */
data class PrescriptionState(
    val isLoading: Boolean = false,
    val placeOrder: Boolean = false,
    val selectedInsurance: InsuranceProfile? = null,
    val prescriptionImages: List<AttachFile>? = null,
    val approvalImages: List<AttachFile>? = null,
    val showAttachOption: Boolean = false,
    val isPrescriptionAttachment: Boolean = true,
    val showInsuranceProfiles: Boolean = false,
    val prescriptionErrorState: ErrorState = ErrorState(),
    val approvalErrorState: ErrorState = ErrorState(),
)
