/*
 * Copies the six flags into the domain Feature; the id and magazineUrl are not carried over.
 */
package com.galtevik.ezaby.feature.app.setting.data.model

import com.galtevik.ezaby.feature.app.setting.domain.model.Feature

fun FeatureDT.toFeature() = Feature(
    doseReminder = doseReminder,
    supportChat = supportChat,
    sectionBanner = sectionBanner,
    prescription = prescription,
    insurance = insurance,
    loyalty = loyalty
)
