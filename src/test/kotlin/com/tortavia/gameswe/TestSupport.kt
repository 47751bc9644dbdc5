package com.tortavia.gameswe

import android.app.Activity
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.tortavia.gameswe.utils.Constant
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/** Serves one response body on 127.0.0.1 and points Constant.jsonLink at it. */
class ConfigServer(body: String, code: Int = 200) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    init {
        Constant.jsonLink = "http://127.0.0.1:${server.address.port}/app_data.json"
    }

    override fun close() = server.stop(0)
}

/** The app keeps state in static fields; a new process starts without it. */
fun freshProcess() {
    for ((owner, fields) in listOf(
        com.tortavia.gameswe.utils.Helper to listOf("prefManager", "dialog", "dialog_page"),
        com.tortavia.gameswe.ads.GoToIntent to listOf("nextIntent"),
        com.unity3d.ads.UnityAds to listOf("gameId"),
        com.gfx.adPromote.AppPromote to listOf("link", "listener"),
    )) for (name in fields) owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, null)
    com.unity3d.ads.UnityAds.javaClass.getDeclaredField("isInitialized").apply { isAccessible = true }.setBoolean(com.unity3d.ads.UnityAds, false)
}

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until the condition holds, as responses come in from other threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

fun page(n: Int) = mapOf(
    "jsn_tv_mypage_$n" to "Title $n", "jsn_image_mypage_$n" to "https://img.test/$n.png",
    "jsn_description_mypage_$n" to "Description $n",
)

/** A config as the server gives it: one jsonDataFetsh element and the content list items. */
fun config(status: String = "off", items: Int = 3, edit: JSONObject.() -> Unit = {}): String {
    val data = JSONObject((1..4).flatMap { page(it).toList() }.toMap() + mapOf(
        "status" to status, "maxAd_Test_status" to "no", "maxAd_Gaid_device_id" to "device-1",
        "maxAd_Banner_id" to "max-banner", "maxAd_Interstitial_id" to "max-inter",
        "UnityAd_Test_status" to "yes", "UnityAd_GameId" to "game-7",
        "UnityAd_Placement_Banner" to "Banner_Android", "UnityAd_Placement_Interstitial" to "Interstitial_Android",
        "dialog_waiting_count" to "700",
    )).apply(edit)
    val list = JSONArray((1..items).map { item(it) })
    return JSONObject().put("jsonDataFetsh", JSONArray().put(data)).put("RecyclerViewPage", list).toString()
}

fun item(n: Int) = JSONObject(mapOf("title" to "Item $n", "desc" to "About $n", "img" to "https://img.test/i$n.png") +
    (1..3).flatMap { p ->
        listOf("title_RecyclerPage$p" to "Item $n page $p", "paragraph_RecyclerPage$p" to "Text $n.$p",
            "image_RecyclerPage$p" to "https://img.test/i$n-$p.png")
    })
