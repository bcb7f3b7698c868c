// Branches, delivery coverage, map search, cities/areas and the customer's addresses (data/places.json:
// "branches", "cities", "namedPlaces", "weekdays"). Also the helpers the cart and order routes share.
package shopserver

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun ShopServer.placeRoutes() {
    route("POST", "company/available-delivery", open = true) {
        val (lat, lng) = point()
        val served = server.servingBranch(lat, lng)
            ?: return@route server.ok(null) { addProperty("message", "Sorry, we don't deliver to this location yet") }
        server.ok(branchOut(served.first).apply { addProperty("location_name", placeName(lat, lng, served.first)) })
    }

    route("POST", "company/pickup-locations", open = true) {
        val (lat, lng) = point()
        server.ok(server.list("branches").map { it.asJsonObject }
            .sortedBy { haversineKm(lat, lng, it.lat(), it.lng()) }.map { branchOut(it) })
    }

    route("POST", "company/stores/area/{id}", open = true) {
        val area = param(0)
        server.ok(server.list("branches").map { it.asJsonObject }.filter { it["areaId"]?.asInt == area }.map { branchOut(it) })
    }

    route("POST", "company/location-search", open = true) {
        // every word of the query starts a word of the place's name (in either language)
        val split = { t: String -> t.lowercase().split(Regex("[\\s,،]+")).filter { it.isNotEmpty() } }
        val words = split(query["query"].orEmpty())
        val hits = if (words.isEmpty()) emptyList() else server.list("namedPlaces").map { it.asJsonObject }.filter { p ->
            val names = p.getAsJsonObject("name").entrySet().flatMap { split(it.value.asString) }
            words.all { w -> names.any { it.startsWith(w) } }
        }
        server.ok(hits.map { p ->
            JsonObject().apply {
                addProperty("address", inLang(p["name"]))
                add("coordinates", p["coordinates"].deepCopy())
            }
        })
    }

    route("GET", "address/areas", open = true) {
        server.ok(server.list("cities").deepCopy())
    }

    route("GET", "users/address") {
        user
        server.ok(server.list("addresses").map { it.asJsonObject }.filter { it["owner"].asString == session!!.owner }
            .sortedByDescending { it["is_default"]?.asInt ?: 0 }.map { addressOut(it) })
    }

    route("POST", "users/address") {
        user
        val address = JsonObject().apply { addProperty("owner", session!!.owner) }
        fillAddress(address)
        address.addProperty("id", server.newId())
        server.list("addresses").add(address)
        server.ok(addressOut(address))
    }

    route("POST", "users/address/update") {
        user
        val id = int("address_id") ?: throw ShopServer.Refused(422, "address_id is required")
        val address = server.list("addresses").map { it.asJsonObject }
            .firstOrNull { it["id"].asInt == id && it["owner"].asString == session!!.owner }
            ?: throw ShopServer.Refused(404, "Address not found")
        fillAddress(address)
        server.ok(addressOut(address))
    }
}

/** Writes a CreateAddressRequest body into [address]: checks city/area, finds the serving branch, keeps one default. */
private fun ShopServer.Call.fillAddress(address: JsonObject) {
    val owner = session!!.owner
    val name = str("name")?.trim().orEmpty()
    val phone = str("phone")?.trim().orEmpty()
    if (name.isEmpty()) throw ShopServer.Refused(422, "The address name is required")
    if (phone.substringAfterLast(',').isBlank()) throw ShopServer.Refused(422, "The phone is required")
    val city = server.find("cities", int("city_id") ?: -1) ?: throw ShopServer.Refused(422, "Please choose a city")
    val area = city.arrayAt("areas")?.map { it.asJsonObject }.orEmpty().firstOrNull { it["id"].asInt == int("area_id") }
        ?: throw ShopServer.Refused(422, "Please choose an area of ${inLang(city["name"])}")
    val lat = body["latitude"]?.takeUnless { it.isJsonNull }?.asDouble
    val lng = body["longitude"]?.takeUnless { it.isJsonNull }?.asDouble
    if (lat == null || lng == null) throw ShopServer.Refused(422, "Please pin the address on the map")
    val branch = server.servingBranch(lat, lng)?.first
        ?: throw ShopServer.Refused(422, "Sorry, we don't deliver to this location yet")

    val street = str("street_name").orEmpty()
    val building = str("building_number").orEmpty()
    val text = str("address")?.takeIf { it.isNotBlank() }
        ?: listOf("$building $street".trim(), inLang(area["name"]), inLang(city["name"])).filter { !it.isNullOrBlank() }.joinToString(", ")
    val others = server.list("addresses").map { it.asJsonObject }.filter { it["owner"].asString == owner && it !== address }
    val isDefault = body["is_default"]?.takeUnless { it.isJsonNull }?.asBoolean == true || others.none { it["is_default"]?.asInt == 1 }
    if (isDefault) others.forEach { it.addProperty("is_default", 0) }

    address.apply {
        addProperty("name", name)
        addProperty("address", text)
        addProperty("apartment_number", str("apartment_number"))
        addProperty("building_number", building)
        addProperty("floor", str("floor"))
        addProperty("street_name", street)
        addProperty("landmark", str("landmark"))
        addProperty("phone", phone)
        addProperty("extra_phone", str("extra_phone"))
        addProperty("is_default", if (isDefault) 1 else 0)
        add("coordinates", coordinates(lat, lng))
        addProperty("cityId", city["id"].asInt)
        addProperty("areaId", area["id"].asInt)
        addProperty("storeId", branch["id"].asInt)
    }
}

/** An AddressDT as the app reads it: city, area and store (branch) objects filled from the current data. */
internal fun ShopServer.Call.addressOut(a: JsonObject): JsonObject = a.deepCopy().apply {
    listOf("owner", "cityId", "areaId", "storeId").forEach { remove(it) }
    val city = server.find("cities", a["cityId"].asInt)
    add("city", city ?: JsonNull.INSTANCE)
    add("area", city?.arrayAt("areas")?.map { it.asJsonObject }?.firstOrNull { it["id"].asInt == a["areaId"].asInt }
        ?: JsonNull.INSTANCE)
    add("store", server.find("branches", a["storeId"].asInt)?.let { branchOut(it) } ?: JsonNull.INSTANCE)
}

// ---- helpers shared with the cart and order routes ----

/** The text of a {"ar","en"} object in the caller's language (the app's "lang" header; anything but "en" is Arabic). */
internal fun ShopServer.Call.inLang(text: JsonElement?): String? {
    if (text == null || text.isJsonNull) return null
    if (text.isJsonPrimitive) return text.asString
    val o = text.asJsonObject
    val lang = if ((headers["lang"] ?: "en") == "en") "en" else "ar"
    return o[lang]?.takeUnless { it.isJsonNull }?.asString ?: o["en"]?.takeUnless { it.isJsonNull }?.asString
}

/** A BranchDT as the app reads it: without the server-side keys, location_name and day names in the caller's language. */
internal fun ShopServer.Call.branchOut(b: JsonObject): JsonObject = b.deepCopy().apply {
    listOf("areaId", "delivery_radius", "base_fee", "fee_per_km").forEach { remove(it) }
    areaOf(b)?.let { addProperty("location_name", inLang(it["name"])) }
    val days = server.list("weekdays").map { it.asJsonObject }
    arrayAt("delivery_times")?.forEach { t ->
        val o = t.asJsonObject
        days.firstOrNull { it["en"].asString == o["day"].asString }?.let { o.addProperty("day", inLang(it)) }
    }
}

internal fun ShopServer.Call.areaOf(b: JsonObject): JsonObject? = server.list("cities").flatMap { it.asJsonObject.arrayAt("areas")?.toList().orEmpty() }
    .map { it.asJsonObject }.firstOrNull { it["id"].asInt == b["areaId"]?.asInt }

/** The name of the nearest named place within 2 km of the point, else the branch's area. */
private fun ShopServer.Call.placeName(lat: Double, lng: Double, branch: JsonObject): String? =
    server.list("namedPlaces").map { it.asJsonObject }
        .map { it to haversineKm(lat, lng, it.lat(), it.lng()) }.filter { it.second <= 2.0 }.minByOrNull { it.second }
        ?.let { inLang(it.first["name"]) } ?: areaOf(branch)?.let { inLang(it["name"]) }

/** {latitude, longitude} of the body, or 422. */
internal fun ShopServer.Call.point(): Pair<Double, Double> {
    val lat = body["latitude"]?.takeUnless { it.isJsonNull }?.asDouble ?: query["latitude"]?.toDoubleOrNull()
    val lng = body["longitude"]?.takeUnless { it.isJsonNull }?.asDouble ?: query["longitude"]?.toDoubleOrNull()
    if (lat == null || lng == null) throw ShopServer.Refused(422, "latitude and longitude are required")
    return lat to lng
}

/** The nearest open branch whose delivery radius covers the point, with its distance in km. */
internal fun ShopServer.servingBranch(lat: Double, lng: Double): Pair<JsonObject, Double>? =
    list("branches").map { it.asJsonObject }.filter { it["store_status"]?.asInt == 1 }
        .map { it to haversineKm(lat, lng, it.lat(), it.lng()) }
        .filter { (b, km) -> km <= (b["delivery_radius"]?.asDouble ?: 10.0) }
        .minByOrNull { it.second }

/** Shipping fee of [km] from [branch]: its base fee plus a per-km part, rounded up to a whole pound. */
internal fun shippingFee(branch: JsonObject, km: Double): Double =
    ceil((branch["base_fee"]?.asDouble ?: 15.0) + (branch["fee_per_km"]?.asDouble ?: 2.0) * km)

/** The branch of the app's storeId header (the saved branch), if any. */
internal fun ShopServer.Call.headerBranch(): JsonObject? = headers["storeid"]?.toIntOrNull()?.let { server.find("branches", it) }

internal fun coordinates(lat: Double, lng: Double) = JsonObject().apply { addProperty("latitude", lat); addProperty("longitude", lng) }

private fun JsonObject.lat() = getAsJsonObject("coordinates")["latitude"].asDouble
private fun JsonObject.lng() = getAsJsonObject("coordinates")["longitude"].asDouble

internal fun haversineKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.toRadians(1.0)
    val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}
