/*
 * Converts products between the domain Product and the Gson model ProductDT, picking localized
 * text with the injected language code. The reverse direction turns null fields into defaults and
 * expands each stock entry into its own set of priced units. The forward direction sends only id,
 * name, images, quantity, favourite and points, and leaves stock, units, offers and flag null, so
 * those values do not survive a round trip.
 */
package com.galtevik.ezaby.feature.product.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.galtevik.ezaby.feature.product.data.model.FavouriteDT
import com.galtevik.ezaby.feature.product.data.model.ImageDT
import com.galtevik.ezaby.feature.product.data.model.ProductDT
import com.galtevik.ezaby.feature.product.data.model.convertToFlag
import com.galtevik.ezaby.feature.product.data.model.convertToImageType
import com.galtevik.ezaby.feature.product.data.model.convertToImageDTType
import com.galtevik.ezaby.feature.product.data.model.convertToOffer
import com.galtevik.ezaby.feature.product.data.model.convertUnit
import com.galtevik.ezaby.feature.product.domain.model.Image
import com.galtevik.ezaby.feature.product.domain.model.Offer
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.model.Stock
import javax.inject.Inject
import javax.inject.Named

/**
 * The language code injected under the name "lang" selects the text for product names, offer names
 * and details.
 */
class ProductMapper @Inject constructor(
        @Named("lang")
        private val lang: String,
        private val brandMapper: BrandMapper
) : DomainMapper<Product, ProductDT> {

    /**
     * Passes the single product name as both DataLang arguments.
     */
    override fun mapToDomainModel(model: Product): ProductDT {
        return ProductDT(
            id = model.id,
            name = DataLang(model.name, model.name),
            images = model.image?.map { ImageDT(it.url, it.type.convertToImageDTType()) },
            maxQuantity = model.maxQuantity,
            favourite = FavouriteDT(model.favourite),
            stockIntegration = null,
            units = null,
            offers = null,
            loyaltyPoint = model.points,
            flagDT = null
        )
    }

    /**
     * A null name text becomes empty, a null maxQuantity becomes 0.0 and a null favourite becomes
     * false.
     */
    override fun mapFromDomainModel(domainModel: ProductDT): Product {
        // Each stockIntegration entry becomes a Stock holding all product units, each converted
        // with that entry's price and stock, or 0.0 when either is null. For example, two stock
        // entries and three units give two Stocks of three units each. If units is null, every
        // Stock's units is null too.
        return Product(
                id = domainModel.id,
                name = domainModel.name.value(lang).orEmpty(),
                image = domainModel.images?.map { Image(it.url, it.type.convertToImageType()) },
                maxQuantity = domainModel.maxQuantity ?: 0.0,
                points = domainModel.loyaltyPoint,
                favourite = domainModel.favourite?.isFavourite ?: false,
                stock = domainModel.stockIntegration?.map { stock ->
                    Stock(
                            id = stock.id,
                            name = stock.name,
                            deliveryTime = stock.effectValue,
                            deliveryTimeUnit = stock.effectType,
                            // every product unit is priced with this stock's price and quantity
                            units = domainModel.units?.map { unit ->
                                unit.convertUnit(
                                        price = stock.price ?: 0.0,
                                        stock = stock.stock ?: 0.0,
                                        lang = lang
                                )
                            }
                    )
                },
                flag = domainModel.flagDT?.convertToFlag(),
                offer = domainModel.offers?.map {
                    // An offer name missing for the language falls back to an empty string, while
                    // product details stay null.
                    Offer(
                            id = it.id,
                            name = it.name.value(lang).orEmpty(),
                            type = it.type.convertToOffer(),
                            price = it.price,
                            percentage = it.percentage
                    )
                },
                details = domainModel.description?.value(lang),
                brand = domainModel.brand?.let { brandMapper.mapFromDomainModel(it) }
        )
    }
}
