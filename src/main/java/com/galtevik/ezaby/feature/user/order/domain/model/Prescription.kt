/*
 * Holds when a prescription was created and its image, both as nullable strings.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

data class Prescription(
    val createdAt: String?,
    val image: String?
)
