// Catalogue routes: home feed, categories, brands, product lists, filters, search, favourites and notify requests.
// Seed data in data/catalogue.json; runtime lists "favourites", "recentSearches", "notifyRequests" (each with an owner).
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun ShopServer.catalogueRoutes() {
    fun objs(name: String) = list(name).map { it.asJsonObject }
    fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt
    fun JsonObject.ints(key: String): List<Int> =
        get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: emptyList()
    fun JsonObject.text(key: String, lang: String): String =
        get(key)?.takeIf { it.isJsonObject }?.asJsonObject?.let { (it[lang] ?: it["en"])?.takeUnless { v -> v.isJsonNull }?.asString }.orEmpty()
    fun ShopServer.Call.lang() = if (headers["lang"] == "ar") "ar" else "en"
    fun ShopServer.Call.owner() = session!!.owner
    fun notFound(): Nothing = throw ShopServer.Refused(404, "not found")

    fun products() = objs("products")
    fun product(id: Int) = find("products", id) ?: throw ShopServer.Refused(404, "Product not found")
    fun offersOf(p: JsonObject) = p.getAsJsonArray("offers")?.map { it.asJsonObject } ?: emptyList()
    fun hasOffer(p: JsonObject) = offersOf(p).isNotEmpty()

    /** What the card shows: the first stock's price, after a special-price or percentage offer. */
    fun price(p: JsonObject): Double {
        val base = p.getAsJsonArray("integrations")?.firstOrNull()?.asJsonObject?.get("price")?.asDouble ?: 0.0
        val offer = offersOf(p).firstOrNull() ?: return base
        return when (offer["type_id"].asString) {
            "1" -> offer["price"]?.takeUnless { it.isJsonNull }?.asDouble ?: base
            "2" -> base * (100 - (offer["percentage"]?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0)) / 100
            else -> base
        }
    }

    /** A main category covers its sub-categories. */
    fun categoryIds(id: Int): Set<Int> = setOf(id) + objs("categories").filter { it.int("mainCategory") == id }.map { it["id"].asInt }
    fun inCategory(id: Int): List<JsonObject> = categoryIds(id).let { ids -> products().filter { it.int("categoryId") in ids } }
    fun brandId(p: JsonObject) = p.getAsJsonObject("brand")?.int("id")
    fun ofBrand(id: Int) = products().filter { brandId(it) == id }
    fun matching(query: String) = query.trim().let { q ->
        products().filter { p -> listOf("en", "ar").any { p.text("name", it).contains(q, ignoreCase = true) } }
    }

    fun favouriteIds(owner: String) =
        objs("favourites").filter { it["owner"].asString == owner }.map { it["productId"].asInt }.toSet()
    fun favourites(owner: String) = favouriteIds(owner).mapNotNull { find("products", it) }

    fun ofSlider(id: Int): List<JsonObject> {
        val slider = find("sliders", id) ?: notFound()
        return when {
            slider.int("brandId") != null -> ofBrand(slider.int("brandId")!!)
            slider.int("categoryId") != null -> inCategory(slider.int("categoryId")!!)
            slider["type"].asString == "5" -> products().filter(::hasOffer)
            else -> products().filter { id in it.ints("sliderIds") }
        }
    }
    fun ofSection(id: Int) = products().filter { id in it.ints("sectionIds") }.sortedByDescending { it.int("popularity") ?: 0 }

    /** The products of a list as the app names it (ProductSourceType.value). */
    fun ShopServer.Call.sourceList(pageName: String?, id: Int?, keyword: String?): List<JsonObject> = when (pageName) {
        "brands" -> ofBrand(id ?: notFound())
        "categories" -> inCategory(id ?: notFound())
        "sliders" -> ofSlider(id ?: notFound())
        "sections" -> ofSection(id ?: notFound())
        "offers" -> products().filter(::hasOffer)
        "favorites" -> favourites(owner())
        "search" -> matching(keyword.orEmpty())
        else -> products()
    }

    /** A product as sent to the calling owner: favorit.isFavorit set from the "favourites" list. */
    fun ShopServer.Call.shown(items: List<JsonObject>): List<JsonElement> {
        val favs = favouriteIds(owner())
        return items.map { p ->
            p.deepCopy().apply { add("favorit", JsonObject().apply { addProperty("isFavorit", p["id"].asInt in favs) }) }
        }
    }
    fun ShopServer.Call.pagedProducts(items: List<JsonObject>) = paged(shown(items), page())

    fun categoryTree(c: JsonObject): JsonObject = c.deepCopy().apply {
        val id = c["id"].asInt
        addProperty("productCount", inCategory(id).size)
        add("subCategory", JsonArray().apply {
            objs("categories").filter { it.int("mainCategory") == id }.forEach { add(categoryTree(it)) }
        })
    }
    fun mainCategories() = objs("categories").filter { (it.int("mainCategory") ?: 0) == 0 }.map(::categoryTree)

    // ---- home ----
    route("GET", "home/slider") {
        val v = objs("versions").firstOrNull() ?: JsonObject()
        ok(list("sliders")) {
            listOf("updateBrands", "updateCategories", "updateInsurances").forEach { add(it, v[it]) }
            addProperty("storeStatus", true)
        }
    }
    route("GET", "home/category") { ok(mainCategories()) }
    route("GET", "home/brands-limited") { ok(list("brands").take(8)) }
    route("GET", "home/section") {
        val sections = objs("sections")
        val n = query["offset"]?.toIntOrNull() ?: 0
        val picked = sections.getOrNull(n)?.let { s ->
            JsonObject().apply {
                addProperty("id", s["id"].asInt)
                addProperty("name", s.text("name", lang()))
                add("products", JsonArray().apply { shown(ofSection(s["id"].asInt).take(10)).forEach(::add) })
            }
        }
        ok(JsonObject().apply {
            add("sections", JsonArray().apply { picked?.let(::add) })
            addProperty("sectionsCount", sections.size)
        })
    }

    // ---- categories and brands ----
    route("GET", "categories/all") { ok(mainCategories()) }
    route("GET", "products/brand/all") { paged(list("brands").toList(), page()) }

    // ---- search ----
    route("GET", "products/search/popular") { ok(list("popularSearches")) }
    route("GET", "products/search/recent") {
        ok(objs("recentSearches").filter { it["owner"].asString == owner() }.reversed().take(10).map {
            JsonObject().apply { add("id", it["id"]); add("value", it["value"]) }
        })
    }
    route("DELETE", "products/search/recent") {
        val id = int("id")
        val recent = list("recentSearches")
        recent.filter { it.asJsonObject["owner"].asString == owner() && (id == null || it.asJsonObject["id"].asInt == id) }
            .forEach { recent.remove(it) }
        ok(null)
    }
    route("POST", "products/search") {
        val q = str("query").orEmpty().trim()
        if (q.isNotEmpty() && page() == 1) {
            val recent = list("recentSearches")
            recent.filter { it.asJsonObject["owner"].asString == owner() && it.asJsonObject["value"].asString.equals(q, true) }
                .forEach { recent.remove(it) }
            recent.add(JsonObject().apply { addProperty("id", newId()); addProperty("owner", owner()); addProperty("value", q) })
        }
        pagedProducts(matching(q))
    }
    route("POST", "products/search/autocomplete") {
        val q = str("query").orEmpty().trim()
        val hits = if (q.isEmpty()) emptyList() else products().flatMap { p ->
            listOf("en", "ar").map { p.text("name", it) }.filter { it.contains(q, ignoreCase = true) }.distinct().map { title ->
                JsonObject().apply {
                    addProperty("title", title)
                    addProperty("score", Math.round(100.0 * q.length / title.length) / 100.0)
                    addProperty("freq", p.int("popularity") ?: 0)
                }
            }
        }
        ok(hits.sortedWith(compareByDescending<JsonObject> { it["score"].asDouble }.thenByDescending { it["freq"].asInt }).take(10))
    }
    route("GET", "products/search/Arrival") { pagedProducts(products().sortedByDescending { it["id"].asInt }) }

    // ---- product lists ----
    route("GET", "products/offer/all") { pagedProducts(products().filter(::hasOffer)) }
    route("GET", "products/offer/{id}/related") {
        val offer = products().flatMap(::offersOf).firstOrNull { it["id"].asInt == param(0) } ?: notFound()
        pagedProducts(offer.ints("relatedProductIds").mapNotNull { find("products", it) })
    }
    route("GET", "products/section/{id}") { find("sections", param(0)) ?: notFound(); pagedProducts(ofSection(param(0))) }
    route("GET", "products/brands/{id}") { find("brands", param(0)) ?: notFound(); pagedProducts(ofBrand(param(0))) }
    route("GET", "products/category/{id}") { find("categories", param(0)) ?: notFound(); pagedProducts(inCategory(param(0))) }
    route("GET", "products/slider/{id}") { pagedProducts(ofSlider(param(0))) }
    route("GET", "products/favorites/all") { pagedProducts(favourites(owner())) }
    route("GET", "products/related/{id}") {
        val p = product(param(0))
        val sameCategory = products().filter { it["id"] != p["id"] && it.int("categoryId") == p.int("categoryId") }
        val sameBrand = products().filter { it["id"] != p["id"] && brandId(it) == brandId(p) && it !in sameCategory }
        pagedProducts(sameCategory + sameBrand)
    }
    route("GET", "products/frequently/{id}") {
        // Bought with it: the most popular products of the same main category, outside its own sub-category.
        val p = product(param(0))
        val main = find("categories", p.int("categoryId") ?: 0)?.int("mainCategory") ?: 0
        pagedProducts(inCategory(main).filter { it.int("categoryId") != p.int("categoryId") }
            .sortedByDescending { it.int("popularity") ?: 0 })
    }

    // ---- filters ----
    route("POST", "products/filter") {
        val pageName = query["pageName"] ?: str("pageName")
        val id = query["id"]?.toIntOrNull() ?: int("id")
        val keyword = query["searchKeyword"] ?: str("searchKeyword")
        val min = body["minPrice"]?.takeUnless { it.isJsonNull }?.asDouble
        val max = body["maxPrice"]?.takeUnless { it.isJsonNull }?.asDouble
        val brands = body.ints("brands").toSet()
        val cats = body.ints("categories").flatMap(::categoryIds).toSet()
        val onlyOffers = body["isOffer"]?.takeUnless { it.isJsonNull }?.asBoolean == true
        var items = sourceList(pageName, id, keyword).filter { p ->
                (min == null || price(p) >= min - 0.005) && (max == null || price(p) <= max + 0.005) &&
                    (brands.isEmpty() || brandId(p) in brands) &&
                    (cats.isEmpty() || p.int("categoryId") in cats) && (!onlyOffers || hasOffer(p))
            }
        val lang = lang()
        items = when (str("sort")) {
            "price_h_l" -> items.sortedByDescending(::price)
            "price_l_h" -> items.sortedBy(::price)
            "name_a_z" -> items.sortedBy { it.text("name", lang).lowercase() }
            "name_z_a" -> items.sortedByDescending { it.text("name", lang).lowercase() }
            else -> items
        }
        pagedProducts(items)
    }
    route("GET", "products/filters/attr") {
        val items = sourceList(query["pageName"], query["id"]?.toIntOrNull(), query["searchKeyword"])
        val prices = items.map(::price)
        ok(JsonObject().apply {
            add("priceRange", JsonObject().apply {
                addProperty("min", prices.minOrNull() ?: 0.0); addProperty("max", prices.maxOrNull() ?: 0.0)
            })
            add("brands", JsonArray().apply {
                items.mapNotNull(::brandId).distinct().mapNotNull { find("brands", it) }.forEach(::add)
            })
            add("subCategories", JsonArray().apply {
                items.groupBy { it.int("categoryId") }.forEach { (cid, ps) ->
                    find("categories", cid ?: return@forEach)?.deepCopy()?.apply {
                        addProperty("productCount", ps.size); add("subCategory", JsonArray())
                    }?.let(::add)
                }
            })
        })
    }

    // ---- favourites and notify requests ----
    route("POST", "products/favorite") {
        val id = product(int("productId") ?: notFound())["id"].asInt
        if (id !in favouriteIds(owner()))
            list("favourites").add(JsonObject().apply { addProperty("owner", owner()); addProperty("productId", id) })
        ok(null)
    }
    route("DELETE", "products/favorite") {
        val id = int("productId") ?: notFound()
        val favs = list("favourites")
        favs.filter { it.asJsonObject["owner"].asString == owner() && it.asJsonObject["productId"].asInt == id }.forEach { favs.remove(it) }
        ok(null)
    }
    route("POST", "products/notify") {
        val id = product(int("productId") ?: notFound())["id"].asInt
        val requests = list("notifyRequests")
        if (requests.none { it.asJsonObject["owner"].asString == owner() && it.asJsonObject["productId"].asInt == id })
            requests.add(JsonObject().apply { addProperty("owner", owner()); addProperty("productId", id) })
        ok(null)
    }

    // ---- one product: ?type=0 by id, ?type=1 by barcode (registered last: the path is a single segment) ----
    route("GET", "products/{id}") {
        val key = params[0]
        val p = if (query["type"] == "1") products().firstOrNull { it["barcode"]?.asString == key }
        else key.toIntOrNull()?.let { find("products", it) }
        ok(shown(listOf(p ?: throw ShopServer.Refused(404, "Product not found"))).first())
    }
}
