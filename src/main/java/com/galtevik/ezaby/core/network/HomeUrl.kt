/*
 * Relative endpoint paths for the home screen's categories, limited brands, slider, sections and
 * insurance companies.
 */
package com.galtevik.ezaby.core.network

internal object HomeUrl {
    const val category = "home/category"
    const val brands = "home/brands-limited"
    const val slider = "home/slider"
    const val section = "home/section"
    const val insuranceProvider = "home/getInsuranceCompanies"
}
