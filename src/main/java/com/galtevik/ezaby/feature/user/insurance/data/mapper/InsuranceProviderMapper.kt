/*
 * Converts insurance providers both ways between InsuranceProvider and InsuranceProviderDT. The
 * domain image maps to the DT logo, and the DT name is read for the injected lang.
 */
package com.galtevik.ezaby.feature.user.insurance.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceProviderDT
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider

import javax.inject.Inject
import javax.inject.Named

class InsuranceProviderMapper @Inject constructor(
    @Named("lang") private val lang: String
) : DomainMapper<InsuranceProvider, InsuranceProviderDT> {

    /**
     * The one name string fills both DataLang arguments.
     */
    override fun mapToDomainModel(model: InsuranceProvider): InsuranceProviderDT {
        return InsuranceProviderDT(
            id = model.id,
            logo = model.image,
            name = DataLang(model.name, model.name)
        )
    }

    /**
     * A null name and a null logo both become "", so the domain provider built here holds no null
     * strings.
     */
    override fun mapFromDomainModel(domainModel: InsuranceProviderDT): InsuranceProvider {
        return InsuranceProvider(
            id = domainModel.id,
            name = domainModel.name?.value(lang).orEmpty(),
            image = domainModel.logo.orEmpty(),
        )
    }

}
