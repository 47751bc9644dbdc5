/*
 * Reads the stored jsn_waiting string and parses it as a Long.
 */
package com.tortavia.gameswe.utils

import android.app.Activity

object ShowDialog {



    fun loadingWaiting (act: Activity?): Long {
        val loadingWaiting = Helper.getString(act, GetJson.jsn_waiting)
        // A missing key gives "", which makes toLong throw.
        return loadingWaiting!!.toLong()
    }




}
