// Checkout and orders: fees, delivery slots, promo codes, placing cart and prescription orders, and the order list,
// details and actions. "orders" hold OrderDT objects + owner + server keys (see ORDER_KEYS); an order moves through
// places.json's "orderSteps" by the minutes since it started ("clock"; an unpaid online order waits for its payment).
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

private val CAIRO = ZoneId.of("Africa/Cairo")

/** Keys of a stored order that the app is not sent. */
private val ORDER_KEYS = listOf("owner", "clock", "lines", "promo", "customerComment", "requiredCalling", "cancelReason",
    "returned", "returnComment", "prescriptionImages", "approvalImages")

fun ShopServer.orderRoutes() {
    route("GET", "order/get-fees") {
        val (lat, lng) = point()
        val (branch, km) = server.servingBranch(lat, lng) ?: throw ShopServer.Refused(422, "Sorry, we don't deliver to this location yet")
        server.ok(JsonObject().apply { addProperty("shipping_fees", shippingFee(branch, km)) })
    }

    route("GET", "company/deliverytime") {
        val date = runCatching { LocalDate.parse(query["date"]) }.getOrNull() ?: throw ShopServer.Refused(422, "date is required (yyyy-MM-dd)")
        val branch = query["store_id"]?.toIntOrNull()?.let { server.find("branches", it) } ?: headerBranch()
        val open = branch == null || branch["store_status"]?.asInt == 1
        server.ok(slots(branch, date)) { addProperty("storeStatus", open) }
    }

    route("POST", "order/promoCode") {
        server.ok(promo(str("promo_code")) ?: throw ShopServer.Refused(422, "This promo code is not valid"))
    }

    route("POST", "order/checkout") { server.ok(orderOut(placeOrder(prescription = false))) }

    route("POST", "order/prescriptionCloud") { server.ok(orderOut(placeOrder(prescription = true))) }

    route("GET", "order/get_current") {
        val current = myOrders().onEach { advance(it) }.firstOrNull { !it.finished() }
        server.ok(current?.let { o ->
            JsonObject().apply {
                listOf("id", "created_at", "delivery_date", "delivery_time", "status_groups", "status_step").forEach { add(it, o[it].deepCopy()) }
            }
        })
    }

    route("GET", "order/All") { server.paged(myOrders().map { orderOut(it) }, page()) }

    route("GET", "order/orderDetails/{id}") { server.ok(orderOut(myOrder(param(0)))) }

    route("GET", "order/my_prescription") {
        server.ok(myOrders().flatMap { o ->
            o.arrayAt("prescription")?.map { url ->
                JsonObject().apply { add("created_at", o["created_at"]); add("image", url) }
            }.orEmpty()
        })
    }

    route("GET", "order/cancelreason") {
        server.ok(server.list("cancelReasons").map { it.asJsonObject }.map { r ->
            JsonObject().apply { addProperty("id", r["id"].asInt); addProperty("name", inLang(r["name"])) }
        })
    }

    route("POST", "order/cancel") {
        val order = myOrder(int("order_id") ?: throw ShopServer.Refused(422, "order_id is required"))
        advance(order)
        val reason = server.find("cancelReasons", int("status_id") ?: -1) ?: throw ShopServer.Refused(422, "Please choose a reason")
        if (!order["cancel"].asBoolean) throw ShopServer.Refused(422, "This order can't be cancelled any more")
        val cancelled = server.list("orderSteps").map { it.asJsonObject }.first { it["cancelled"]?.asBoolean == true }
        order.apply {
            addProperty("is_cancel", true)
            addProperty("cancel", false)
            addProperty("cancelReason", reason["id"].asInt)
            add("status_step", JsonObject().apply {
                addProperty("id", order["status_step"].asJsonObject["id"].asInt); addProperty("name", inLang(cancelled["name"]))
            })
        }
        advance(order)
        server.ok(orderOut(order))
    }

    route("POST", "order/return") {
        val order = myOrder(str("order_id")?.toIntOrNull() ?: throw ShopServer.Refused(422, "order_id is required"))
        advance(order)
        if (!order["is_return"].asBoolean) throw ShopServer.Refused(422, "This order can't be returned")
        order.addProperty("returned", true)
        order.addProperty("returnComment", str("comment"))
        advance(order)
        server.ok(orderOut(order))
    }

    route("POST", "order/change-payment-status") {
        val order = myOrder(int("orderId") ?: throw ShopServer.Refused(422, "orderId is required"))
        if (order["is_cancel"].asBoolean) throw ShopServer.Refused(422, "This order was cancelled")
        order.addProperty("payment_status", true)
        if (order["clock"] == null || order["clock"].isJsonNull) order.addProperty("clock", System.currentTimeMillis())
        server.ok(orderOut(order))
    }

    route("POST", "order/{id}/change-payment-type") {
        val order = myOrder(param(0))
        advance(order)
        val type = int("paymentType")?.takeIf { it in 1..3 } ?: throw ShopServer.Refused(422, "Please choose a payment method")
        when {
            order["is_cancel"].asBoolean -> throw ShopServer.Refused(422, "This order was cancelled")
            order["payment_status"].asBoolean -> throw ShopServer.Refused(422, "This order is already paid")
            order.finished() -> throw ShopServer.Refused(422, "This order is already delivered")
        }
        order.addProperty("payment_method", type.toString())
        if (type != 3 && (order["clock"] == null || order["clock"].isJsonNull)) order.addProperty("clock", System.currentTimeMillis())
        server.ok(orderOut(order))
    }

    route("POST", "order/reOrder") {
        val order = myOrder(int("order_id") ?: throw ShopServer.Refused(422, "order_id is required"))
        val added = reorder(order)
        if (added == 0) throw ShopServer.Refused(422, "None of this order's items can be ordered now")
        server.ok(null) { addProperty("message", "$added items were added to your cart") }
    }
}

/** The delivery slots of [date] (DeliveryTimeDT): available when within the branch's hours of that day and not begun yet. */
private fun ShopServer.Call.slots(branch: JsonObject?, date: LocalDate): List<JsonObject> {
    val now = ZonedDateTime.now(CAIRO)
    val day = date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
    val hours = branch?.arrayAt("delivery_times")?.map { it.asJsonObject }?.firstOrNull { it["day"].asString == day }
    return server.list("deliveryTimes").map { it.asJsonObject }.map { s ->
        val from = s["from"].asString
        val open = branch == null || (branch["store_status"]?.asInt == 1 && hours != null &&
            from >= hours["from"].asString && s["to"].asString <= hours["to"].asString)
        val ahead = date.isAfter(now.toLocalDate()) || (date == now.toLocalDate() && LocalTime.parse(from).isAfter(now.toLocalTime()))
        s.deepCopy().apply { addProperty("available", open && ahead) }
    }
}

private fun ShopServer.Call.promo(code: String?): JsonObject? = code?.trim()?.takeIf { it.isNotEmpty() }?.let { c ->
    server.list("promoCodes").map { it.asJsonObject }.firstOrNull { it["code"].asString.equals(c, ignoreCase = true) }?.deepCopy()
}

/** Builds and stores an order from the PlaceOrderRequest body: of the caller's cart, or of the prescription files. */
private fun ShopServer.Call.placeOrder(prescription: Boolean): JsonObject {
    user
    val owner = session!!.owner
    val pickup = body["pickup"]?.takeUnless { it.isJsonNull }?.asBoolean ?: false
    val payment = int("paymentType")?.takeIf { it in 1..3 } ?: throw ShopServer.Refused(422, "Please choose a payment method")
    val date = runCatching { LocalDate.parse(str("deliveryDate")) }.getOrNull() ?: throw ShopServer.Refused(422, "Please choose a delivery date")

    var address: JsonObject? = null
    val branch: JsonObject
    var fee = 0.0
    if (pickup) {
        branch = headerBranch() ?: throw ShopServer.Refused(422, "Please choose a pharmacy to pick up from")
    } else {
        address = server.list("addresses").map { it.asJsonObject }
            .firstOrNull { it["id"].asInt == int("addressId") && it["owner"].asString == owner }
            ?: throw ShopServer.Refused(422, "Please choose a delivery address")
        val c = address.getAsJsonObject("coordinates")
        val served = server.servingBranch(c["latitude"].asDouble, c["longitude"].asDouble)
            ?: throw ShopServer.Refused(422, "Sorry, we don't deliver to this address any more")
        branch = served.first
        fee = shippingFee(branch, served.second)
    }
    if (branch["store_status"]?.asInt != 1) throw ShopServer.Refused(422, "This pharmacy is closed now")
    val slot = slots(branch, date).firstOrNull { it["id"].asInt == int("deliveryTimeId") }
        ?: throw ShopServer.Refused(422, "Please choose a delivery time")
    if (!slot["available"].asBoolean) throw ShopServer.Refused(422, "This delivery time is no longer available, please choose another")

    val lines = if (prescription) emptyList() else cartLines()
    if (!prescription && lines.isEmpty()) throw ShopServer.Refused(422, "Your cart is empty")
    val items = JsonArray()
    var subTotal = 0.0; var save = 0.0; var itemsTotal = 0.0
    lines.forEach { l ->
        val p = server.find("products", l["productId"].asInt) ?: throw ShopServer.Refused(422, "An item of your cart is no longer available")
        val q = l["quantity"].asDouble; val price = l["price"].asDouble; val main = l["mainPrice"]?.asDouble ?: price
        subTotal += q * main; save += q * (main - price); itemsTotal += q * price
        val offer = offerOf(p, l["offerId"]?.takeUnless { it.isJsonNull }?.asInt)
            ?: l["relatedId"]?.asInt?.takeIf { it != 0 }?.let { r -> lines.firstOrNull { it["id"].asInt == r } }
                ?.let { m -> offerOf(server.find("products", m["productId"].asInt), l["offerId"]?.takeUnless { it.isJsonNull }?.asInt) }
        items.add(JsonObject().apply {
            addProperty("name", inLang(p["name"]))
            addProperty("price", price)
            addProperty("old_price", main)
            addProperty("discount", round2(q * (main - price)))
            addProperty("quantity", q)
            addProperty("total", round2(q * price))
            addProperty("offers", offer?.let { inLang(it["name"]) })
            add("images", p["images"]?.deepCopy() ?: JsonArray())
        })
    }

    var discount = 0.0
    var promoCode: String? = null
    if (!prescription) str("promoCode")?.takeIf { it.isNotBlank() }?.let { code ->
        val pc = promo(code) ?: throw ShopServer.Refused(422, "This promo code is not valid")
        val amount = pc["amount"]?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
        discount = minOf(itemsTotal, if (pc["discount_type"].asString == "0") amount else itemsTotal * amount / 100)
        if (pc["promo_for"].asString == "shipping") fee = 0.0
        promoCode = pc["code"].asString
    }

    var files: List<String> = emptyList(); var approvals: List<String> = emptyList()
    var insurance: JsonObject? = null
    if (prescription) {
        // a list of storage paths (or one comma-joined string, as the app's form variant sends)
        val paths = { k: String -> (body.arrayAt(k)?.map { it.asString } ?: str(k)?.split(',').orEmpty()).map { it.trim() }.filter { it.isNotEmpty() } }
        files = paths("prescription_files")
        approvals = paths("approval_image")
        if (files.isEmpty()) throw ShopServer.Refused(422, "Please add your prescription")
        insurance = int("insurance_profile_id")?.let { id ->
            server.list("insuranceProfiles").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id && it["owner"].asString == owner }
                ?.deepCopy()?.apply { remove("owner") } ?: throw ShopServer.Refused(422, "This insurance profile was not found")
        }
    }

    val steps = server.list("orderSteps").map { it.asJsonObject }.filter { it["cancelled"]?.asBoolean != true }.sortedBy { it["id"].asInt }
    val groups = JsonArray().apply {
        steps.forEach { s -> add(JsonObject().apply {
            addProperty("id", s["id"].asInt); addProperty("name", inLang(if (pickup) s["pickupName"] ?: s["name"] else s["name"]))
        }) }
    }
    val now = ZonedDateTime.now(CAIRO)
    val orderId = server.newId()
    items.forEach { it.asJsonObject.addProperty("id", server.newId()) }
    val order = JsonObject().apply {
        addProperty("id", orderId)
        addProperty("type", if (pickup) "1" else "0")
        add("address", address?.let { a -> JsonObject().apply { add("address", a["address"]); add("name", a["name"]) } } ?: JsonNull.INSTANCE)
        add("branch", branchOut(branch))
        add("status_groups", groups)
        add("status_step", groups[0].deepCopy())
        addProperty("delivery_date", date.toString())
        add("delivery_time", slot.deepCopy().apply { addProperty("available", true) })
        addProperty("payment_method", payment.toString())
        addProperty("payment_status", false)
        addProperty("cancel", true)
        addProperty("re-order", false)
        addProperty("is_return", false)
        addProperty("is_cancel", false)
        addProperty("delivery_fee", if (pickup) 0.0 else fee)
        addProperty("promo_code", round2(discount))
        addProperty("sub_total", round2(subTotal))
        addProperty("total", round2(maxOf(0.0, itemsTotal + fee - discount)))
        addProperty("you_save", round2(save))
        add("prescription", if (prescription) JsonArray().apply { files.forEach { add(fileUrl(it)) } } else JsonNull.INSTANCE)
        add("approval", if (prescription) JsonArray().apply { approvals.forEach { add(fileUrl(it)) } } else JsonNull.INSTANCE)
        add("insuranceProfile", insurance ?: JsonNull.INSTANCE)
        add("orderitems", items)
        addProperty("created_at", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
        addProperty("owner", owner)
        // an online payment starts the order once it is paid
        if (payment == 3) add("clock", JsonNull.INSTANCE) else addProperty("clock", now.toInstant().toEpochMilli())
        add("lines", JsonArray().apply { lines.forEach { add(it.deepCopy().apply { remove("owner") }) } })
        addProperty("promo", promoCode)
        addProperty("customerComment", str("customerComment"))
        addProperty("requiredCalling", body["requiredCalling"]?.takeUnless { it.isJsonNull }?.asBoolean ?: false)
        if (prescription) {
            add("prescriptionImages", JsonArray().apply { files.forEach { add(it) } })
            add("approvalImages", JsonArray().apply { approvals.forEach { add(it) } })
        }
    }
    server.list("orders").add(order)
    lines.forEach { server.list("cart").remove(it) }
    return order
}

/** A storage path the app uploaded (under files/69/ of the bucket) as a url: this server's /files/ when the upload
 *  was handed to it, else the bucket's public address, as the app writes it. The insurance routes use it too. */
internal fun ShopServer.Call.fileUrl(path: String): String {
    if (path.startsWith("http://") || path.startsWith("https://")) return path
    val clean = path.removePrefix("/")
    val key = listOf(clean, "69/$clean", "files/69/$clean").firstOrNull { server.files.containsKey(it) }
        ?: return "https://storage.googleapis.com/files_saas/files/69/$clean"
    return "${server.origin(headers["host"])}files/$key"
}

/** The caller's orders, newest first. */
private fun ShopServer.Call.myOrders(): List<JsonObject> {
    user
    return server.list("orders").map { it.asJsonObject }.filter { it["owner"]?.asString == session!!.owner }.sortedByDescending { it["id"].asInt }
}

private fun ShopServer.Call.myOrder(id: Int): JsonObject = myOrders().firstOrNull { it["id"].asInt == id }
    ?: throw ShopServer.Refused(404, "Order not found")

/** The order as the app reads it, brought up to date first. */
private fun ShopServer.Call.orderOut(o: JsonObject): JsonObject {
    advance(o)
    return o.deepCopy().apply { ORDER_KEYS.forEach { remove(it) } }
}

private fun JsonObject.finished(): Boolean = this["is_cancel"].asBoolean || this["returned"]?.asBoolean == true ||
    this["status_step"].asJsonObject["id"].asInt == this["status_groups"].asJsonArray.last().asJsonObject["id"].asInt

/** Moves the order to the step its clock has reached, and sets the action flags for where it stands. */
private fun ShopServer.Call.advance(o: JsonObject) {
    val groups = o.arrayAt("status_groups")!!.map { it.asJsonObject }
    val clock = o["clock"]?.takeUnless { it.isJsonNull }?.asLong
    if (!o["is_cancel"].asBoolean && o["returned"]?.asBoolean != true && clock != null) {
        val minutes = (System.currentTimeMillis() - clock) / 60000.0
        val reached = server.list("orderSteps").map { it.asJsonObject }
            .filter { it["cancelled"]?.asBoolean != true && (it["minutes"]?.asDouble ?: 0.0) <= minutes }.maxOfOrNull { it["id"].asInt }
        groups.firstOrNull { it["id"].asInt == reached }?.let { o.add("status_step", it.deepCopy()) }
    }
    val step = o["status_step"].asJsonObject["id"].asInt
    val cancellable = server.list("orderSteps").map { it.asJsonObject }.any { it["id"].asInt == step && it["cancellable"]?.asBoolean == true }
    val delivered = step == groups.last()["id"].asInt && !o["is_cancel"].asBoolean
    o.addProperty("cancel", !o["is_cancel"].asBoolean && o["returned"]?.asBoolean != true && cancellable)
    o.addProperty("is_return", delivered && o["returned"]?.asBoolean != true && o["orderitems"].asJsonArray.size() > 0)
    o.addProperty("re-order", o["orderitems"].asJsonArray.size() > 0 && o.finished())
}

/** Puts the order's lines back into the caller's cart at today's prices; returns how many lines went in. */
private fun ShopServer.Call.reorder(order: JsonObject): Int {
    val lines = order.arrayAt("lines")?.map { it.asJsonObject }.orEmpty()
    val cart = server.list("cart")
    val newMain = mutableMapOf<Int, JsonObject>()
    var added = 0
    // main lines first, so the gift lines find their new main line
    for (l in lines.sortedBy { if ((it["relatedId"]?.asInt ?: 0) == 0) 0 else 1 }) {
        val p = server.find("products", l["productId"].asInt) ?: continue
        val related = l["relatedId"]?.asInt ?: 0
        val main = if (related == 0) null else newMain[related] ?: continue
        val stockId = l["stockLevelId"]?.asInt ?: 0
        val unitId = l["unitId"]?.asInt ?: 0
        val offerId = l["offerId"]?.takeUnless { it.isJsonNull }?.asInt
        val offer = if (main == null) offerOf(p, offerId) else offerOf(server.find("products", main["productId"].asInt), main["offerId"]?.takeUnless { it.isJsonNull }?.asInt)
        if (main != null && offer == null) continue
        val price = runCatching { server.cartLinePrice(p, stockId, unitId, offer, gift = main != null) }.getOrNull() ?: continue
        val mine = cartLines()
        val existing = mine.firstOrNull { it["productId"].asInt == p["id"].asInt && (it["relatedId"]?.asInt ?: 0) == (main?.get("id")?.asInt ?: 0) }
        val room = server.stockOf(p, stockId, unitId) - (existing?.get("quantity")?.asDouble ?: 0.0)
        var q = minOf(l["quantity"].asDouble, room)
        if (main != null) q = minOf(q, main["quantity"].asDouble - mine.filter { it["relatedId"]?.asInt == main["id"].asInt }.sumOf { it["quantity"].asDouble })
        if (q <= 0) { existing?.let { if (main == null) newMain[l["id"].asInt] = it }; continue }
        val target = existing ?: JsonObject().apply {
            addProperty("id", server.newId()); addProperty("owner", session!!.owner)
            addProperty("productId", p["id"].asInt); addProperty("relatedId", main?.get("id")?.asInt ?: 0)
            addProperty("quantity", 0.0)
            cart.add(this)
        }
        // an existing main line taking another offer loses the gifts of its old one
        if (main == null && existing != null && existing["offerId"]?.takeUnless { it.isJsonNull }?.asInt != offer?.get("id")?.asInt)
            mine.filter { it["relatedId"]?.asInt == existing["id"].asInt }.forEach { cart.remove(it) }
        target.apply {
            addProperty("storeId", headerBranch()?.get("id")?.asInt ?: 0)
            addProperty("offerId", offer?.get("id")?.asInt)
            addProperty("price", price.first); addProperty("mainPrice", price.second)
            addProperty("quantity", target["quantity"].asDouble + q)
            addProperty("stockLevelId", stockId); addProperty("unitId", unitId)
        }
        if (main == null) newMain[l["id"].asInt] = target
        added++
    }
    return added
}
