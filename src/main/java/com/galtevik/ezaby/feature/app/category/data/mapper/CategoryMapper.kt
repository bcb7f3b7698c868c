/*
 * Converts between the domain Category and CategoryDT, picking localized name and image by the
 * injected language code when building a Category.
 */
package com.galtevik.ezaby.feature.app.category.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.category.data.model.CategoryDT
import com.galtevik.ezaby.feature.app.category.data.model.ValueLang
import com.galtevik.ezaby.feature.app.category.domain.model.Category

import javax.inject.Inject
import javax.inject.Named

class CategoryMapper @Inject constructor(
    @Named("lang") private val lang: String,
) : DomainMapper<Category, CategoryDT> {

    override fun mapToDomainModel(model: Category): CategoryDT {
        return CategoryDT().apply {
            id = model.id
            // Category carries one title, so the same text is written to both ar and en; the image
            // is handled the same way.
            name = ValueLang().apply {
                ar = model.title
                en = model.title
            }
            image = ValueLang().apply {
                ar = model.image
                en = model.image
            }
            // A null sub list stays null, and each child is converted by calling mapToDomainModel
            // on it.
            subCategory = model.sub?.map { mapToDomainModel(it) }
        }
    }

    override fun mapFromDomainModel(domainModel: CategoryDT): Category {
        return run {
            Category(
                id = domainModel.id,
                title = domainModel.name?.value(lang) ?: "",
                image = domainModel.image?.value(lang) ?: "",
                sub = domainModel.subCategory?.let { mapDomainListToModel(it).toMutableList() },
                productCount = domainModel.productCount,
            )
        }
    }

}
