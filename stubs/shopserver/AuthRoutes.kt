// Sessions and accounts: guest/refresh tokens, login, registration, social login, the phone OTP (kept per phone in
// "otps"; tests read it with otpOf, standing for the SMS gateway), passwords, profile and picture, settings, FCM token.
package shopserver

import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** The last OTP code sent to [phone] (any form the app uses: "EG,+20,0100…", "eg,+20,0100…", "0100…"), or null. */
fun ShopServer.otpOf(phone: String): String? = synchronized(this) {
    objects("otps").firstOrNull { it["phone"].asString == phoneKey(phone) }?.get("otp")?.asString
}

fun ShopServer.authRoutes() {
    route("POST", "guest", open = true) {
        val customerId = str("customer_id")?.takeIf { it.isNotBlank() } ?: throw ShopServer.Refused(422, "customer_id is required")
        tokenReply(openSession(customerId, null))
    }

    // The refresh token comes in Authorization. The app keeps its refresh token (it saves only the new access
    // token), so the new session keeps it too.
    route("POST", "users/refreshToken", open = true) {
        val refresh = headers["authorization"]?.removePrefix("Bearer ")?.trim()
        val old = sessions.values.firstOrNull { it.refresh == refresh } ?: throw ShopServer.Refused(401, "Unauthenticated")
        sessions.remove(old.token)
        val fresh = ShopServer.Session(token(), old.refresh, old.customerId, old.user)
        sessions[fresh.token] = fresh
        tokenReply(fresh)
    }

    // Failures are 422, never 401: a 401 would start the app's token refresh.
    route("POST", "login", open = true) {
        val username = str("username")?.trim().orEmpty()
        val password = str("password").orEmpty()
        if (username.isEmpty() || password.isEmpty()) throw ShopServer.Refused(422, "The username and password are required.")
        val user = (if ('@' in username) userByEmail(username) else userByPhone(username))
            ?: throw ShopServer.Refused(422, "These credentials do not match our records.")
        if (user["password"]?.asString != password) throw ShopServer.Refused(422, "The password is incorrect.")
        signIn(this, user)
    }

    route("POST", "register", open = true) {
        val name = str("name")?.trim().orEmpty()
        val phone = str("phone")?.trim().orEmpty()
        val email = str("email")?.trim()?.takeIf { it.isNotEmpty() }
        val password = str("password").orEmpty()
        if (name.isEmpty() || phone.isEmpty() || password.isEmpty())
            throw ShopServer.Refused(422, "The name, phone and password are required.")
        if (phoneKey(phone).length < 4) throw ShopServer.Refused(422, "The phone is invalid.")
        if (userByPhone(phone) != null) throw ShopServer.Refused(422, "The phone has already been taken.")
        if (email != null && userByEmail(email) != null) throw ShopServer.Refused(422, "The email has already been taken.")
        val user = JsonObject().apply {
            addProperty("id", newId())
            addProperty("name", name)
            addProperty("email", email)
            addProperty("gender", int("gender")?.toString())
            addProperty("birthdate", str("birthdate"))
            addProperty("verified", false)
            add("image", JsonNull.INSTANCE)
            add("avatar", JsonNull.INSTANCE)
            add("association_number", JsonNull.INSTANCE)
            addProperty("password", password)
        }
        setPhone(user, phone)
        list("users").add(user)
        signIn(this, user)
    }

    route("POST", "users/googleAuth", open = true) { socialLogin(this, "google_id") }
    route("POST", "users/faceBookAuth", open = true) { socialLogin(this, "facebook_id") }

    route("POST", "phoneOtp", open = true) {
        val phone = str("phone")?.trim().orEmpty()
        if (phoneKey(phone).length < 4) throw ShopServer.Refused(422, "The phone is invalid.")
        val otps = list("otps")
        otps.removeAll { it.asJsonObject["phone"].asString == phoneKey(phone) }
        otps.add(JsonObject().apply {
            addProperty("phone", phoneKey(phone))
            addProperty("otp", (1000..9999).random().toString())
            addProperty("checked", false)
        })
        message(200, "The code has been sent.")
    }

    // A right code verifies the phone's user. The number edited on the verify screen is nobody's yet: it becomes the
    // signed-in user's phone.
    route("POST", "checkOtp", open = true) {
        val phone = str("phone")?.trim().orEmpty()
        val entry = objects("otps").firstOrNull { it["phone"].asString == phoneKey(phone) && !it["checked"].asBoolean }
        if (entry == null || entry["otp"].asString != str("otp")?.trim()) throw ShopServer.Refused(422, "The code is invalid.")
        val user = userByPhone(phone) ?: session?.user?.also { setPhone(it, phone) }
            ?: throw ShopServer.Refused(422, "No account has this phone.")
        entry.addProperty("checked", true)  // now it allows changeforgetpassword for this phone, once
        user.addProperty("verified", true)
        ok(publicUser(user))
    }

    route("GET", "forgetpassword/validatephone", open = true) {
        userByPhone(query["phone"].orEmpty()) ?: throw ShopServer.Refused(404, "No account has this phone.")
        message(200, "The account exists.")
    }

    route("POST", "changeforgetpassword", open = true) {
        val phone = str("phone").orEmpty()
        val password = str("password").orEmpty()
        val user = userByPhone(phone) ?: throw ShopServer.Refused(404, "No account has this phone.")
        val otps = list("otps")
        val checked = otps.indexOfFirst { it.asJsonObject.let { o -> o["phone"].asString == phoneKey(phone) && o["checked"].asBoolean } }
        if (checked < 0) throw ShopServer.Refused(422, "Verify the phone first.")
        if (password.isEmpty()) throw ShopServer.Refused(422, "The password is required.")
        otps.remove(checked)
        user.addProperty("password", password)
        message(200, "The password has been changed.")
    }

    route("GET", "users/data") { ok(publicUser(user)) }

    route("GET", "users/profile") {
        val owner = "user:" + user["id"].asInt
        val orders = objects("orders").filter { it["owner"]?.asString == owner }
        ok(JsonObject().apply {
            addProperty("nFavorite", objects("favourites").count { it["owner"]?.asString == owner })
            addProperty("norder", orders.size)
            addProperty("nprescription", orders.sumOf { o ->
                (o["prescription"]?.takeIf { it.isJsonArray } ?: o["prescriptionImages"]?.takeIf { it.isJsonArray })?.asJsonArray?.size() ?: 0
            })
        })
    }

    route("POST", "users/edit-image") {
        val user = user
        val parts = multipart(raw, contentType)
        val avatar = parts["avatar"]?.let { String(it.second, Charsets.UTF_8).trim() }
        val image = parts["image"]
        when {
            avatar != null -> {
                if (avatar !in listOf("avm1", "avm2", "avm3", "avf1", "avf2", "avf3")) throw ShopServer.Refused(422, "The avatar is invalid.")
                user.addProperty("avatar", avatar)
                user.add("image", JsonNull.INSTANCE)
            }
            image != null && image.second.isNotEmpty() -> {
                val name = "avatar_${user["id"].asInt}_${newId()}.jpg"
                files[name] = image.second
                val port = headers["host"]?.substringAfterLast(':', "")?.toIntOrNull() ?: java.net.URI(url).port
                user.addProperty("image", "http://127.0.0.1:$port/files/$name")
                user.add("avatar", JsonNull.INSTANCE)
            }
            else -> throw ShopServer.Refused(422, "An avatar or an image is required.")
        }
        ok(publicUser(user))
    }

    route("POST", "users/edit") {
        val user = user
        val name = str("name")?.trim().orEmpty()
        val email = str("email")?.trim().orEmpty()
        if (name.isEmpty() || email.isEmpty()) throw ShopServer.Refused(422, "The name and email are required.")
        val other = userByEmail(email)
        if (other != null && other["id"].asInt != user["id"].asInt) throw ShopServer.Refused(422, "The email has already been taken.")
        user.addProperty("name", name)
        user.addProperty("email", email)
        int("gender")?.let { user.addProperty("gender", it.toString()) }
        str("birthdate")?.let { user.addProperty("birthdate", it) }
        ok(publicUser(user))
    }

    route("POST", "editpassword") {
        val user = user
        if (user["password"]?.asString != str("old_password")) throw ShopServer.Refused(422, "The old password is incorrect.")
        val password = str("password").orEmpty()
        if (password.isEmpty()) throw ShopServer.Refused(422, "The password is required.")
        user.addProperty("password", password)
        message(200, "The password has been changed.")
    }

    route("POST", "users/logout") {
        val customerId = str("customer_id")?.takeIf { it.isNotBlank() } ?: session!!.customerId
        sessions.remove(session!!.token)
        tokenReply(openSession(customerId, null))
    }

    // The account goes with everything it owns (lists' entries of owner "user:<id>") and its sessions.
    route("POST", "users/delete-account") {
        val id = user["id"].asInt
        val customerId = str("customer_id")?.takeIf { it.isNotBlank() } ?: session!!.customerId
        list("users").removeAll { it.asJsonObject["id"].asInt == id }
        data.entrySet().forEach { (_, v) ->
            if (v.isJsonArray) v.asJsonArray.removeAll { it.isJsonObject && it.asJsonObject["owner"]?.takeIf { o -> o.isJsonPrimitive }?.asString == "user:$id" }
        }
        sessions.values.filter { it.user?.get("id")?.asInt == id }.forEach { sessions.remove(it.token) }
        tokenReply(openSession(customerId, null))
    }

    route("GET", "company/{id}", open = true) {
        ok(find("settings", param(0)) ?: throw ShopServer.Refused(404, "No such company."))
    }

    // One FCM token a device (the latest), with the owner of the session that sent it.
    route("POST", "users/updateUserFCM") {
        val token = str("fcm_token")?.takeIf { it.isNotBlank() } ?: throw ShopServer.Refused(422, "fcm_token is required")
        val device = str("customerDeviceToken") ?: session!!.customerId
        val tokens = list("fcmTokens")
        tokens.removeAll { it.asJsonObject.let { t -> t["device"]?.asString == device || t["fcm_token"].asString == token } }
        tokens.add(JsonObject().apply {
            addProperty("owner", session!!.owner)
            addProperty("device", device)
            addProperty("fcm_token", token)
            addProperty("createdFrom", str("createdFrom"))
        })
        message(200, "The token has been saved.")
    }
}

/** A new session of [user] on the caller's device; a guest's cart goes with it. */
private fun ShopServer.signIn(call: ShopServer.Call, user: JsonObject): ShopServer.Reply {
    val session = call.session
    if (session != null && session.user == null) {
        objects("cart").filter { it["owner"]?.asString == session.owner }.forEach { it.addProperty("owner", "user:" + user["id"].asInt) }
    }
    return tokenReply(openSession(session?.customerId ?: call.str("customer_id"), user))
}

/** Google or Facebook ([key] "google_id" | "facebook_id"): the user of that id, else of that e-mail (now linked), else a new one. */
private fun ShopServer.socialLogin(call: ShopServer.Call, key: String): ShopServer.Reply {
    val socialId = call.str(key)?.takeIf { it.isNotBlank() } ?: throw ShopServer.Refused(422, "$key is required")
    val email = call.str("email")?.trim()?.takeIf { it.isNotEmpty() }
    val user = objects("users").firstOrNull { it[key]?.takeIf { v -> v.isJsonPrimitive }?.asString == socialId }
        ?: email?.let { userByEmail(it) }?.also { it.addProperty(key, socialId) }
        ?: JsonObject().apply {
            addProperty("id", newId())
            addProperty("name", call.str("name") ?: email?.substringBefore('@') ?: "")
            add("phone", JsonNull.INSTANCE)
            add("code", JsonNull.INSTANCE)
            addProperty("email", email)
            add("gender", JsonNull.INSTANCE)
            add("birthdate", JsonNull.INSTANCE)
            add("image", JsonNull.INSTANCE)
            add("avatar", JsonNull.INSTANCE)
            add("association_number", JsonNull.INSTANCE)
            add("password", JsonNull.INSTANCE)
            addProperty(key, socialId)
        }.also { list("users").add(it) }
    user.addProperty("verified", true)
    return signIn(call, user)
}

private fun ShopServer.objects(name: String): List<JsonObject> = list(name).filter { it.isJsonObject }.map { it.asJsonObject }

private fun ShopServer.userByEmail(email: String): JsonObject? =
    objects("users").firstOrNull { it["email"]?.takeIf { e -> e.isJsonPrimitive }?.asString.equals(email.trim(), ignoreCase = true) }

private fun ShopServer.userByPhone(phone: String): JsonObject? {
    val key = phoneKey(phone)
    return objects("users").firstOrNull { u -> u["phone"]?.takeIf { it.isJsonPrimitive }?.asString?.let { phoneKey(it) == key } == true }
}

/**
 * The app writes one phone many ways ("EG,+20,0100…" to log in and register, "eg,+20,0100…" or "EG,+20,EG,+20,0100…"
 * from the verify screen): the dial code (the last "+…" field, else +20) and the number without leading zeros.
 */
private fun phoneKey(phone: String): String {
    val fields = phone.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    val number = fields.lastOrNull().orEmpty().filter { it.isDigit() }.trimStart('0')
    val dial = fields.dropLast(1).lastOrNull { it.startsWith("+") } ?: "+20"
    return dial + number
}

/** Keeps the phone as "EG,+20,0100…" (country, dial code, number) and its code as "EG,+20". */
private fun setPhone(user: JsonObject, phone: String) {
    val fields = phone.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    val number = fields.lastOrNull().orEmpty()
    val dial = fields.dropLast(1).lastOrNull { it.startsWith("+") } ?: "+20"
    val country = fields.dropLast(1).lastOrNull { it.all(Char::isLetter) }?.uppercase() ?: "EG"
    user.addProperty("phone", "$country,$dial,$number")
    user.addProperty("code", "$country,$dial")
}

/** The parts of a multipart/form-data body by name: (file name or null, bytes). */
private fun multipart(raw: ByteArray, contentType: String): Map<String, Pair<String?, ByteArray>> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"', ' ').takeIf { it.isNotEmpty() } ?: return emptyMap()
    val text = String(raw, Charsets.ISO_8859_1)  // one char a byte, so the bytes come back unchanged
    return text.split("--$boundary").drop(1).mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        if (head.isEmpty()) return@mapNotNull null
        val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: return@mapNotNull null
        val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
        val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        val body = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        name to (fileName to body.toByteArray(Charsets.ISO_8859_1))
    }.toMap()
}
