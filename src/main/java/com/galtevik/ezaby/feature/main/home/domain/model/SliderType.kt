/*
 * Seven kinds a Slider can have, held in its type field.
 */
package com.galtevik.ezaby.feature.main.home.domain.model

enum class SliderType {
    LINK,
    PRODUCT,
    MULTI_PRODUCT,
    BRAND,
    CATEGORY,
    OFFERS,
    INSURANCE
}
