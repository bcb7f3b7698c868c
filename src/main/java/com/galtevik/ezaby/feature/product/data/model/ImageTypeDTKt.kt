/*
 * Maps image kinds one-to-one between the Gson enum and the domain enum, in both directions.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.galtevik.ezaby.feature.product.domain.model.ImageType

/**
 * These are exhaustive when expressions, so a new constant in either enum stops compiling until it
 * is mapped.
 */
fun ImageTypeDT.convertToImageType(): ImageType = when (this) {
    ImageTypeDT.MAIN -> ImageType.MAIN
    ImageTypeDT.IMAGE -> ImageType.IMAGE
    ImageTypeDT.VIDEO -> ImageType.VIDEO
}

fun ImageType.convertToImageDTType(): ImageTypeDT = when (this) {
    ImageType.MAIN -> ImageTypeDT.MAIN
    ImageType.IMAGE -> ImageTypeDT.IMAGE
    ImageType.VIDEO -> ImageTypeDT.VIDEO
}
