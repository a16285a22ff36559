// Stand-in for the sign-in and profile services (AuthService, ProfileService): keeps the accounts
// it was given, checks their passwords, issues signed JWTs with the roles the app reads
// (ROLE_ANONYMOUS_*, ROLE_PROFILECOMPLETE_*, ROLE_VERIFIED_*) and refreshes them. A profile
// picture sent base64-encoded is kept and served at pictures/<id>.png, whose URL the profile holds.
// The privacy page the support screen links to is served at privacy.
package stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Serves every request under its mount through handle, which picks a method by HTTP method and
 * path and lets content answer the paths no route names. Accounts live in memory, keyed by
 * lower-cased e-mail, with ids from nextId. token issues access and refresh JWTs built by sign
 * with one HMAC key, and verify checks the signature and expiry of any token that comes back.
 * Every signed-in route goes through withAccount, which turns the bearer token into the Account
 * its handler receives, so those handlers run only for a registered account. Pictures decoded in
 * updateProfile are kept in pictures and read back by content.
 */
class AuthBackend : Backend {
    /**
     * Paths in handle and content are relative to this prefix; updateProfile puts it back in front
     * of pictures/<name> to build the URL that content serves.
     */
    override val mount = "/auth/"

    /**
     * The id never changes and is what tokens carry as sub, so changeEmail and changePassword
     * alter the other two fields without invalidating tokens already issued.
     */
    class Account(val id: Int, var email: String, var password: String) {
        /** The profile fields of UserProfileNetworkModel, as last sent. */
        val profile = ConcurrentHashMap<String, JsonElement>()
        /** Contact consent per client id. */
        val contact = ConcurrentHashMap<String, Boolean>()
        /** Chosen client-preference option ids per client id. */
        val choices = ConcurrentHashMap<String, List<Int>>()
        /**
         * True only when firstName and lastName both hold non-blank text; a missing key, JsonNull
         * or " " makes it false. It is read only when tokens are issued, so ROLE_PROFILECOMPLETE_*
         * appears only in tokens obtained (by sign-in or refresh) after the names are saved.
         */
        val profileComplete get() = listOf("firstName", "lastName").all { (profile[it] as? JsonPrimitive)?.contentOrNull?.isNotBlank() == true }
    }

    /**
     * Keyed by lower-cased e-mail; lookups by id (refresh, withAccount, profileOf) scan the values
     * instead.
     */
    private val accounts = ConcurrentHashMap<String, Account>()
    /**
     * incrementAndGet is used, so the first account gets 1001.
     */
    private val nextId = AtomicInteger(1000)
    /**
     * The one key behind both sign and verify: a token verifies only if this same key signed it.
     */
    private val secret = SecretKeySpec("stub-auth-secret".encodeToByteArray(), "HmacSHA256")
    /** Uploaded profile pictures by file name. */
    private val pictures = ConcurrentHashMap<String, ByteArray>()
    /** E-mails a reset link was asked for. */
    val resetRequests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * The only body keys updateProfile stores and the keys profileJson always writes; anything
     * else a client sends is dropped.
     */
    private val profileFields = listOf(
        "firstName", "otherNames", "lastName", "birthDate", "gender", "address1", "address2", "town",
        "region", "country", "postcode", "contactNumber", "screenName", "profilePicture"
    )

    /**
     * Matches method and path as a pair, so GET and PUT on v1/profile/me reach different handlers.
     * Requests no pair matches go to content, which may return null.
     */
    override fun handle(request: Request): Response? = when (request.method to request.path) {
        "POST" to "oauth/token" -> token(request)
        "POST" to "users/forgotPassword" -> forgotPassword(request)
        "POST" to "users/me/changePassword" -> withAccount(request) { changePassword(request, it) }
        "POST" to "users/me/changeEmail" -> withAccount(request) { changeEmail(request, it) }
        "GET" to "v1/profile/me" -> withAccount(request) { profile(it) }
        "PUT" to "v1/profile/me" -> withAccount(request) { updateProfile(request, it) }
        "GET" to "v1/contactpreferences" -> withAccount(request) { contactPreferences(request, it) }
        "POST" to "v1/contactpreferences" -> withAccount(request) { setContactPreferences(request, it) }
        "GET" to "v1/clientpreferences/favouriteTeam" -> withAccount(request) { favouriteTeams(request, it) }
        "POST" to "v1/clientpreferences" -> withAccount(request) { setClientPreferences(request, it) }
        "GET" to "privacy" -> Response(200, File(DATA, "privacy.html").readText(), "text/html; charset=utf-8")
        else -> content(request)
    }

    /** Prizes and rules of the content CDN: the data files, for any client id; uploaded pictures. */
    private fun content(request: Request): Response? {
        // Only a name stored by updateProfile finds bytes; an unknown name, or another method on a
        // picture path, falls through to the CDN match below, which cannot match it, giving null.
        val picture = Regex("pictures/([^/]+)").matchEntire(request.path)?.let { pictures[it.groupValues[1]] }
        if (picture != null && request.method == "GET") return Response(200, "", "image/png", picture)
        // For example cdn/v1/clients/abc/prizes serves prizes.json from DATA.
        val match = Regex("cdn/v1/clients/[^/]+/(rules|prizes)").matchEntire(request.path) ?: return null
        if (request.method != "GET") return null
        return ok(File(DATA, match.groupValues[1] + ".json").readText())
    }

    // region tokens

    private fun token(request: Request): Response {
        val form = request.form
        val clientId = form["client_id"].orEmpty()
        // client_id is checked before grant_type, so a form missing both gets client_id_missing.
        if (clientId.isEmpty()) return fail(401, "client_id_missing", "client_id is required")
        // Anonymous tokens carry subject anon-<deviceId> (just anon- without a deviceId) and
        // create no account, so withAccount refuses them with Not signed in, while refresh keeps
        // reissuing them as anonymous.
        return when (form["grant_type"]) {
            "anonymous" -> ok(tokens("anon-" + form["deviceId"].orEmpty(), clientId, listOf("ROLE_ANONYMOUS_*")))
            "password" -> {
                // The username is lower-cased to match the account keys, while the password must
                // match exactly; an unknown user and a wrong password get the same bad_credentials
                // answer.
                val account = accounts[form["username"].orEmpty().lowercase()]
                if (account == null || account.password != form["password"]) {
                    fail(400, "bad_credentials", "Bad credentials")
                } else {
                    ok(tokens(account, clientId))
                }
            }
            "register" -> register(form, clientId)
            "refresh_token" -> {
                // The typ claim tells a refresh token apart, as access tokens carry none. A
                // subject matching an account gets new tokens with roles recomputed, so
                // PROFILECOMPLETE appears once names are saved; any other subject, such as
                // anon-xyz, is reissued as anonymous.
                val claims = verify(form["refresh_token"].orEmpty())
                if (claims == null || claims["typ"]?.jsonPrimitive?.contentOrNull != "refresh") {
                    fail(400, "refresh_token_invalid", "Invalid refresh token")
                } else {
                    val subject = claims["sub"]!!.jsonPrimitive.content
                    val account = accounts.values.firstOrNull { it.id.toString() == subject }
                    if (account != null) ok(tokens(account, clientId))
                    else ok(tokens(subject, clientId, listOf("ROLE_ANONYMOUS_*")))
                }
            }
            null -> fail(401, "grant_type_missing", "grant_type is required")
            else -> fail(400, "grant_type_unsupported", "Unsupported grant type")
        }
    }

    private fun register(form: Map<String, String>, clientId: String): Response {
        val email = form["username"].orEmpty().trim().lowercase()
        val password = form["password"].orEmpty()
        return when {
            !EMAIL.matches(email) -> fail(400, "email_invalid", "E-mail is not valid")
            password.length < 8 -> fail(400, "password_invalid", "Password is too short")
            accounts.containsKey(email) -> fail(400, "account_exists", "An account with this e-mail exists")
            else -> {
                val account = Account(nextId.incrementAndGet(), email, password)
                accounts[email] = account
                ok(tokens(account, clientId))
            }
        }
    }

    private fun tokens(account: Account, clientId: String): JsonObject {
        val roles = mutableListOf("ROLE_USER", "ROLE_VERIFIED_*")
        if (account.profileComplete) roles += "ROLE_PROFILECOMPLETE_*"
        return tokens(account.id.toString(), clientId, roles, account.email)
    }

    /**
     * Times are whole seconds since the epoch, so exp is now plus 3600 for access and plus 2592000
     * for refresh. The access token and the response share one jti; the refresh token gets its own
     * jti and typ refresh, which is how token and withAccount tell the two kinds apart.
     */
    private fun tokens(subject: String, clientId: String, roles: List<String>, email: String? = null): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val jti = UUID.randomUUID().toString()
        val access = sign(buildJsonObject {
            put("sub", subject)
            email?.let { put("user_name", it) }
            put("client_id", clientId)
            put("authorities", JsonArray(roles.map(::JsonPrimitive)))
            put("jti", jti)
            put("iat", now)
            put("exp", now + ACCESS_SECONDS)
        })
        val refresh = sign(buildJsonObject {
            put("sub", subject)
            put("typ", "refresh")
            put("client_id", clientId)
            put("jti", UUID.randomUUID().toString())
            put("exp", now + REFRESH_SECONDS)
        })
        return buildJsonObject {
            put("access_token", access)
            put("token_type", "bearer")
            put("refresh_token", refresh)
            put("expires_in", ACCESS_SECONDS)
            put("scope", "read write")
            put("jti", jti)
        }
    }

    /**
     * A compact JWS: the fixed HS256 header and the claims, each base64url without padding and
     * joined by a dot, then the HMAC of that text after a second dot.
     */
    private fun sign(claims: JsonObject): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val body = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".encodeToByteArray()) + "." +
            encoder.encodeToString(claims.toString().encodeToByteArray())
        return body + "." + encoder.encodeToString(mac(body))
    }

    private fun mac(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(secret) }.doFinal(text.encodeToByteArray())

    /** The claims of a token this backend signed and that is still in date, else null. */
    private fun verify(token: String): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        // The signature is recomputed over the first two parts and compared as text, so any change
        // to header or claims, or a token signed with another key, gives null.
        val expected = Base64.getUrlEncoder().withoutPadding().encodeToString(mac(parts[0] + "." + parts[1]))
        if (expected != parts[2]) return null
        val claims = runCatching {
            kotlinx.serialization.json.Json.parseToJsonElement(Base64.getUrlDecoder().decode(parts[1]).decodeToString()).jsonObject
        }.getOrNull() ?: return null
        // A missing or non-numeric exp gives null, and exp must be strictly later than now, so a
        // token whose exp equals the current second is already refused.
        val exp = claims["exp"]?.jsonPrimitive?.content?.toLongOrNull() ?: return null
        return claims.takeIf { exp > System.currentTimeMillis() / 1000 }
    }

    /**
     * Three checks in turn: the bearer token must verify, must carry no typ (refresh tokens are
     * refused), and its sub must be the id of a registered account, which anonymous subjects never
     * are; each failure answers 401.
     */
    private fun withAccount(request: Request, block: (Account) -> Response): Response {
        val claims = verify(request.bearer.orEmpty())
            ?: return fail(401, "access_token_invalid", "Sign in again")
        if (claims["typ"] != null) return fail(401, "access_token_invalid", "Not an access token")
        val subject = claims["sub"]?.jsonPrimitive?.content
        val account = accounts.values.firstOrNull { it.id.toString() == subject }
            ?: return fail(401, "access_token_invalid", "Not signed in")
        return block(account)
    }

    // endregion

    // region users

    private fun forgotPassword(request: Request): Response {
        // Normalised as at registration before the lookup. A known address is only appended to
        // resetRequests; the account itself is not touched.
        val email = request.json.jsonObject["email"]?.jsonPrimitive?.contentOrNull.orEmpty().trim().lowercase()
        if (!EMAIL.matches(email)) return fail(400, "email_invalid", "E-mail is not valid")
        if (!accounts.containsKey(email)) return fail(404, "user_not_found", "No account with this e-mail")
        resetRequests += email
        return ok(status("A reset link was sent to $email"))
    }

    private fun changePassword(request: Request, account: Account): Response {
        val body = request.json.jsonObject
        val old = body["oldPassword"]?.jsonPrimitive?.contentOrNull
        val new = body["newPassword"]?.jsonPrimitive?.contentOrNull.orEmpty()
        // The current password is checked before the new one; a missing oldPassword reads as null,
        // which never equals a stored password. The new one needs 8 or more characters, as at
        // registration.
        return when {
            old != account.password -> fail(401, "password_incorrect", "The current password is wrong")
            new.length < 8 -> fail(400, "password_invalid", "Password is too short")
            else -> {
                account.password = new
                ok(status("Password changed"))
            }
        }
    }

    private fun changeEmail(request: Request, account: Account): Response {
        val body = request.json.jsonObject
        val email = body["email"]?.jsonPrimitive?.contentOrNull.orEmpty().trim().lowercase()
        return when {
            // The password is checked first, so a wrong one answers 401 whatever address was sent.
            body["password"]?.jsonPrimitive?.contentOrNull != account.password ->
                fail(401, "password_incorrect", "The password is wrong")
            !EMAIL.matches(email) -> fail(400, "email_invalid", "E-mail is not valid")
            email == account.email -> fail(400, "email_same", "This is already your e-mail")
            accounts.containsKey(email) -> fail(400, "email_used", "This e-mail is used by another account")
            else -> {
                // The account moves to its new key, so password sign-in then works only with the
                // new address; issued tokens keep working, as they name the account by id, but
                // their user_name still shows the old e-mail.
                accounts.remove(account.email)
                account.email = email
                accounts[email] = account
                ok(status("E-mail changed"))
            }
        }
    }

    private fun status(data: String) = buildJsonObject {
        put("status", "success")
        put("data", data)
    }

    // endregion

    // region profile

    private fun profileJson(account: Account) = buildJsonObject {
        put("status", "success")
        put("data", buildJsonObject {
            put("id", account.id)
            put("email", account.email)
            put("enabled", true)
            // Every field is written, as JsonNull when never sent, so the reply always has the
            // same keys.
            for (field in profileFields) put(field, account.profile[field] ?: JsonNull)
        })
    }

    private fun profile(account: Account) = ok(profileJson(account))

    /** The profile fields of the account with this id (the game stand-in's league members). */
    fun profileOf(id: String): Map<String, JsonElement>? = accounts.values.firstOrNull { it.id.toString() == id }?.profile

    private fun updateProfile(request: Request, account: Account): Response {
        val body = request.json.jsonObject
        val screenName = (body["screenName"] as? JsonPrimitive)?.contentOrNull
        // Screen names are unique regardless of case: "Ann" is refused if another account holds
        // "ann", while resending one's own name is accepted. The check runs before any field is
        // saved, so a refused update changes nothing.
        if (screenName != null && accounts.values.any {
                it !== account && (it.profile["screenName"] as? JsonPrimitive)?.contentOrNull.equals(screenName, true)
            }) {
            return fail(400, "screen_name_exists", "This screen name is taken")
        }
        // Fields left out or null keep their value: the app sends only what a screen edits.
        for (field in profileFields) {
            val value = body[field]
            if (value != null && value != JsonNull) account.profile[field] = value
        }
        (body["profilePicture"] as? JsonPrimitive)?.contentOrNull?.let { picture ->
            val name = UUID.randomUUID().toString() + ".png"
            // The loop above stored the base64 text itself; here it is decoded with the MIME
            // decoder, which skips line breaks in the text, and kept under a fresh random name.
            pictures[name] = Base64.getMimeDecoder().decode(picture)
            // The profile then holds the URL content serves at pictures/<name> in place of the
            // base64 text.
            account.profile["profilePicture"] = JsonPrimitive("${StubServer.BASE}${mount}pictures/$name")
        }
        return ok(profileJson(account))
    }

    private fun contactPreferences(request: Request, account: Account): Response {
        // clientId is a comma list such as a,b; blank items are dropped and each remaining id gets
        // one entry. Where no consent is stored for an id, email is JsonNull and set is false.
        val clients = request.query["clientId"].orEmpty().split(',').filter { it.isNotBlank() }
        return ok(buildJsonObject {
            put("status", "success")
            put("data", buildJsonArray {
                for (client in clients) add(buildJsonObject {
                    put("name", client)
                    put("client", client)
                    put("privacyPolicy", "http://127.0.0.1:8089/auth/privacy")
                    put("text", "Keep me informed by e-mail about $client")
                    put("preferences", buildJsonObject {
                        put("email", account.contact[client]?.let(::JsonPrimitive) ?: JsonNull)
                        put("set", account.contact.containsKey(client))
                    })
                    put("key", "consent-$client")
                })
            })
        })
    }

    private fun setContactPreferences(request: Request, account: Account): Response {
        // A missing clientId query answers 400; an email that is missing or not a boolean stores
        // false, which then reads back with set true.
        val client = request.query["clientId"] ?: return fail(400, "client_id_required", "clientId is required")
        account.contact[client] = request.json.jsonObject["email"]?.jsonPrimitive?.booleanOrNull ?: false
        return ok(status("saved"))
    }

    private fun favouriteTeams(request: Request, account: Account): Response {
        // A missing clientId reads as the empty id, which keeps its own selections. Each option
        // from the file is copied with selected true when its integer id was saved for this
        // client; an option without an integer id is never selected.
        val client = request.query["clientId"].orEmpty()
        val chosen = account.choices[client].orEmpty()
        val options = Json.parseToJsonElement(File(DATA, "favourite_teams.json").readText()).jsonArray
        return ok(buildJsonObject {
            put("status", "success")
            put("data", buildJsonObject {
                put("options", JsonArray(options.map { option ->
                    val id = option.jsonObject["id"]?.jsonPrimitive?.intOrNull
                    JsonObject(option.jsonObject + ("selected" to JsonPrimitive(id in chosen)))
                }))
            })
        })
    }

    private fun setClientPreferences(request: Request, account: Account): Response {
        val client = request.query["clientId"] ?: return fail(400, "client_id_required", "clientId is required")
        // Replaces any earlier list for the client; non-integer entries are dropped and a missing
        // selectedOptionIds saves an empty list.
        account.choices[client] = request.json.jsonObject["selectedOptionIds"]?.jsonArray
            ?.mapNotNull { it.jsonPrimitive.intOrNull }.orEmpty()
        return ok(status("saved"))
    }

    // endregion

    /** An error as the sign-in service writes it: the code under "error", the message on top. */
    private fun fail(status: Int, code: String, message: String) = Response(status, buildJsonObject {
        put("error", buildJsonObject { put("code", code) })
        put("message", message)
    }.toString())

    private companion object {
        const val ACCESS_SECONDS = 3600L
        // 30 × 24 × 3600 = 2592000 seconds, against one hour for access tokens.
        const val REFRESH_SECONDS = 30L * 24 * 3600
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        // Relative to the process's working directory.
        val DATA = File("stubs/server/data/account")
        val Json = kotlinx.serialization.json.Json
    }
}
