// Stand-in: part of the local replacement server (see LocalServer.kt).
package localserver

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The ad SDK's server: init, getAds, dspAd, the monitor events and the SDK's report, and the backend image ads
 * (MobileAd). It answers from data/sdk.json: the apps it knows (their token, the networks they run, their reward
 * policies), the ads of each adp, the DSP's ads, the backend ads (their images are data files too).
 */
object SdkRoutes {
    private val config by lazy { JSONObject(LocalServer.data("sdk.json")) }

    /** Ads asked for per uid and adp, for the adps with a "limit". */
    private val served = ConcurrentHashMap<String, Int>()

    fun install(server: LocalServer) {
        server.route("/byadunion/init") { req, ex -> init(req, ex) }
        server.route("/byadunion/getAds") { req, ex -> getAds(req, ex) }
        server.route("/byadunion/dspAd") { req, ex -> dspAd(req, ex) }
        server.route("/byadunion/monitor") { _, ex -> LocalServer.respond(ex, 200, ok(JSONObject())) }
        server.route("/crius/yadsdk") { req, ex -> report(req, ex) }
        server.route("/pegasus/ads") { req, ex -> backendAds(req, ex) }
        server.route("/pegasus/material/") { req, ex -> material(req, ex) }
    }

    private fun app(appId: String?): JSONObject? {
        val apps = config.getJSONArray("apps")
        return (0 until apps.length()).map { apps.getJSONObject(it) }.firstOrNull { it.getString("appId") == appId }
    }

    private fun ok(data: Any) = JSONObject().put("code", 0).put("msg", "ok").put("data", data).toString()
    private fun fail(code: Int, msg: String) = JSONObject().put("code", code).put("msg", msg).toString()

    private fun init(req: LocalServer.Request, ex: HttpExchange) {
        val body = JSONObject(req.body)
        val app = app(body.optString("appId")) ?: return LocalServer.respond(ex, 200, fail(1001, "unknown appId"))
        val data = JSONObject()
            .put("allianceList", app.getJSONArray("alliances"))
            .put("cid", app.optString("cid"))
            .put("policyList", app.optJSONObject("policies") ?: JSONObject())
        LocalServer.respond(ex, 200, ok(data))
    }

    /** The body is the request's JSON, AES-encrypted with the first 16 characters of the app's token. */
    private fun getAds(req: LocalServer.Request, ex: HttpExchange) {
        val app = app(req.headers.entries.firstOrNull { it.key.equals("appId", true) }?.value)
            ?: return LocalServer.respond(ex, 200, fail(1001, "unknown appId"))
        val body = runCatching { JSONObject(decrypt(req.body, app.getString("token"))) }.getOrNull()
            ?: return LocalServer.respond(ex, 200, fail(1002, "undecryptable request"))
        val adpId = body.getJSONObject("adp").getString("adpId")
        val adp = config.getJSONObject("adps").optJSONObject(adpId) ?: JSONObject()
        if (adp.has("limit")) {
            val count = served.merge(body.optString("vid") + "/" + adpId, 1, Int::plus)!!
            if (count > adp.getInt("limit")) return LocalServer.respond(ex, 200, fail(2006, "adp $adpId frequency full"))
        }
        val base = "http://" + req.headers.entries.first { it.key.equals("Host", true) }.value
        val alliances = app.getJSONArray("alliances").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        val ads = JSONArray()
        val entries = adp.optJSONArray("ads") ?: JSONArray()
        for (i in 0 until entries.length()) {
            val entry = entries.getJSONObject(i)
            val ad = JSONObject()
                .put("adId", entry.getString("adId"))
                .put("predictPrice", entry.optInt("predictPrice"))
                .put("reqIntervalTime", entry.optLong("reqIntervalTime", 2000))
                .put("monitorUrlTemplate", "$base/byadunion/monitor?event=__event__&aid=__aid__&pro=__pro__" +
                    "&requestid=__requestid__&rescode=__rescode__&uid=__uid__&adp=$adpId")
            if (entry.has("promotion")) {
                // a network's ad: only for the networks this app runs
                val alliance = alliances.firstOrNull { it.getString("promotion") == entry.getString("promotion") } ?: continue
                ad.put("type", "alliance")
                    .put("alliance", JSONObject().put("promotion", alliance.getString("promotion"))
                        .put("tAppId", alliance.getString("tAppId")).put("tAdpId", entry.getString("tAdpId"))
                        .put("allianceType", entry.optString("allianceType", "general")))
                    .put("ext", JSONObject().put("ad_type_thirdpart", entry.getString("thirdType")))
            } else {
                ad.put("type", "selfDsp").put("ext", JSONObject())
            }
            ads.put(ad)
        }
        val data = JSONObject().put("adList", ads).put("feedAdNum", adp.optInt("feedAdNum", 1)).put("bgFlag", adp.optInt("bgFlag"))
        LocalServer.respond(ex, 200, ok(data))
    }

    /** The DSP's ads asked for by adId (each answer a list), from the "dsp" entries. */
    private fun dspAd(req: LocalServer.Request, ex: HttpExchange) {
        val adId = runCatching { JSONObject(req.body).optString("adId") }.getOrNull() ?: req.query["adId"]
        val dsp = config.getJSONArray("dsp")
        val list = JSONArray()
        for (i in 0 until dsp.length()) if (dsp.getJSONObject(i).optString("adId") == adId) list.put(dsp.getJSONObject(i))
        // the ads' files are this server's data files: "{base}" in their addresses is this server
        val base = "http://" + req.headers.entries.first { it.key.equals("Host", true) }.value
        LocalServer.respond(ex, 200, ok(list).replace("{base}", base))
    }

    /** Reports are taken when they name the SDK's version and an event code. */
    private fun report(req: LocalServer.Request, ex: HttpExchange) {
        if (req.query["a1"].isNullOrEmpty() || req.query["r50"].isNullOrEmpty()) LocalServer.respond(ex, 200, fail(1003, "bad report"))
        else LocalServer.respond(ex, 200, ok(JSONObject()))
    }

    /** The backend image ads, each with its image's address and MD5 checksum. */
    private fun backendAds(req: LocalServer.Request, ex: HttpExchange) {
        val base = "http://" + req.headers.entries.first { it.key.equals("Host", true) }.value
        val backend = config.getJSONArray("backend")
        val list = JSONArray()
        for (i in 0 until backend.length()) {
            val ad = backend.getJSONObject(i)
            val bytes = LocalServer::class.java.getResourceAsStream("/localserver/data/" + ad.getString("material"))!!.readBytes()
            list.put(JSONObject().put("type", ad.getString("type"))
                .put("material-url", base + "/pegasus/material/" + ad.getString("material"))
                .put("checksum", MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) })
                .put("link", base + ad.getString("link")))
        }
        LocalServer.respond(ex, 200, ok(list))
    }

    private fun material(req: LocalServer.Request, ex: HttpExchange) {
        val name = req.path.substringAfterLast('/')
        val bytes = LocalServer::class.java.getResourceAsStream("/localserver/data/$name")?.readBytes()
            ?: return LocalServer.respond(ex, 404, fail(404, "no material $name"))
        ex.responseHeaders.set("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun decrypt(text: String, token: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(token.substring(0, 16).toByteArray(), "AES"))
        return String(cipher.doFinal(Base64.getDecoder().decode(text)), Charsets.UTF_8)
    }
}
