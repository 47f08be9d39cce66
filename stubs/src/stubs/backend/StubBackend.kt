package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

/**
 * Stands in for the app's backend (MooyuApiServices): serves every endpoint on 127.0.0.1 from the seed
 * data in stubs/backend/seed.json (system property "mooyu.seed" for another file), and placeholder
 * images under /img/. Answers use the ApiResponse envelope: code 200, or 500 with a message.
 */
class StubBackend(port: Int) {
    private class Drama(
        val id: String, val dramaName: String, val dramaDescribe: String, val classifyName: String,
        val totalEpisodes: Int, val freeEpisodes: Int, var collectTotal: Int, var transmitTotal: Int
    )

    private class Rec(val id: String, val memberId: String, val dramaId: String, val dramaSeries: Int)

    private class Seed(
        val app: JsonObject, val member: JsonObject, val classifies: List<JsonObject>, val dramas: List<Drama>,
        val functions: List<JsonObject>, val protocols: List<JsonObject>, val packages: List<JsonObject>,
        val equities: List<JsonObject>, val history: MutableList<Rec>, val collects: MutableList<Rec>
    )

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int = server.address.port
    private val base = "http://127.0.0.1:${this.port}/"
    private lateinit var seed: Seed
    private val bought = HashSet<String>()
    private var nextId = 100

    init {
        reset()
        server.createContext("/") { handle(it) }
        server.start()
    }

    /** Drops every change made through the API and reloads the seed file. */
    @Synchronized
    fun reset() {
        seed = gson.fromJson(File(System.getProperty("mooyu.seed", "stubs/backend/seed.json")).readText(), Seed::class.java)
        bought.clear()
    }

    fun stop() = server.stop(0)

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (path.startsWith("/img/")) return send(ex, 200, "image/png", png(path))
        val q = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = ex.requestBody.reader().readText()
        val b = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        val answer = route(ex.requestMethod + " " + path.removePrefix("/api/")) { q[it] ?: b.get(it)?.asString ?: "" }
        if (answer == null) send(ex, 404, "text/plain", "no such endpoint".toByteArray())
        else send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).toByteArray())
    }

    private fun route(key: String, p: (String) -> String): Map<String, Any?>? {
        val m = p("memberId")
        val all = seed.dramas
        val d = drama(p("dramaId").ifEmpty { p("id") })
        val noDrama = fail("剧集不存在")
        val inClass = all.filter { p("classifyName").isEmpty() || it.classifyName == p("classifyName") }
        return when (key) {
            "GET appApi/allocateAppProgram" -> if (p("sysOrgCode") != seed.app["sysOrgCode"].asString) fail("应用不存在")
                else ok(seed.app.deepCopy().apply { listOf("avatarLogo", "brandLogo", "themeLogo", "operateLogo").forEach { addProperty(it, img(it)) } })
            "GET wxApi/vipEequityList" -> ok(seed.equities)
            "GET wxApi/allocatProtocolList" -> ok(seed.protocols)
            "GET wxApi/filmDlassifyList" -> ok(seed.classifies)
            "GET appApi/vipPackageList" -> ok(seed.packages)
            "GET appApi/allocateFunctionList" -> ok(seed.functions)
            "GET appApi/hotDramaList" -> ok(inClass.sortedByDescending { it.transmitTotal }.take(6).map { show(it, m) })
            "GET appApi/winnowList" -> ok(inClass.sortedByDescending { it.collectTotal }.take(6).map { show(it, m) })
            "GET appApi/searchRecommendedList" -> ok(all.sortedByDescending { it.collectTotal + it.transmitTotal }.take(5).map { show(it, m) })
            "GET appApi/handpickList" -> ok(page(all.map { show(it, m) }, p))
            "GET appApi/filmViewHistoryList" -> ok(page(seed.history.filter { it.memberId == m }.mapNotNull(::rec), p))
            "GET appApi/filmLikeCollectList" -> ok(page(seed.collects.filter { it.memberId == m }.mapNotNull(::rec), p))
            "GET appApi/filmDramaList" -> ok(page(all.filter {
                (p("dramaClassify").isEmpty() || it.classifyName == p("dramaClassify")) && it.dramaName.contains(p("dramaName"))
            }.map { show(it, m) }, p))
            "GET appApi/filmDramaById" -> ok(show(d ?: return noDrama, m))
            "GET appApi/filmDramaMember" -> if (p("id") != seed.member["memberId"].asString) fail("会员不存在")
                else ok(seed.member.deepCopy().apply { addProperty("backgRound", img("member")) })
            "GET appApi/preloadDramaSeriesList" -> {
                val dr = d ?: return noDrama
                val s = (p("seriesSeries").toIntOrNull() ?: 1).coerceIn(1, dr.totalEpisodes)
                // Opening an episode is what the member's view history records.
                seed.history.removeAll { it.memberId == m && it.dramaId == dr.id }
                seed.history.add(0, Rec("h${nextId++}", m, dr.id, s))
                ok(((s - 2).coerceAtLeast(1)..(s + 2).coerceAtMost(dr.totalEpisodes)).map { episode(dr, it, m) })
            }
            "GET appApi/filmDramaSeriesList" -> (d ?: return noDrama).let { dr -> ok(page((1..dr.totalEpisodes).map { episode(dr, it, m) }, p)) }
            "DELETE appApi/deleteViewHistory" -> {
                val gone = seed.history.filter { it.memberId == m }
                seed.history.removeAll(gone)
                ok(mapOf("total" to gone.size))
            }
            "DELETE appApi/deleteLikeCollect" -> {
                val ids = p("ids").split(",")
                val gone = seed.collects.filter { it.id in ids }
                if (gone.isEmpty()) return fail("记录不存在")
                seed.collects.removeAll(gone)
                gone.forEach { drama(it.dramaId)?.let { dr -> dr.collectTotal-- } }
                ok(mapOf("total" to gone.size))
            }
            // calculateType 1 adds, 2 removes; secondType 3 is collect, 4 is share.
            "POST appApi/filmDramaSeriesSecond" -> {
                val dr = d ?: return noDrama
                val add = p("calculateType") == "1"
                when (p("secondType")) {
                    "3" -> if (add != collected(m, dr)) {
                        if (add) seed.collects.add(0, Rec("c${nextId++}", m, dr.id, p("dramaSeries").toIntOrNull() ?: 1))
                        else seed.collects.removeAll { it.memberId == m && it.dramaId == dr.id }
                        dr.collectTotal += if (add) 1 else -1
                    }
                    "4" -> dr.transmitTotal = (dr.transmitTotal + if (add) 1 else -1).coerceAtLeast(0)
                }
                ok(mapOf("izCollect" to collected(m, dr), "collectTotal" to "${dr.collectTotal}", "transmitTotal" to "${dr.transmitTotal}"))
            }
            "POST appApi/rechargeVip" -> {
                val pkg = seed.packages.find { it["id"].asString == p("rechargeId") } ?: return fail("套餐不存在")
                ok("app_id=stub&out_trade_no=VIP${nextId++}&member_id=$m&subject=${pkg["dramaName"].asString}&total_amount=${pkg["price"].asString}")
            }
            "POST appApi/buyDramaSeries" -> {
                val dr = d ?: return noDrama
                val n = p("seriesSeries").toIntOrNull()?.takeIf { it in 1..dr.totalEpisodes } ?: return noDrama
                bought += "$m/${dr.id}/$n"
                ok(episode(dr, n, m))
            }
            else -> null
        }
    }

    private fun ok(data: Any?) = mapOf("code" to 200, "msg" to "操作成功", "data" to data)
    private fun fail(msg: String) = mapOf("code" to 500, "msg" to msg, "data" to null)
    private fun drama(id: String) = seed.dramas.find { it.id == id }
    private fun collected(m: String, d: Drama) = seed.collects.any { it.memberId == m && it.dramaId == d.id }
    private fun img(name: String) = "${base}img/$name.png"
    private fun video(d: Drama, n: Int) = "${base}video/${d.id}/$n.mp4"

    private fun show(d: Drama, m: String) = mapOf(
        "id" to d.id, "dramaId" to d.id, "dramaName" to d.dramaName, "dramaDescribe" to d.dramaDescribe,
        "classifyName" to d.classifyName, "cover" to img(d.id), "dramaPoster" to img(d.id), "videoUrl" to video(d, 1),
        "totalEpisodes" to "${d.totalEpisodes}", "izCollect" to collected(m, d), "collectTotal" to "${d.collectTotal}",
        "transmitTotal" to "${d.transmitTotal}", "transMitCount" to "${d.transmitTotal}"
    )

    private fun episode(d: Drama, n: Int, m: String) = show(d, m) + mapOf(
        "id" to "${d.id}-$n", "filmDramaId" to d.id, "dramaSeries" to "$n", "videoUrl" to video(d, n),
        "unlockStatus" to if (n <= d.freeEpisodes || "$m/${d.id}/$n" in bought) 1 else 2
    )

    private fun rec(r: Rec) = drama(r.dramaId)?.let { show(it, r.memberId) + mapOf("id" to r.id, "dramaSeries" to "${r.dramaSeries}") }

    private fun page(list: List<Any>, p: (String) -> String): Map<String, Any> {
        val no = (p("pageNo").toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = (p("pageSize").toIntOrNull() ?: 10).coerceAtLeast(1)
        return mapOf("records" to list.drop((no - 1) * size).take(size), "total" to list.size,
            "pages" to (list.size + size - 1) / size, "current" to no, "size" to size)
    }

    // A solid-colour PNG, its colour taken from the path.
    private fun png(path: String): ByteArray {
        val image = BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB)
        val rgb = path.hashCode() and 0x7f7f7f or 0x404040
        for (x in 0 until 60) for (y in 0 until 80) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

/** Starts the stub backend on the port given (8080 by default) until the process is stopped. */
fun main(args: Array<String>) {
    println("Stub backend on http://127.0.0.1:${StubBackend(args.firstOrNull()?.toInt() ?: 8080).port}/")
}
