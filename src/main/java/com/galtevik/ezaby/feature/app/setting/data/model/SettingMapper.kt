/*
 * Converts between the settings entity and the domain Setting, picking one language from each
 * DataLang with the injected lang. Reading an entity also stores any magazine URL in LocalData, so
 * the call has a side effect beyond mapping.
 */
package com.galtevik.ezaby.feature.app.setting.data.model

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.feature.app.setting.domain.model.Setting
import com.galtevik.ezaby.feature.app.setting.domain.model.ShareApp

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

class SettingMapper @Inject constructor(
    @Named("lang") private val lang: String,
    private val localData: LocalData
) : DomainMapper<Setting, SettingDT> {

    /**
     * Only id and name survive this direction; the name is copied into both ar and en, and every
     * other part is null.
     */
    override fun mapToDomainModel(model: Setting): SettingDT {
        return SettingDT(
            id = model.id,
            name = DataLang(model.name, model.name),
            currency = null,
            logo = null,
            contact = null,
            feature = null,
            shareApp = null
        )
    }

    override fun mapFromDomainModel(domainModel: SettingDT): Setting {
        // This runs on every mapping; a missing URL leaves the saved one in place.
        domainModel.feature?.magazineUrl?.let { localData.saveMagazineUrl(it) }
        Timber.v("feature is null:%s", domainModel.feature == null)
        Timber.v("magazine url:%s", domainModel.feature?.magazineUrl)
        // With lang "en" each DataLang yields its en text; any other code, say "fr", yields ar.
        return Setting(
            id = domainModel.id,
            name = domainModel.name?.value(lang),
            currency = domainModel.currency?.value(lang),
            logo = domainModel.logo?.value(lang),
            contact = domainModel.contact?.toContact(),
            feature = domainModel.feature?.toFeature(),
            shareApp = domainModel.shareApp?.let { ShareApp(it.link, it.mes?.value(lang)) },
            magazineUrl = domainModel.feature?.magazineUrl
        )
    }
}
