/*
 * Kinds of product media: the main image, further images, or a video.
 */
package com.galtevik.ezaby.feature.product.domain.model

enum class ImageType {
    MAIN, IMAGE, VIDEO
}
