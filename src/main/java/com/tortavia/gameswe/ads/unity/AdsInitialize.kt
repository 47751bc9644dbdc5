/*
 * Starts the Unity Ads SDK with the game id and test flag read through Helper from the stored
 * config.
 */
package com.tortavia.gameswe.ads.unity

import android.app.Activity
import com.unity3d.ads.UnityAds
import com.tortavia.gameswe.utils.Helper

object AdsInitialize {

    fun init_UnityAds(activity: Activity?) {
        // Only the exact value "yes" turns on test mode, as "jsn_test_max" does for AppLovin.
        val testMode = Helper.getString(activity, "jsn_test_unity") == "yes"
        UnityAds.initialize(activity, Helper.getString(activity, "jsn_GameId"), testMode)
    }
}
