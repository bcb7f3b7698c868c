/*
 * A delivery slot with its start and end as text, a fee and a status flag.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.model

data class DeliveryTime(
    val id: Int,
    val from: String,
    val to: String,
    val fees: Double,
    val status: Boolean
)
