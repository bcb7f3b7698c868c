/*
 * Fixed set of three service kinds a ServiceItem can hold.
 */
package com.galtevik.ezaby.feature.main.home.domain.model

enum class ServiceType {
    INSURANCE,
    PRESCRIPTION,
    CATEGORY,
}
