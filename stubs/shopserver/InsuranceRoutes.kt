// Insurance: the providers of accounts.json ("insuranceCompanies"; id 25 is "Other", named by the customer) and the
// user's profiles ("insuranceProfiles", InsuranceProfileDT + owner), whose photos the app uploads to Firebase Storage
// first and sends as storage paths.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun ShopServer.insuranceRoutes() {
    route("GET", "insurance/getCompanies") { ok(list("insuranceCompanies")) }
    route("GET", "home/getInsuranceCompanies") { ok(list("insuranceCompanies")) }

    route("GET", "insurance/getProfiles") {
        ok(profilesOf(owner(this)).map(::shown))
    }

    route("POST", "insurance/saveCloudProfile") {
        val owner = owner(this)
        val profile = JsonObject().apply {
            addProperty("id", newId())
            addProperty("owner", owner)
            add("national_images", JsonArray())
            add("insurance_card_images", JsonArray())
        }
        fill(this, profile)
        list("insuranceProfiles").add(profile)
        ok(shown(profile))
    }

    route("GET", "insurance/profile/{id}") {
        ok(shown(profileOf(this)))
    }

    route("DELETE", "insurance/profile/{id}") {
        val profile = profileOf(this)
        list("insuranceProfiles").remove(profile)
        message(200, "The profile has been deleted.")
    }

    // The app sends only the new photos, and the ids of the removed ones in deleted_files_ids.
    route("POST", "insurance/editCloudProfile/{id}") {
        val profile = profileOf(this)
        val deleted = body["deleted_files_ids"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }.orEmpty()
        listOf("national_images", "insurance_card_images").forEach { key ->
            profile.getAsJsonArray(key).removeAll { it.asJsonObject["id"].asInt in deleted }
        }
        fill(this, profile)
        ok(shown(profile))
    }
}

/** Sets [profile] from a CreateInsuranceRequest and adds its new photos; a default profile is the owner's only one. */
private fun ShopServer.fill(call: ShopServer.Call, profile: JsonObject) {
    val name = call.str("name")?.trim().orEmpty()
    if (name.isEmpty()) throw ShopServer.Refused(422, "The name is required.")
    val providerId = call.int("insurance_companies_id") ?: throw ShopServer.Refused(422, "The insurance company is required.")
    val provider = find("insuranceCompanies", providerId) ?: throw ShopServer.Refused(422, "No such insurance company.")
    val companyName = if (providerId == OTHER_PROVIDER) {
        val other = call.str("company_name")?.trim().orEmpty()
        if (other.isEmpty()) throw ShopServer.Refused(422, "The company name is required.")
        JsonObject().apply { addProperty("ar", other); addProperty("en", other) }
    } else provider["name"].deepCopy()
    profile.addProperty("name", name)
    profile.add("company_name", companyName)
    profile.add("selected_provider", provider.deepCopy())
    listOf("national_id" to "national_images", "insurance_card" to "insurance_card_images").forEach { (from, to) ->
        call.body[from]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { path ->
            profile.getAsJsonArray(to).add(JsonObject().apply {
                addProperty("id", newId())
                addProperty("image", call.fileUrl(path.asString))
            })
        }
    }
    val isDefault = call.body["is_default"]?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
    if (isDefault) profilesOf(profile["owner"].asString).forEach { it.addProperty("is_default", false) }
    profile.addProperty("is_default", isDefault)
}

private const val OTHER_PROVIDER = 25

private fun ShopServer.profilesOf(owner: String): List<JsonObject> =
    list("insuranceProfiles").map { it.asJsonObject }.filter { it["owner"]?.asString == owner }

/** The signed-in caller's owner key (a guest gets 401). */
private fun owner(call: ShopServer.Call): String = "user:" + call.user["id"].asInt

/** The caller's profile of the path's id, else 404. */
private fun ShopServer.profileOf(call: ShopServer.Call): JsonObject {
    val id = call.param(0)
    return profilesOf(owner(call)).firstOrNull { it["id"].asInt == id }
        ?: throw ShopServer.Refused(404, "No such insurance profile.")
}

private fun shown(profile: JsonObject): JsonObject = profile.deepCopy().apply { remove("owner") }
