/*
 * One slider entry; link is optional and defaults to null when omitted.
 */
package com.galtevik.ezaby.feature.main.home.domain.model

data class Slider(
    val id: Int,
    val image: String,
    val type: SliderType,
    val link: String? = null
)
