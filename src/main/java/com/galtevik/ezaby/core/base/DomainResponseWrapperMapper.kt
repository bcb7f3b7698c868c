/*
 * The same two-way mapping as DomainMapper, with both sides wrapped in a ResponseWrapper.
 */
package com.galtevik.ezaby.core.base

import com.galtevik.ezaby.core.network.response.ResponseWrapper

interface DomainResponseWrapperMapper<T, DomainModel> {
    fun mapFromDomainModel(domainModel: ResponseWrapper<DomainModel>): ResponseWrapper<T>
    fun mapToDomainModel(model: ResponseWrapper<T>): ResponseWrapper<DomainModel>
}
