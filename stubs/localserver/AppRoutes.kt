// Stand-in: part of the local replacement server (see LocalServer.kt).
package localserver

import com.sun.net.httpserver.HttpExchange
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The app's own server: config deliver, specimen and question lists (one deliver request shape, told apart by path
 * and placement id) and the answer stream (server-sent events of encrypted chunks composed from the question and the
 * specimen's data), and the two terms documents. Update check and report are ReportRoutes'.
 */
object AppRoutes {
    private val json = Json { ignoreUnknownKeys = true }
    private const val MAX_QUESTION = 500

    fun install(server: LocalServer) {
        server.route("/deliver/config") { req, ex -> deliver(req, ex, "config") }
        server.route("/deliver/specimen") { req, ex -> deliver(req, ex, "specimen") }
        server.route("/deliver/question") { req, ex -> deliver(req, ex, "question") }
        server.route("/monitor") { _, ex -> LocalServer.respond(ex, 200, """{"code":2000,"msg":"ok","data":null}""") }
        server.route("/stream/") { req, ex -> stream(req, ex) }
        server.route("/specimen/picture") { req, ex -> picture(req, ex) }
        for (doc in listOf("privacy_tip.html", "user_tip.html")) {
            server.route("/$doc") { _, ex -> LocalServer.respond(ex, 200, LocalServer.data(doc), "text/html") }
        }
    }

    private fun obj(text: String) = json.parseToJsonElement(text).jsonObject
    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
    private fun envelope(code: Int, msg: String, data: JsonElement = JsonNull) =
        buildJsonObject { put("code", code); put("msg", msg); put("data", data) }.toString()

    private fun base(ex: HttpExchange) = "http://localhost:${ex.localAddress.port}"

    /** A deliver answer: one ad whose ext holds what the placement asked for; an unknown placement gets code 4004. */
    private fun deliver(req: LocalServer.Request, ex: HttpExchange, kind: String) {
        val body = runCatching { obj(req.body) }.getOrNull()
        val sessionId = body?.str("sessionId").orEmpty()
        val adpId = body?.get("adp")?.jsonObject?.str("adpId").orEmpty()
        if (body == null || sessionId.isEmpty() || body.str("guid").isEmpty()) {
            LocalServer.respond(ex, 200, envelope(4000, "sessionId and guid are required"))
            return
        }
        val config = obj(LocalServer.data("app_config.json"))
        val ext: JsonElement? = when (kind) {
            "config" -> config["placements"]?.jsonObject?.get(adpId)?.jsonObject
            "specimen" -> if (adpId == config.str("specimenPlacement"))
                buildJsonObject { put("sid", sessionId); put("sl", json.parseToJsonElement(LocalServer.data("specimens.json").replace("{server}", base(ex)))) } else null
            else -> if (adpId == config.str("questionPlacement")) questionExt() else null
        }
        if (ext == null) {
            LocalServer.respond(ex, 200, envelope(4004, "unknown adp $adpId for $kind"))
            return
        }
        val ad = buildJsonObject {
            put("adId", "$kind-$adpId")
            put("monitorUrlTemplate", "${base(ex)}/monitor?adp=$adpId&sid=$sessionId")
            put("ext", ext)
        }
        LocalServer.respond(ex, 200, envelope(2000, "ok", buildJsonObject { put("adList", JsonArray(listOf(ad))) }))
    }

    /** The question list under "default", with the focus images (their question filled from the list). */
    private fun questionExt(): JsonObject {
        val data = obj(LocalServer.data("questions.json"))
        val questions = data["questions"]!!.jsonArray.map { q ->
            JsonObject(q.jsonObject.filterKeys { it != "answer" })
        }
        return buildJsonObject {
            put("questions", buildJsonObject { put("default", JsonArray(questions)) })
            put("focus", buildJsonObject { put("default", data["focus"]!!) })
        }
    }

    /**
     * The answer stream: text chunks, the title, recommendations and the completed flag with a response id, each an
     * event `data: {"encrypted_data": ...}`, then `data: [DONE]`. An empty question is refused with 400, one longer
     * than [MAX_QUESTION] with a JSON reply of code 4001.
     */
    private fun stream(req: LocalServer.Request, ex: HttpExchange) {
        val body = runCatching { obj(req.body) }.getOrNull()
        val message = body?.str("message").orEmpty().trim()
        if (message.isEmpty()) {
            LocalServer.respond(ex, 400, envelope(4000, "message is required"))
            return
        }
        if (message.length > MAX_QUESTION) {
            LocalServer.respond(ex, 200, envelope(4001, "message longer than $MAX_QUESTION characters"))
            return
        }
        val questions = obj(LocalServer.data("questions.json"))["questions"]!!.jsonArray.map { it.jsonObject }
        val specimens = json.parseToJsonElement(LocalServer.data("specimens.json")).jsonArray.map { it.jsonObject }
        // The question's language is the one whose text it matches; a question not in the list is answered in en-US
        val match = questions.firstNotNullOfOrNull { q ->
            q["disc"]!!.jsonObject.entries.firstOrNull { it.value.jsonPrimitive.content.equals(message, true) }?.let { q to it.key }
        }
        val lang = match?.second ?: "en-US"
        fun JsonObject.text(key: String) = this[key]?.jsonObject?.let { (it[lang] ?: it["en-US"])?.jsonPrimitive?.content }.orEmpty()
        val specimenName = body!!.str("specimen")
        val specimen = specimens.firstOrNull { s -> s["sn"]!!.jsonObject.values.any { it.jsonPrimitive.content == specimenName } }
            ?: specimens.firstOrNull { s -> s["sn"]!!.jsonObject.values.any { message.contains(it.jsonPrimitive.content, true) } }
        val sentences = buildList {
            match?.first?.text("answer")?.let { addAll(it.split(Regex("(?<=[.!?。])\\s*")).filter(String::isNotBlank)) }
            if (specimen != null) add("${specimen.text("sn")}: ${specimen.text("sd")}")
            if (isEmpty()) add("No specimen or question in the guide matches \"$message\". Pick a specimen to ask about it.")
        }
        val recommend = questions.filter { it !== match?.first }.take(2).map { q ->
            buildJsonObject { put("novel_id", JsonNull); put("title", q.text("disc")); put("content", q.text("disc")) }
        }
        val previous = body.str("previous_response_id")
        val responseId = "resp_" + Integer.toHexString((previous + message + specimenName).hashCode())
        val events = buildList {
            add(buildJsonObject { put("title", specimen?.text("sn") ?: message) })
            sentences.forEach { add(buildJsonObject { put("text", "$it ") }) }
            add(buildJsonObject { put("recommend", JsonArray(recommend)) })
            add(buildJsonObject { put("completed", "true"); put("response_id", responseId) })
        }
        ex.responseHeaders.set("Content-Type", "text/event-stream; charset=utf-8")
        ex.sendResponseHeaders(200, 0)
        ex.responseBody.use { out ->
            for (event in events) {
                out.write("data: {\"encrypted_data\":\"${encrypt(event.toString())}\"}\n\n".toByteArray())
                out.flush()
            }
            out.write("data: [DONE]\n\n".toByteArray())
        }
    }

    /** A specimen's picture under the microscope, drawn from its data: cells scattered by its id in its name's hue. */
    private fun picture(req: LocalServer.Request, ex: HttpExchange) {
        val sid = req.query["sid"].orEmpty()
        val specimen = json.parseToJsonElement(LocalServer.data("specimens.json")).jsonArray.map { it.jsonObject }
            .firstOrNull { it.str("sid") == sid }
        if (specimen == null) {
            LocalServer.respond(ex, 404, envelope(4004, "unknown specimen $sid"))
            return
        }
        val hue = (specimen["sn"].toString().hashCode() and 0xff) / 255f
        val image = java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.getHSBColor(hue, 0.15f, 0.95f)
        g.fillRect(0, 0, 256, 256)
        val random = java.util.Random(sid.toLong())
        repeat(40) {
            val r = 8 + random.nextInt(24)
            g.color = java.awt.Color.getHSBColor(hue, 0.6f, 0.4f + random.nextFloat() * 0.5f)
            g.fillOval(random.nextInt(256) - r, random.nextInt(256) - r, 2 * r, 2 * r)
        }
        g.dispose()
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        ex.responseHeaders.set("Content-Type", "image/png")
        ex.sendResponseHeaders(200, png.size.toLong())
        ex.responseBody.write(png)
    }

    /** As crypto.Lazies.decrypt reads it: Base64 of AES-128/CBC/PKCS5Padding under its key and IV. */
    private fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(crypto.Lazies.KEY.toByteArray(), "AES"), IvParameterSpec(crypto.Lazies.IV.toByteArray()))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }
}
