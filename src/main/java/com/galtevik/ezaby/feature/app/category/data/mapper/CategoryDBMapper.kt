/*
 * Converts categories between the CategoryDT model and the CategoryDB Realm object, carrying id,
 * name, image and subcategories in both directions.
 */
package com.galtevik.ezaby.feature.app.category.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.category.data.local.CategoryDB
import com.galtevik.ezaby.feature.app.category.data.model.CategoryDT

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList

import javax.inject.Inject

class CategoryDBMapper @Inject constructor() : DomainMapper<CategoryDT, CategoryDB> {

    override fun mapToDomainModel(model: CategoryDT): CategoryDB {
        return CategoryDB().apply {
            id = model.id
            name = model.name
            image = model.image
            mId = model.mId
            // Each child is converted by calling mapToDomainModel on it, so nested levels are
            // handled to any depth. A null subcategory list is stored as an empty Realm list, so
            // converting back gives an empty list, not null.
            subCategory = model.subCategory?.map { mapToDomainModel(it) }?.toRealmList() ?: realmListOf()
        }
    }

    /**
     * Only id, name, image and subCategory are read back from the Realm object.
     */
    override fun mapFromDomainModel(domainModel: CategoryDB): CategoryDT {
        return CategoryDT(
            id = domainModel.id,
            name = domainModel.name,
            image = domainModel.image,
            subCategory = mapDomainListToModel(domainModel.subCategory).toList(),
        )
    }
}
