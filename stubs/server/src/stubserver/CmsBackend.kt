// Stand-in for the content management system the app reads (articles with their blocks, campaign
// content, feeds, categories, forms and polls). Mounted at /cms/, plus the root paths the poll and
// form services address directly (/v2/polls, /v1/polls, /provider/). Its content comes from
// stubs/server/data/cms.json; votes are counted here and the results computed from them.
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.net.URLDecoder

/**
 * Answers content, poll and form paths by splitting the path into URL-decoded segments in route
 * and matching them in a fixed order; the /cms/ mount and each entry of rootMounts feed the same
 * route. Content is parsed once from cms.json on first use, and every reply passes through shape,
 * which writes each object with the full key list of its wire type and recurses into nested types.
 * Votes cast through vote are held in memory next to the file's counts and merged in by poll.
 * route is synchronized, which serialises every request and so every access to those maps.
 */
object CmsBackend : Backend {
    override val mount = "/cms/"

    /** The root paths of the poll and form services, served from the same content. */
    val rootMounts: List<Backend> = listOf("/v2/polls", "/v1/polls/", "/provider/").map { root ->
        object : Backend {
            override val mount = root
            // The root is put back in front so the segments match the same routes as under /cms/:
            // under /v1/polls/ a path p1/answer is routed as v1/polls/p1/answer.
            override fun handle(request: Request) = route(request, (root + request.path).trimStart('/'))
        }
    }

    private val data: JsonObject by lazy {
        // Looks relative to the working directory, then to its parent; if neither file exists
        // first throws, failing the request that first touched data.
        val file = listOf("stubs/server/data/cms.json", "../stubs/server/data/cms.json").map(::File).first { it.exists() }
        Json.parseToJsonElement(file.readText()).jsonObject
    }
    /**
     * A missing list gives an empty one; entries must be objects.
     */
    private fun list(name: String) = data[name]?.jsonArray.orEmpty().map { it.jsonObject }
    private val articles get() = list("articles")
    private fun article(id: String) = articles.firstOrNull { it.str("id") == id }

    /** pollId -> optionId -> votes cast here; pollId -> voter (bearer token) -> optionId. */
    private val votes = mutableMapOf<String, MutableMap<String, Int>>()
    private val voters = mutableMapOf<String, MutableMap<String, String>>()

    override fun handle(request: Request): Response? = route(request, request.path)

    /**
     * Synchronized so vote's check of voters and its update of votes act as one step and poll
     * never reads the maps mid-update; both plain maps are reached only through here.
     */
    @Synchronized
    private fun route(request: Request, path: String): Response? {
        // Segments are decoded after the split, so an encoded slash stays in its segment:
        // v2/articles/slug/a%2Fb looks up slug a/b.
        val parts = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val q = request.query
        return when {
            // Voting is the only POST route and is tested before the GET-only rule below.
            request.method == "POST" && parts.size == 4 && parts[0] == "v1" && parts[1] == "polls" && parts[3] == "answer" ->
                vote(parts[2], request)
            request.method != "GET" -> null
            parts == listOf("v2", "articles") -> envelope(articlesPage(request))
            // Tested before the article-by-id route, so an article whose id is grouped cannot be
            // fetched by id.
            parts.size == 3 && parts[0] == "v2" && parts[1] == "articles" && parts[2] == "grouped" -> envelope(grouped(q))
            parts.size == 3 && parts[0] == "v2" && parts[1] == "articles" ->
                article(parts[2])?.let { envelope(single(it)) } ?: error(404, "no article ${parts[2]}")
            parts.size == 4 && parts[0] == "v2" && parts[1] == "articles" && parts[2] == "slug" ->
                articles.firstOrNull { it.str("slug") == parts[3] }?.let { envelope(single(it)) } ?: error(404, "no article ${parts[3]}")
            parts == listOf("v2", "categories") -> envelope(JsonArray(categories().map { shape(it, "category") }))
            parts.size == 3 && parts[0] == "v2" && parts[1] == "categories" ->
                categories().firstOrNull { it.str("id") == parts[2] }?.let { envelope(shape(it, "category")) } ?: error(404, "no category ${parts[2]}")
            parts.size == 4 && parts[0] == "v1" && parts[1] == "feeds" && parts[3] == "execute" -> feed(parts[2], q)
            // The second segment is not checked, so every client id gets the same campaigns; the
            // five-part form below picks one by its metadata id.
            parts.size == 4 && parts[0] == "v1" && parts[2] == "campaigns" && parts[3] == "content" -> envelope(campaigns(q))
            parts.size == 5 && parts[0] == "v1" && parts[2] == "campaigns" && parts[3] == "content" ->
                list("campaigns").firstOrNull { it["campaign"]?.jsonObject?.str("id") == parts[4] }
                    ?.let { envelope(shape(it, "campaign")) } ?: error(404, "no campaign ${parts[4]}")
            // The bearer token identifies the caller, whose own vote poll marks as selected.
            parts == listOf("v2", "polls") -> envelope(JsonArray(list("polls").map { poll(it, request.bearer) }))
            parts.size == 3 && parts[0] == "v2" && parts[1] == "polls" ->
                list("polls").firstOrNull { it.str("id") == parts[2] }?.let { envelope(poll(it, request.bearer)) } ?: error(404, "no poll ${parts[2]}")
            // Only segments 0, 2, 4 and 5 are checked; the others may be anything.
            parts.size == 6 && parts[0] == "provider" && parts[2] == "v1" && parts[4] == "forms" ->
                list("forms").firstOrNull { it.str("id") == parts[5] }?.let { envelope(shape(it, "form")) } ?: error(404, "no form ${parts[5]}")
            else -> null
        }
    }

    private fun envelope(data: JsonElement) = ok(JsonObject(mapOf("data" to data, "status" to JsonPrimitive("success"))))

    private fun single(article: JsonObject) = JsonObject(mapOf("article" to shape(article, "article"), "categories" to JsonNull))

    /** All query values of [name], repeated parameters and comma lists alike. */
    private fun values(request: Request, name: String): List<String> =
        request.exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.startsWith("$name=") }
            .flatMap { URLDecoder.decode(it.substringAfter('='), "UTF-8").split(',') }.filter { it.isNotEmpty() }

    /**
     * Every filter given must hold: tags needs one shared tag, notTags none, articleId one of the
     * ids, categoryId a category with that id; an article without language passes any language.
     * Results are ordered by publishDate as text, newest first unless sort ends in asc (undated
     * articles then come last), and only then paged.
     */
    private fun articlesPage(request: Request): JsonObject {
        val q = request.query
        val tags = values(request, "tags")
        val notTags = values(request, "notTags")
        val ids = values(request, "articleId")
        // Each value reads source:id; without a colon substringBefore and substringAfter both
        // return the whole value. linkedIdsOperator AND needs every pair on the article, otherwise
        // one suffices.
        val linked = values(request, "linkedIds").map { it.substringBefore(':') to it.substringAfter(':') }
        val all = q["linkedIdsOperator"] == "AND"
        var found = articles.filter { a ->
            val aTags = a.strings("tags")
            val aLinked = a["linkedIds"]?.jsonArray.orEmpty().map { it.jsonObject.str("sourceSystem").orEmpty() to it.jsonObject.str("sourceSystemId").orEmpty() }
            (tags.isEmpty() || tags.any { it in aTags }) &&
                notTags.none { it in aTags } &&
                (ids.isEmpty() || a.str("id") in ids) &&
                (q["categoryId"] == null || a["categories"]?.jsonArray.orEmpty().any { it.jsonObject.str("id") == q["categoryId"] }) &&
                (q["language"] == null || a.str("language") == null || a.str("language") == q["language"]) &&
                (q["linkedId.sourceSystemId"] == null || aLinked.any { it.second == q["linkedId.sourceSystemId"] && (q["linkedId.sourceSystem"] == null || it.first == q["linkedId.sourceSystem"]) }) &&
                (linked.isEmpty() || if (all) linked.all { it in aLinked } else linked.any { it in aLinked })
        }.sortedBy { it.str("publishDate").orEmpty() }
        if (q["sort"]?.endsWith("asc") != true) found = found.reversed()
        found = page(found, q)
        return JsonObject(mapOf("articles" to JsonArray(found.map { shape(it, "article") }), "categories" to JsonNull))
    }

    /**
     * Without a numeric size everything is returned; page counts from 0, so size=10 and page=2
     * give items 20 to 29.
     */
    private fun <T> page(items: List<T>, q: Map<String, String>): List<T> {
        val size = q["size"]?.toIntOrNull() ?: return items
        val page = q["page"]?.toIntOrNull() ?: 0
        return items.drop(page * size).take(size)
    }

    /**
     * The first groupSize articles of the category, in file order, under the category id as key
     * (the empty key when none was asked).
     */
    private fun grouped(q: Map<String, String>): JsonObject {
        val category = q["categoryId"]
        val inCategory = articles.filter { a -> a["categories"]?.jsonArray.orEmpty().any { it.jsonObject.str("id") == category } }
        val size = q["groupSize"]?.toIntOrNull() ?: inCategory.size
        return JsonObject(mapOf(
            "articlesGrouped" to JsonObject(mapOf(category.orEmpty() to JsonArray(inCategory.take(size).map { shape(it, "article") }))),
            "categories" to JsonNull
        ))
    }

    /**
     * Drawn from the categories attached to articles; distinctBy keeps the first object seen for
     * each id.
     */
    private fun categories() = articles.flatMap { it["categories"]?.jsonArray.orEmpty().map { c -> c.jsonObject } }.distinctBy { it.str("id") }

    private fun feed(feedId: String, q: Map<String, String>): Response {
        // A feed is a list of article ids; ids with no article are skipped and the listed order is
        // kept, not sorted by date, before paging.
        val ids = data["feeds"]?.jsonObject?.get(feedId)?.jsonArray?.map { it.jsonPrimitive.content } ?: return error(404, "no feed $feedId")
        val found = page(ids.mapNotNull(::article), q)
        return envelope(JsonObject(mapOf("articles" to JsonArray(found.map { shape(it, "article") }), "categories" to JsonNull)))
    }

    private fun campaigns(q: Map<String, String>): JsonArray {
        // Comma lists from request.query, one value per name. A campaign passes tags when a
        // requested tag is in its own tags or its metadata's, and categories when an id is in its
        // categoryIds.
        fun csv(name: String) = q[name]?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
        val tags = csv("tags")
        val categories = csv("categories")
        return JsonArray(list("campaigns").filter { c ->
            val meta = c["campaign"]?.jsonObject
            (tags.isEmpty() || tags.any { it in c.strings("tags") || it in meta?.strings("tags").orEmpty() }) &&
                (categories.isEmpty() || categories.any { it in c.strings("categoryIds") })
        }.map { shape(it, "campaign") })
    }

    /** The poll with the votes cast here added, and the caller's own choice marked selected. */
    private fun poll(poll: JsonObject, voter: String?): JsonElement {
        val id = poll.str("id").orEmpty()
        val cast = votes[id].orEmpty()
        val chosen = voter?.let { voters[id]?.get(it) }
        val options = poll["options"]?.jsonArray.orEmpty().map { o ->
            val option = o.jsonObject
            // The file's count plus the votes cast here: 3 in the file and 2 cast gives 5.
            val count = (option["votes"]?.jsonPrimitive?.intOrNull ?: 0) + (cast[option.str("id")] ?: 0)
            JsonObject(option + mapOf("votes" to JsonPrimitive(count), "selected" to JsonPrimitive(option.str("id") == chosen)))
        }
        // The poll's total is the sum over its options, replacing any value in the file.
        val total = options.sumOf { it["votes"]!!.jsonPrimitive.intOrNull ?: 0 }
        return shape(JsonObject(poll + mapOf("options" to JsonArray(options), "votes" to JsonPrimitive(total))), "poll")
    }

    /**
     * Checks in order: poll exists (404), bearer token present (401), answerId given (400),
     * answerId names an option (400), this token has not voted here (409). The vote is stored per
     * token, so only that token sees the option selected.
     */
    private fun vote(pollId: String, request: Request): Response {
        val poll = list("polls").firstOrNull { it.str("id") == pollId } ?: return error(404, "no poll $pollId")
        val voter = request.bearer ?: return error(401, "no token")
        val answer = request.json.jsonObject.str("answerId") ?: return error(400, "no answerId")
        if (poll["options"]?.jsonArray.orEmpty().none { it.jsonObject.str("id") == answer }) return error(400, "no option $answer")
        val pollVoters = voters.getOrPut(pollId) { mutableMapOf() }
        if (voter in pollVoters) return error(409, "already voted")
        pollVoters[voter] = answer
        // merge puts 1 for an option's first vote and adds 1 after that.
        votes.getOrPut(pollId) { mutableMapOf() }.merge(answer, 1, Int::plus)
        return Response(200, "")
    }

    // The wire shapes: every key the app's models read is sent, null when the content has none.
    private val shapes = mapOf(
        "article" to "id version language clientId publishDate tags url previewUrl blocked categories displayCategory source linkedIds heroMedia content readTimeMinutes slug sponsors author pinned auth",
        "block" to "id title text contentType content author image link deepLink children imageThumbnail videoThumbnail countries isWhiteList sourceSystem sourceSystemId isHtml metadata summary appearance articleIds categoryIds linkedIds tags pollId formId openInNewTab sponsor",
        "hero" to "title content summary",
        "category" to "id text clientId i18n children tags",
        "source" to "text sourceSystem sourceSystemId overwriteEnabled",
        "sponsor" to "text imageUrl linkUrl",
        "author" to "name title imageUrl socialHandles",
        "handle" to "provider handle link",
        "metadata" to "msDuration isFree",
        "translation" to "lang text",
        "poll" to "showNumberOfVotes label options sourceId videoId videoType uiConfig heroMedia votes publishDate bannerImageURL validFrom validTo linkedIds publishResultDate shareable id type sponsor sponsorImageURL",
        "option" to "label teamName uiIndex imageURL postVoteMessage votes id selected videoType videoId",
        "message" to "link linkText message content",
        "uiConfig" to "layout optionImageOrientation theme",
        "form" to "id title description publishFrom publishTo theme linkedIds heroMedia",
        "formTheme" to "titleFont titleFontColor captionFont captionFontColor backgroundColor backgroundBorderColor backgroundRadius buttonFont buttonFontColor buttonRadius buttonBorderColor buttonBackgroundColor",
        "campaign" to "contentType content image videoThumbnail title text author pollId formId tags categoryIds articleIds linkedIds feedUrl isHtml campaign link deepLink sourceSystem sourceSystemId children appearance sponsor rulesetId rulesetName",
        "campaignMeta" to "id validTo publishDate tags categories description linkedIds",
    ).mapValues { it.value.split(' ') }

    /**
     * For each type, which keys hold nested objects and the type to shape them as; shape follows
     * this recursively, so blocks inside blocks are shaped at any depth.
     */
    private val children = mapOf(
        "article" to mapOf("categories" to "category", "displayCategory" to "category", "source" to "source", "linkedIds" to "source", "heroMedia" to "hero", "content" to "block", "sponsors" to "sponsor", "author" to "author"),
        "hero" to mapOf("content" to "block"),
        "block" to mapOf("children" to "block", "metadata" to "metadata", "linkedIds" to "source", "sponsor" to "sponsor"),
        "author" to mapOf("socialHandles" to "handle"),
        "category" to mapOf("i18n" to "translation", "children" to "category"),
        "poll" to mapOf("options" to "option", "uiConfig" to "uiConfig", "heroMedia" to "hero", "linkedIds" to "source", "sponsor" to "sponsor"),
        "option" to mapOf("postVoteMessage" to "message"),
        "message" to mapOf("content" to "block"),
        "form" to mapOf("theme" to "formTheme", "linkedIds" to "source", "heroMedia" to "hero"),
        "campaign" to mapOf("linkedIds" to "source", "campaign" to "campaignMeta", "children" to "block", "sponsor" to "sponsor"),
        "campaignMeta" to mapOf("categories" to "category", "linkedIds" to "source"),
    )

    /**
     * Used only when the key is absent from the content: an option without votes is sent with 0.
     */
    private val defaults = mapOf(
        "article" to mapOf("blocked" to JsonPrimitive(false), "pinned" to JsonPrimitive(false)),
        "poll" to mapOf("showNumberOfVotes" to JsonPrimitive(true), "shareable" to JsonPrimitive(true), "votes" to JsonPrimitive(0)),
        "option" to mapOf("votes" to JsonPrimitive(0), "selected" to JsonPrimitive(false)),
        "campaignMeta" to mapOf("categories" to JsonArray(emptyList()), "linkedIds" to JsonArray(emptyList())),
    )

    /**
     * JsonNull or absent values give JsonNull, arrays are shaped item by item with the same type,
     * primitives pass through. An object gets every key of its type in list order, from the
     * content, else defaults, else null, nested keys shaped per children; keys the list does not
     * name follow unchanged. An article holding only id a1 comes out with blocked and pinned false
     * and all other article keys null.
     */
    private fun shape(element: JsonElement?, type: String): JsonElement = when (element) {
        null, JsonNull -> JsonNull
        is JsonArray -> JsonArray(element.map { shape(it, type) })
        is JsonObject -> JsonObject(shapes.getValue(type).associateWith { key ->
            val child = children[type]?.get(key)
            // An explicit null in the content stays null: element[key] is then JsonNull, not
            // missing, so no default applies.
            val value = element[key] ?: defaults[type]?.get(key) ?: JsonNull
            if (child != null) shape(value, child) else value
        } + element.filterKeys { it !in shapes.getValue(type) })
        else -> element
    }

    /**
     * A missing key, JsonNull, an object or an array gives null; strings gives an empty list when
     * the key holds no array.
     */
    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.strings(key: String): List<String> = (this[key] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
}
