/*
 * Two-way conversion between a domain model and another type T.
 */
package com.galtevik.ezaby.core.base

interface DomainMapper<T, DomainModel> {
    fun mapFromDomainModel(domainModel: DomainModel): T
    fun mapToDomainModel(model: T): DomainModel

    /**
     * Keeps the list order; an empty list gives an empty list.
     */
    fun mapDomainListToModel(list: List<DomainModel>): List<T> {
        return list.map {
            mapFromDomainModel(it)
        }
    }
}
