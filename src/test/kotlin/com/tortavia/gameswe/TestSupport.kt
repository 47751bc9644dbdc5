/*
 * Shared test harness. ConfigServer answers every HTTP request on a free local port with the given
 * body and points the app's config link at itself. AppTest runs each test under Robolectric: it
 * resets the app's and the ad SDKs' static state first and stops the server after. The top-level
 * helpers drive the main looper, read started intents, find views by id name and build config JSON
 * in the shape the app parses.
 */
package com.tortavia.gameswe

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.tortavia.gameswe.activities.FirstScreenActivity
import com.tortavia.gameswe.utils.Constant
import com.tortavia.gameswe.utils.Helper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Serves a body on 127.0.0.1 for every path, records the paths, and points Constant.jsonLink at it. */
class ConfigServer(code: Int = 200, body: (base: String) -> String) : AutoCloseable {
    /**
     * Written on the server's thread and read by tests on the main one, hence a copy-on-write
     * list.
     */
    val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back for base.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path
            // The body is built per request and given the base URL, so it can link images back to
            // this server.
            val bytes = body(base).toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Set once the server is listening, so any later fetch by the app reaches it.
        Constant.jsonLink = "$base/app_data.json"
    }

    override fun close() = server.stop(0)
}

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private var server: ConfigServer? = null
    val requests get() = server!!.requests
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * The app keeps state in static fields; a new process starts without it. Robolectric starts no
     * content provider of the manifest, so Picasso's is started here as Android would.
     */
    @Before fun freshProcess() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // Statics of Kotlin objects survive between tests in one JVM; these are set back to null
        // by reflection, as a new process would have them.
        for ((owner, fields) in listOf(
            Helper to listOf("prefManager", "dialog", "dialog_page"),
            com.tortavia.gameswe.ads.GoToIntent to listOf("nextIntent"),
            com.unity3d.ads.UnityAds to listOf("gameId"),
            com.gfx.adPromote.AppPromote to listOf("link", "listener"),
        )) for (name in fields) owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, null)
        val unity = com.unity3d.ads.UnityAds
        unityDown()
        // The Unity SDK records loads and shows in these collections; emptied so counts start from
        // zero.
        for (name in listOf("loaded", "shown"))
            (unity.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(unity) as MutableCollection<*>).clear()
        // Reset so that retry counting starts again.
        com.tortavia.gameswe.ads.unity.AdsInterstitial.retryAttempt = 0
    }

    /** Unity Ads as before its initialisation: every load fails. */
    fun unityDown() = com.unity3d.ads.UnityAds.let {
        // Only the flag is cleared; gameId and the lists are reset in freshProcess.
        it.javaClass.getDeclaredField("isInitialized").apply { isAccessible = true }.setBoolean(it, false)
    }

    @After fun stopServer() { server?.close() }

    fun serve(code: Int = 200, body: (base: String) -> String) { server = ConfigServer(code, body) }

    /** The first screen fetches the config and, after its delay, sets the loading flag. */
    fun startApp(): FirstScreenActivity {
        val first = open(FirstScreenActivity::class.java)
        // A stored "jsn_waiting" shows the config has been fetched and saved; four seconds of
        // looper time then pass the start delay.
        waitFor { Helper.getString(first, "jsn_waiting") != "" }
        idle(4000)
        return first
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Drops the active network; the returned function brings it back. */
    fun goOffline(): () -> Unit {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Kept so the returned function restores the same network.
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        return { shadowOf(manager).setActiveNetworkInfo(network) }
    }
}

/**
 * Runs every main-looper task due within the given time, advancing the clock; 0 runs only those
 * due now.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until the condition holds, as responses come in on other threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (condition()) return
        // Fails after ten seconds, naming the latest toast to help tell why.
        check(System.currentTimeMillis() < end) { "timed out " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
        // The short sleep lets the server and network threads deliver.
        Thread.sleep(10)
    }
}

fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

/** The class name of the screen the activity started next, if any. */
fun nextScreen(activity: Activity) = nextStarted(activity)?.component?.className

fun Activity.view(name: String): View = findViewById(resources.getIdentifier(name, "id", packageName))
fun Activity.text(name: String) = (view(name) as TextView).text.toString()
fun Activity.tap(name: String) = view(name).performClick()

/** A config as the server gives it: one jsonDataFetsh element and the content list items. */
fun config(status: String = "off", base: String = "https://img.test", items: Int = 3, edit: JSONObject.() -> Unit = {}): String {
    // Pages 1 to 4 each get a title, image and description, and the ad keys follow; edit then
    // changes the object, for example by removing a key.
    val data = JSONObject((1..4).flatMap { n ->
        listOf("jsn_tv_mypage_$n" to "Title $n", "jsn_image_mypage_$n" to "$base/img/page$n.png",
            "jsn_description_mypage_$n" to "Description $n")
    }.toMap() + mapOf(
        "status" to status, "maxAd_Test_status" to "yes", "maxAd_Gaid_device_id" to deviceId(status),
        "maxAd_Banner_id" to "max-banner", "maxAd_Interstitial_id" to "max-inter",
        "UnityAd_Test_status" to "yes", "UnityAd_GameId" to "game-7",
        "UnityAd_Placement_Banner" to "Banner_Android", "UnityAd_Placement_Interstitial" to "Interstitial_Android",
        "dialog_waiting_count" to "700",
    )).apply(edit)
    val list = JSONArray((1..items).map { item(it, base) })
    // The config is an object with the one-element array "jsonDataFetsh" and the item array
    // "RecyclerViewPage".
    return JSONObject().put("jsonDataFetsh", JSONArray().put(data)).put("RecyclerViewPage", list).toString()
}

/** An advertising id (AppLovin keeps only well-formed ones) that tells which config set it. */
fun deviceId(status: String) = java.util.UUID.nameUUIDFromBytes(status.toByteArray()).toString()

/**
 * Item n has its own title, description and image, plus a title, paragraph and image for each of
 * pages 1 to 3, with images under base's /img path.
 */
fun item(n: Int, base: String) = JSONObject(mapOf("title" to "Item $n", "desc" to "About $n", "img" to "$base/img/i$n.png") +
    (1..3).flatMap { p ->
        listOf("title_RecyclerPage$p" to "Item $n page $p", "paragraph_RecyclerPage$p" to "Text $n.$p",
            "image_RecyclerPage$p" to "$base/img/i$n-$p.png")
    })
