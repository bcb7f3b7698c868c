/*
 * Groups a ServiceType with two Int fields, icon and name.
 */
package com.galtevik.ezaby.feature.main.home.domain.model

data class ServiceItem(
    val type: ServiceType,
    val icon: Int,
    val name: Int
)
