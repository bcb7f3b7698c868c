/*
 * Converts between ProductCart and ProductCartDT, using the injected language code for localized
 * offer names and unit conversion. The ProductCart-to-DT direction maps related products by
 * calling itself on each one. It leaves unit, stock and offers null, so these are filled only when
 * going from DT to ProductCart. That direction maps related products through the list helper from
 * DomainMapper and rebuilds stocks and offers from the DT's stockIntegration and offers lists.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.checkout.cart.data.model.ProductCartDT
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.product.data.model.convertToOffer
import com.galtevik.ezaby.feature.product.data.model.convertUnit
import com.galtevik.ezaby.feature.product.domain.model.Offer
import com.galtevik.ezaby.feature.product.domain.model.Stock
import javax.inject.Inject
import javax.inject.Named

/**
 * The language code, bound under the name "lang", is the only state, and it is only read.
 */
class ProductCartMapper @Inject constructor(
    @Named("lang") private val lang: String
) : DomainMapper<ProductCart, ProductCartDT> {
    /**
     * A round trip through this method and back loses stock and offers, because the DT's unit,
     * stockIntegration and offers are always set to null here.
     */
    override fun mapToDomainModel(model: ProductCart): ProductCartDT {
        return ProductCartDT(
            cartItemId = model.cartId,
            productId = model.productId,
            cartStoreId = model.storeId,
            stockLevelId = model.selectedStockId,
            selectedOfferId = model.selectedOfferId,
            cartUnitId = model.selectedUnitId,
            image = model.image,
            loyaltyPoint = model.loyaltyPoint,
            name = model.name,
            cartQuantity = model.quantity,
            unit = null,
            relatedProducts = model.relatedProducts?.map { mapToDomainModel(it) },
            stockIntegration = null,
            offers = null
        )
    }

    /**
     * Each stock gets at most one unit, built from the shared unit with that stock's own price and
     * stock count, each 0.0 when null. Without a unit, units stays null.
     */
    override fun mapFromDomainModel(domainModel: ProductCartDT): ProductCart {
        // For each stock entry, effectValue becomes deliveryTime and effectType becomes
        // deliveryTimeUnit. Each offer name falls back to an empty string when no value exists for
        // lang. For example, two stockIntegration entries with null prices give two Stock objects,
        // each with one unit priced 0.0 when a unit is present.
        return ProductCart(
            cartId = domainModel.cartItemId,
            productId = domainModel.productId,
            storeId = domainModel.cartStoreId,
            selectedStockId = domainModel.stockLevelId,
            selectedOfferId = domainModel.selectedOfferId,
            selectedUnitId = domainModel.cartUnitId,
            name = domainModel.name,
            image = domainModel.image,
            quantity = domainModel.cartQuantity,
            loyaltyPoint = domainModel.loyaltyPoint,
            relatedProducts = domainModel.relatedProducts?.let { mapDomainListToModel(it) },
            stock = domainModel.stockIntegration?.map { t ->
                Stock(
                    id = t.id,
                    name = t.name,
                    deliveryTime = t.effectValue,
                    deliveryTimeUnit = t.effectType,
                    units = domainModel.unit?.convertUnit(
                        t.price ?: 0.0,
                        t.stock ?: 0.0,
                        lang
                    )?.let { arrayListOf(it) }
                )
            },
            offers = domainModel.offers?.map { t ->
                Offer(
                    id = t.id,
                    name = t.name.value(lang) ?: "",
                    type = t.type.convertToOffer(),
                    price = t.price,
                    percentage = t.percentage,
                )
            }
        )
    }
}
