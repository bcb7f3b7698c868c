/*
 * Three payment states for an order: pending, paid or canceled.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

enum class PaymentStatus {
    PENDING,PAID,CANCELED
}
