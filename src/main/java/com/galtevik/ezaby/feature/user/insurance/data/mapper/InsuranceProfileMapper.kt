/*
 * Converts insurance profiles both ways between the domain InsuranceProfile and the serialized
 * InsuranceProfileDT, reading the provider name through the injected lang string. The nested
 * selected provider is handed to InsuranceProviderMapper in the same direction as the profile.
 * Each image in either list is rebuilt in the other side's image type, carrying only its id and
 * image.
 */
package com.galtevik.ezaby.feature.user.insurance.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceImageDT
import com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceProfileDT
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceImage
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile

import javax.inject.Inject
import javax.inject.Named

class InsuranceProfileMapper @Inject constructor(
    @Named("lang") private val lang: String,
    private val providerMapper: InsuranceProviderMapper
) : DomainMapper<InsuranceProfile, InsuranceProfileDT> {

    /**
     * Domain to DT: the single provider string fills both arguments of DataLang. A null image list
     * or a null selected provider stays null and never becomes empty.
     */
    override fun mapToDomainModel(model: InsuranceProfile): InsuranceProfileDT {
        return InsuranceProfileDT(
            id = model.id,
            name = model.name,
            provider = DataLang(model.provider, model.provider),
            nationalImage = model.nationalImages?.map { InsuranceImageDT(it.id, it.image) },
            insuranceCardImage = model.insuranceCardImages?.map { InsuranceImageDT(it.id, it.image) },
            isDefault = model.isDefault,
            selectedProvider = model.selectedProvider?.let { providerMapper.mapToDomainModel(it) },
        )
    }

    /**
     * DT to domain: a null name or provider becomes "", and a null isDefault becomes false. For
     * example, a DT with provider = null and isDefault = null gives provider "" and isDefault
     * false. Image lists and the selected provider stay null when they are absent.
     */
    override fun mapFromDomainModel(domainModel: InsuranceProfileDT): InsuranceProfile {
        return InsuranceProfile(
            id = domainModel.id,
            name = domainModel.name.orEmpty(),
            provider = domainModel.provider?.value(lang).orEmpty(),
            selectedProvider = domainModel.selectedProvider?.let { providerMapper.mapFromDomainModel(it) },
            nationalImages = domainModel.nationalImage?.map { InsuranceImage(it.id, it.image) },
            insuranceCardImages = domainModel.insuranceCardImage?.map { InsuranceImage(it.id, it.image) },
            isDefault = domainModel.isDefault ?: false
        )
    }

}
