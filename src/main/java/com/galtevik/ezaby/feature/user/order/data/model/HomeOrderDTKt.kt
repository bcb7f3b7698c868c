/*
 * Builds the domain HomeOrder from the order DTO and flattens the time slot into from and to.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.galtevik.ezaby.feature.user.order.domain.model.HomeOrder

/**
 * Each step receives the current step's id as cId. Null steps become an empty list.
 */
fun HomeOrderDT.mapToHomeOrder() = HomeOrder(
    id = id,
    from = deliveryTime.from,
    to = deliveryTime.to,
    createdAt = createAt,
    deliverDay = deliveryDate,
    steps = steps?.map { step ->
        step.convertToOrderStep(cId = currentStep.id)
    } ?: arrayListOf()
)
