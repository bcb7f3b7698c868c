/*
 * Holds the create-insurance screen's state in one immutable data class, whose defaults describe
 * an empty form with nothing loading and nothing created.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider
import com.galtevik.ezaby.service.upload.AttachFile

/**
 * As a data class, it is changed by copying it with new field values; the nullable lists and
 * objects start as null, which stays distinct from an empty list.
 */
data class CreateInsuranceState(
    val isLoading: Boolean = false,
    val isProviderLoading: Boolean = false,
    val isDefault: Boolean = false,
    val name: String = "",
    val otherProvider: String = "",
    val nationalImages: List<AttachFile>? = null,
    val cardsImages: List<AttachFile>? = null,
    val selectedProvider: InsuranceProvider? = null,
    val insuranceProviders: List<InsuranceProvider>? = null,
    val apiError: APIError? = null,
    val showAttachOption: Boolean = false,
    val imageForNational: Boolean = false,
    val attachWithGallery: Boolean = false,
    val createdSuccess: Boolean = false,
    val removesImages: ArrayList<Int> = arrayListOf(),
    val insuranceProfile: InsuranceProfile? = null
)
