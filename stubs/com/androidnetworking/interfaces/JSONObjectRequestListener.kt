// Stand-in for the Fast Android Networking library's JSON listener.
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError
import org.json.JSONObject

interface JSONObjectRequestListener {
    fun onResponse(response: JSONObject)
    fun onError(anError: ANError)
}
