// The cart: "cart" lines (CartItemDT + owner), priced from the catalogue's "products". A gift line of an offer has
// relatedId = the id of its main line (0 for a main line).
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlin.math.round

fun ShopServer.cartRoutes() {
    route("GET", "cart/items") { cartReply() }

    route("POST", "cart/items") {
        val productId = int("productId") ?: throw ShopServer.Refused(422, "productId is required")
        val relatedId = int("relatedId") ?: 0
        val quantity = body["quantity"]?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
        val lines = cartLines()
        val line = lines.firstOrNull { it["productId"].asInt == productId && (it["relatedId"]?.asInt ?: 0) == relatedId }
        if (quantity <= 0) {
            line?.let { removeLine(it) }
            return@route cartReply()
        }
        val product = server.find("products", productId) ?: throw ShopServer.Refused(404, "This product is no longer available")
        val main = if (relatedId == 0) null else lines.firstOrNull { it["id"].asInt == relatedId }
            ?: throw ShopServer.Refused(422, "The offer's item is no longer in your cart")
        val offerId = if (main == null) int("offerId") else int("offerId") ?: main["offerId"]?.takeUnless { it.isJsonNull }?.asInt
        val offer = offerOf(if (main == null) product else server.find("products", main["productId"].asInt), offerId)
        if (offer == null && (offerId != null || main != null)) throw ShopServer.Refused(422, "This offer is no longer available")
        if (main != null) {
            offer!!.arrayAt("relatedProductIds")?.takeIf { ids -> ids.none { it.asInt == productId } }
                ?.let { throw ShopServer.Refused(422, "This product is not part of the offer") }
            val given = lines.filter { it["relatedId"]?.asInt == main["id"].asInt && it !== line }.sumOf { it["quantity"].asDouble }
            val left = main["quantity"].asDouble - given
            if (quantity > left) throw ShopServer.Refused(422,
                if (left <= 0) "You have already chosen all the items of this offer" else "You can choose up to ${fmt(left)} items of this offer")
        }
        val stockLevelId = int("stockLevelId") ?: 0
        val unitId = int("unitId") ?: 0
        val (price, mainPrice) = server.cartLinePrice(product, stockLevelId, unitId, offer, gift = main != null)
        val available = server.stockOf(product, stockLevelId, unitId)
        product["maxQuantity"]?.takeUnless { it.isJsonNull }?.asDouble?.takeIf { it > 0 && quantity > it }
            ?.let { throw ShopServer.Refused(422, "You can order at most ${fmt(it)} of this product") }
        if (quantity > available)
            throw ShopServer.Refused(422, if (available <= 0) "This product is out of stock" else "Only ${fmt(available)} left in stock")

        val target = line ?: JsonObject().apply {
            addProperty("id", server.newId()); addProperty("owner", session!!.owner)
            addProperty("productId", productId); addProperty("relatedId", relatedId)
            server.list("cart").add(this)
        }
        val newOffer = offer?.get("id")?.asInt
        // a main line whose offer changes loses the gifts of the old offer
        if (main == null && line != null && line["offerId"]?.takeUnless { it.isJsonNull }?.asInt != newOffer) removeGifts(line)
        target.apply {
            addProperty("storeId", headerBranch()?.get("id")?.asInt ?: 0)
            addProperty("offerId", newOffer)
            addProperty("price", price)
            addProperty("mainPrice", mainPrice)
            addProperty("quantity", quantity)
            addProperty("stockLevelId", stockLevelId)
            addProperty("unitId", unitId)
        }
        // gifts may not outnumber their main line
        if (main == null) trimGifts(target)
        cartReply()
    }

    route("DELETE", "cart/remove") {
        val id = int("cartId") ?: throw ShopServer.Refused(422, "cartId is required")
        removeLine(cartLines().firstOrNull { it["id"].asInt == id } ?: throw ShopServer.Refused(404, "This item is not in your cart"))
        cartReply()
    }

    route("POST", "cart/lose-offer") {
        val id = int("cartItemId") ?: throw ShopServer.Refused(422, "cartItemId is required")
        val line = cartLines().firstOrNull { it["id"].asInt == id } ?: throw ShopServer.Refused(404, "This item is not in your cart")
        // a gift line without its offer is no gift: it goes
        if ((line["relatedId"]?.asInt ?: 0) != 0) {
            removeLine(line)
            return@route cartReply()
        }
        removeGifts(line)
        line.add("offerId", JsonNull.INSTANCE)
        server.find("products", line["productId"].asInt)?.let { p ->
            val (price, mainPrice) = server.cartLinePrice(p, line["stockLevelId"].asInt, line["unitId"].asInt, null, gift = false)
            line.addProperty("price", price); line.addProperty("mainPrice", mainPrice)
        } ?: line.addProperty("price", line["mainPrice"].asDouble)
        cartReply()
    }

    route("GET", "cart/details") {
        val lines = cartLines()
        val out = lines.filter { (it["relatedId"]?.asInt ?: 0) == 0 }.mapNotNull { main ->
            productCart(main)?.apply {
                add("relatedProducts", JsonArray().apply {
                    lines.filter { it["relatedId"]?.asInt == main["id"].asInt }.mapNotNull { productCart(it) }.forEach(::add)
                })
            }
        }
        server.ok(out)
    }
}

/** The caller's cart lines (the stored objects). */
internal fun ShopServer.Call.cartLines(): List<JsonObject> =
    server.list("cart").map { it.asJsonObject }.filter { it["owner"].asString == session!!.owner }

/** The whole cart as List<CartItemDT>. */
internal fun ShopServer.Call.cartReply() = server.ok(cartLines().map { it.deepCopy().apply { remove("owner") } })

private fun ShopServer.Call.removeLine(line: JsonObject) {
    removeGifts(line)
    server.list("cart").remove(line)
}

private fun ShopServer.Call.removeGifts(line: JsonObject) {
    cartLines().filter { it["relatedId"]?.asInt == line["id"].asInt }.forEach { server.list("cart").remove(it) }
}

/** Cuts the gift lines of [main] back to its quantity; the older lines keep theirs first. */
private fun ShopServer.Call.trimGifts(main: JsonObject) {
    var left = main["quantity"].asDouble
    cartLines().filter { it["relatedId"]?.asInt == main["id"].asInt }.forEach { g ->
        val q = minOf(g["quantity"].asDouble, left)
        if (q <= 0) server.list("cart").remove(g) else g.addProperty("quantity", q)
        left -= q
    }
}

/** A ProductCartDT of one cart line, or null when the product left the catalogue. */
private fun ShopServer.Call.productCart(line: JsonObject): JsonObject? {
    val p = server.find("products", line["productId"].asInt) ?: return null
    return JsonObject().apply {
        addProperty("cartItemId", line["id"].asInt)
        addProperty("cartQuantity", line["quantity"].asDouble)
        addProperty("cartStoreId", line["storeId"]?.asInt ?: 0)
        addProperty("cartUnitId", line["unitId"]?.asInt ?: 0)
        addProperty("image", productImage(p))
        add("loyaltyPoint", p["loyaltyPoint"] ?: JsonNull.INSTANCE)
        addProperty("name", inLang(p["name"]))
        addProperty("productId", p["id"].asInt)
        add("selectedOfferId", line["offerId"] ?: JsonNull.INSTANCE)
        addProperty("stockLevelId", line["stockLevelId"]?.asInt ?: 0)
        add("unit", p.arrayAt("units")?.firstOrNull { it.asJsonObject["id"].asInt == line["unitId"]?.asInt }?.deepCopy()
            ?: JsonNull.INSTANCE)
        add("integrations", p["integrations"]?.deepCopy() ?: JsonArray())
        add("offer", p["offers"]?.deepCopy() ?: JsonArray())
    }
}

/** The product's MAIN image url (else its first), "" without images. */
internal fun productImage(p: JsonObject): String {
    val images = p.arrayAt("images")?.map { it.asJsonObject }.orEmpty()
    return (images.firstOrNull { it["type"]?.asString == "MAIN" } ?: images.firstOrNull())?.get("url")?.asString ?: ""
}

/** The offer [offerId] of [product], if it has it. */
internal fun offerOf(product: JsonObject?, offerId: Int?): JsonObject? = offerId?.let { id ->
    product?.arrayAt("offers")?.map { it.asJsonObject }?.firstOrNull { it["id"].asInt == id }
}

/**
 * (price, mainPrice) of one unit of a line: mainPrice is the stock level's price through the unit's priceEffect; the
 * offer sets the price as the app counts it (special price, percentage, half for buy-1-take-2, and for a gift line
 * the related percentage or free).
 */
internal fun ShopServer.cartLinePrice(product: JsonObject, stockLevelId: Int, unitId: Int, offer: JsonObject?, gift: Boolean): Pair<Double, Double> {
    val stock = product.arrayAt("integrations")?.map { it.asJsonObject }?.firstOrNull { it["stockLevelId"].asInt == stockLevelId }
        ?: throw ShopServer.Refused(422, "This stock is no longer available")
    val base = unitValue(product, unitId, stock["price"]?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0, "priceEffect")
    val pct = offer?.get("percentage")?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
    val price = when (offer?.get("type_id")?.asString) {
        null -> base
        "1" -> if (gift) base else offer["price"]?.takeUnless { it.isJsonNull }?.asDouble ?: base
        "2" -> if (gift) base else base * (100 - pct) / 100
        "3" -> if (gift) base else base / 2
        "4" -> if (gift) base * (100 - pct) / 100 else base
        "5" -> if (gift) 0.0 else base
        else -> base
    }
    return round2(price) to round2(base)
}

/** How many of the unit are in stock at the stock level. */
internal fun ShopServer.stockOf(product: JsonObject, stockLevelId: Int, unitId: Int): Double {
    val stock = product.arrayAt("integrations")?.map { it.asJsonObject }?.firstOrNull { it["stockLevelId"].asInt == stockLevelId }
        ?: return 0.0
    return unitValue(product, unitId, stock["stock"]?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0, "stockEffect")
}

/** [value] through the unit's priceEffect/stockEffect (1 multiplies by its quantity, 2 divides), as ProductUnitDT does. */
private fun unitValue(product: JsonObject, unitId: Int, value: Double, effect: String): Double {
    val unit = product.arrayAt("units")?.map { it.asJsonObject }?.firstOrNull { it["id"].asInt == unitId } ?: return value
    val q = unit["quantity"]?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
    return when (unit[effect]?.takeUnless { it.isJsonNull }?.asInt) {
        1 -> value * q
        2 -> if (q == 0.0) value else value / q
        else -> value
    }
}

/** The array under [name], or null when it is missing, null or not an array. */
internal fun JsonObject.arrayAt(name: String): JsonArray? = this[name]?.takeIf { it.isJsonArray }?.asJsonArray

internal fun round2(d: Double) = round(d * 100) / 100

private fun fmt(d: Double) = if (d == Math.floor(d)) d.toLong().toString() else d.toString()
