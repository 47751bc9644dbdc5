/*
 * Holds a mutable config URL string and a debug-logging helper.
 */
package com.tortavia.gameswe.utils

import android.util.Log

object Constant {
    var jsonLink = "https://config.example/app_data.json?key=YOUR_LINK_KEY&dl=1"
    fun setLog(log: String?){
        Log.d("gfx", log!!)
    }
}
