/*
 * Names the two order kinds, ITEMS and PRESCRIPTION.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

enum class OrderType { ITEMS, PRESCRIPTION }
