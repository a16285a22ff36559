// Stand-in for the prediction game's servers (game API, predictor core, match centre, leagues,
// CDN team colours), mounted at /game/. Questions, races and teams come from
// stubs/server/data/game.json; answers and leagues are kept in memory per user, and summaries,
// round reports and league standings are computed from them. The user is the subject of the
// Bearer JWT, read without checking its signature; league members' names are their accounts' at
// the sign-in stand-in ([profileOf]).
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.util.Base64
import java.util.UUID

class GameBackend(
    dataFile: File = File("stubs/server/data/game.json"),
    private val profileOf: (String) -> Map<String, JsonElement>?
) : Backend {
    override val mount = "/game/"

    private class Question(val id: String, val type: String, val round: Int, val correct: String?, val json: JsonObject)
    private class League(val id: String, val clientId: String, val name: String, val pin: String, val ownerId: String, val members: MutableList<String>)

    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val season = data.obj("season")
    private val seasonId = season.str("id")
    private val competitionId = season.str("competition")
    private val races = data["races"]!!.jsonArray
    private val questions: List<Question> = loadQuestions()

    /** user -> question id -> chosen option id */
    private val answers = mutableMapOf<String, MutableMap<String, String>>()
    private val leagues = mutableListOf<League>()

    @Synchronized
    override fun handle(request: Request): Response? {
        val p = request.path.split('/')
        return when {
            request.method == "GET" && request.path == "cdn/team.json" -> ok(data["teams"]!!)
            request.method == "GET" && request.path == "v1/races" -> ok(envelope(racesJson()))
            request.method == "POST" && request.path == "v1/leagues/create" -> withUser(request) { createLeague(it, request) }
            request.method == "POST" && request.path == "v1/leagues/join" -> withUser(request) { joinLeague(it, request) }
            p.size == 3 && p[0] == "v1" && p[1] == "clients" && request.method == "GET" -> ok(envelope(metadata()))
            p.size >= 4 && p[0] == "v1" && p[1] == "clients" -> clientCall(request, p.drop(3))
            else -> null
        }
    }

    // v1/clients/{clientId}/...
    private fun clientCall(request: Request, p: List<String>): Response? = when {
        request.method == "GET" && p.size == 5 && p[0] == "questions" && p[1] == "season" -> {
            val activeOnly = request.query["active"] == "true"
            ok(envelope(JsonArray(questions.filter { !activeOnly || it.json.bool("active") }.map { it.json })))
        }
        request.method == "POST" && p.size == 3 && p[0] == "questions" && p[2] == "answer" -> withUser(request) { user ->
            val question = questions.find { it.id == p[1] } ?: return@withUser error(404, "no such question")
            val answerId = request.json.jsonObject.str("answerId")
            if (question.json["options"]!!.jsonArray.none { it.jsonObject.str("id") == answerId }) {
                return@withUser error(400, "no such option")
            }
            answers.getOrPut(user) { mutableMapOf() }[question.id] = answerId
            ok(envelope(answerJson(user, question, answerId)))
        }
        request.method == "GET" && p.size == 6 && p[0] == "users" -> withUser(request) { ok(envelope(userJson(it))) }
        request.method == "GET" && p.size == 8 && p[0] == "reports" -> withUser(request) { user ->
            val round = p[7].toInt()
            ok(envelope(buildJsonObject { put(round.toString(), roundReport(user, round)) }))
        }
        request.method == "GET" && p.size == 6 && p[0] == "leagues" && p[1] == "lite" -> withUser(request) { user ->
            ok(envelope(JsonArray(leagues.filter { user in it.members }.map { leagueLite(it) })))
        }
        else -> null
    }

    private fun loadQuestions(): List<Question> {
        val sets = data.obj("optionSets")
        val types = data["questionTypes"]!!.jsonArray.map { it.jsonObject }
        return data["rounds"]!!.jsonArray.flatMap { r ->
            val round = r.jsonObject
            val number = round["round"]!!.jsonPrimitive.int
            val correct = (round["correct"] as? JsonArray)?.map { it.jsonPrimitive.content }
            val race = races.first { it.jsonObject["round"]!!.jsonPrimitive.int == number }.jsonObject
            types.mapIndexed { i, t ->
                val id = "r$number-q$i"
                val json = buildJsonObject {
                    put("id", id)
                    put("type", t.str("type"))
                    put("label", t.str("label"))
                    put("active", round.bool("active"))
                    put("options", JsonArray(sets[t.str("options")]!!.jsonArray.map { option(it.jsonObject) }))
                    put("correctAnswer", correct?.get(i))
                    put("validTo", round.str("validTo"))
                    put("round", number)
                    put("sport", "formula1")
                    put("sourceId", race.str("id"))
                    put("validFrom", round.str("validFrom"))
                    put("subTitle", JsonNull)
                }
                Question(id, t.str("type"), number, correct?.get(i), json)
            }
        }
    }

    /** Every option key the app reads is present, null where the data file has none. */
    private fun option(o: JsonObject) = buildJsonObject {
        for (key in listOf("id", "label", "firstName", "lastName", "uiIndex", "teamId", "teamName", "position")) {
            put(key, o[key] ?: JsonNull)
        }
    }

    private fun racesJson() = JsonArray(races.map { race ->
        JsonObject(race.jsonObject + mapOf(
            "competition" to JsonPrimitive("Formula 1"),
            "competitionId" to JsonPrimitive(competitionId.toInt()),
            "seasonId" to JsonPrimitive(seasonId)
        ))
    })

    private fun metadata() = buildJsonObject {
        put("seasons", buildJsonArray {
            add(buildJsonObject {
                put("id", seasonId)
                put("active", true)
                put("competitions", buildJsonArray {
                    add(buildJsonObject {
                        put("id", competitionId)
                        put("active", true)
                        put("rounds", JsonArray(races.map { race ->
                            val round = race.jsonObject["round"]!!.jsonPrimitive.int
                            buildJsonObject { put("id", round.toString()); put("size", questions.count { it.round == round }) }
                        }))
                        put("months", JsonArray(season["months"]!!.jsonArray.map { m ->
                            buildJsonObject { put("id", m.jsonPrimitive.content); put("size", 0) }
                        }))
                    })
                })
            })
        })
    }

    // ---- answers, summaries and reports ----

    private fun status(question: Question, answerId: String) = when (question.correct) {
        null -> "pending"
        answerId -> "correct"
        else -> "incorrect"
    }

    private fun answerJson(user: String, question: Question, answerId: String) = buildJsonObject {
        put("answerId", answerId)
        put("id", "$user/${question.id}")
        put("fanId", user)
        put("status", status(question, answerId))
        put("questionDetails", buildJsonObject {
            put("questionId", question.id)
            put("sport", "formula1")
            put("competitionId", competitionId)
            put("round", question.round)
        })
    }

    private fun summary(user: String, roundFilter: Int?): JsonObject {
        val given = answers[user].orEmpty().mapNotNull { (qid, aid) -> questions.find { it.id == qid }?.let { it to aid } }
            .filter { roundFilter == null || it.first.round == roundFilter }
        val statuses = given.map { (q, a) -> status(q, a) }
        return buildJsonObject {
            put("correct", statuses.count { it == "correct" })
            put("incorrect", statuses.count { it == "incorrect" })
            put("pending", statuses.count { it == "pending" })
            put("streak", 0)
            put("stars", 0)
            if (roundFilter == null) {
                put("rounds", JsonObject(given.map { it.first.round }.distinct().associate { it.toString() to summary(user, it) }))
            }
        }
    }

    private fun userJson(user: String) = buildJsonObject {
        put("id", user)
        put("summary", summary(user, null))
        put("answers", JsonArray(answers[user].orEmpty().mapNotNull { (qid, aid) ->
            questions.find { it.id == qid }?.let { answerJson(user, it, aid) }
        }))
    }

    private fun correctCount(user: String, round: Int) =
        answers[user].orEmpty().count { (qid, aid) -> questions.find { it.id == qid }?.let { it.round == round && it.correct == aid } == true }

    /** Players who answered in the round, by how many they got right; user is the caller's count. */
    private fun roundReport(user: String, round: Int): JsonObject {
        val players = answers.filter { (_, given) -> given.keys.any { qid -> questions.find { it.id == qid }?.round == round } }.keys
        val counts = players.groupingBy { correctCount(it, round) }.eachCount()
        return buildJsonObject {
            put("total", players.size)
            put("correctAnswers", JsonObject(counts.entries.associate { it.key.toString() to JsonPrimitive(it.value) }))
            put("user", if (user in players) JsonPrimitive(correctCount(user, round)) else JsonNull)
        }
    }

    // ---- leagues ----

    private fun createLeague(user: String, request: Request): Response {
        val name = request.json.jsonObject.str("name").trim()
        if (name.isEmpty()) return error(400, "A league needs a name")
        if (leagues.any { it.name.equals(name, ignoreCase = true) }) {
            return error(409, "A league with the name $name already exists")
        }
        val pin = generateSequence { (1..6).map { PIN_CHARS.random() }.joinToString("") }.first { p -> leagues.none { it.pin == p } }
        val league = League(UUID.randomUUID().toString(), request.query["clientId"].orEmpty(), name, pin, user, mutableListOf(user))
        leagues += league
        return Response(200, leaguesEnvelope(leagueJson(league, user)).toString())
    }

    private fun joinLeague(user: String, request: Request): Response {
        val pin = request.json.jsonObject.str("pin").trim().uppercase()
        val league = leagues.find { it.pin == pin } ?: return error(404, "no league has this PIN")
        if (user !in league.members) league.members += user
        return ok(leaguesEnvelope(leagueJson(league, user)))
    }

    private fun totalCorrect(user: String) = races.sumOf { correctCount(user, it.jsonObject["round"]!!.jsonPrimitive.int) }

    private fun leagueJson(league: League, user: String): JsonObject {
        val ranked = league.members.sortedByDescending { totalCorrect(it) }
        fun entry(member: String) = buildJsonObject {
            put("id", member)
            profile(member)
            put("rank", ranked.indexOf(member) + 1)
            put("userType", if (member == league.ownerId) "owner" else "member")
        }
        return buildJsonObject {
            put("id", league.id)
            put("name", league.name)
            put("pin", league.pin)
            put("ownerId", league.ownerId)
            put("rankings", buildJsonObject {
                put("user", entry(user))
                put("leaderboard", buildJsonObject {
                    put("size", ranked.size)
                    put("users", JsonArray(ranked.map { entry(it) }))
                })
            })
        }
    }

    private fun leagueLite(league: League) = buildJsonObject {
        put("id", league.id)
        put("clientId", league.clientId)
        put("name", league.name)
        put("pin", league.pin)
        put("ownerId", league.ownerId)
        put("userProfiles", JsonArray(league.members.map { member ->
            buildJsonObject { put("id", member); profile(member) }
        }))
        put("standings", JsonObject(races.associate { race ->
            val round = race.jsonObject["round"]!!.jsonPrimitive.int
            round.toString() to JsonArray(league.members.sortedByDescending { correctCount(it, round) }.map {
                buildJsonObject { put("id", it); put("correct", correctCount(it, round)) }
            })
        }))
    }

    // ---- helpers ----

    /** The member's names and picture as their account holds them, null where it has none. */
    private fun JsonObjectBuilder.profile(member: String) {
        val profile = profileOf(member).orEmpty()
        for (key in listOf("firstName", "lastName", "screenName", "profilePicture")) put(key, profile[key] ?: JsonNull)
    }

    private fun withUser(request: Request, block: (String) -> Response): Response {
        val user = request.bearer?.let(::subject) ?: return error(401, "sign-in required")
        return block(user)
    }

    private fun envelope(data: JsonElement) = buildJsonObject { put("status", "success"); put("data", data) }
    private fun leaguesEnvelope(data: JsonElement) = buildJsonObject { put("data", data) }

    private fun JsonObject.obj(key: String) = this[key]!!.jsonObject
    private fun JsonObject.str(key: String) = this[key]!!.jsonPrimitive.content
    private fun JsonObject.bool(key: String) = this[key]!!.jsonPrimitive.content == "true"

    companion object {
        private val PIN_CHARS = ('A'..'Z') + ('0'..'9')

        /** The JWT's "sub" claim, from its base64url JSON payload; the signature is not checked. */
        fun subject(token: String): String? = try {
            val payload = String(Base64.getUrlDecoder().decode(token.split('.')[1].trimEnd('=')))
            Json.parseToJsonElement(payload).jsonObject["sub"]?.jsonPrimitive?.content
        } catch (e: Exception) {
            null
        }
    }
}
