// Stand-in for the Fast Android Networking library (com.androidnetworking), which no registry here
// serves: the members this app calls, doing a real GET through OkHttp.
package com.androidnetworking

import android.os.Handler
import android.os.Looper
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object AndroidNetworking {
    private val client by lazy { OkHttpClient() }

    fun get(url: String) = GetRequestBuilder(url)

    /** With one request at a time, the priority changes nothing. */
    class GetRequestBuilder(private val url: String) {
        fun setPriority(priority: Priority) = this

        fun build() = ANRequest(url)
    }

    /** Runs the request on OkHttp's threads and reports on the main thread. */
    class ANRequest(private val url: String) {
        fun getAsJSONObject(listener: JSONObjectRequestListener) {
            val main = Handler(Looper.getMainLooper())
            val request = try {
                Request.Builder().url(url).build()
            } catch (e: IllegalArgumentException) {
                main.post { listener.onError(ANError(e.message)) }
                return
            }
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    main.post { listener.onError(ANError(e.toString())) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.use { it.body()?.string() }
                    if (!response.isSuccessful) {
                        // The status code goes only into this message here, whereas the library's
                        // ANError carries it as an error code, with the response body alongside.
                        main.post { listener.onError(ANError("HTTP " + response.code())) }
                        return
                    }
                    try {
                        val json = JSONObject(body)
                        main.post { listener.onResponse(json) }
                    } catch (e: JSONException) {
                        main.post { listener.onError(ANError(e.message)) }
                    }
                }
            })
        }
    }
}
