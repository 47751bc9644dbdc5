/*
 * Picks the ad provider from the stored "jsn_status" value and sends interstitial loading,
 * interstitial showing and banner setup to the AppLovin MAX or Unity code. Each method checks the
 * same five values, and a value that matches none of them does nothing. Under "max&unity", the MAX
 * interstitial code rewrites the status to "unity&max" after its first ad closes, so later calls
 * here go to Unity.
 */
package com.tortavia.gameswe.ads

import android.app.Activity
import com.tortavia.gameswe.ads.applovin.AdsBanner
import com.tortavia.gameswe.ads.applovin.AdsInitialize
import com.tortavia.gameswe.ads.applovin.AdsInterstitial
import com.tortavia.gameswe.utils.Helper

object ControllerAds {
    fun load_ads_interstitial(activity: Activity?) {

        // A combined value uses the provider named first, so "unity&max" loads only Unity and
        // "max&unity" loads only MAX.
        when (Helper.getString(activity, "jsn_status")) {
            "off" -> {}
            "max" -> AdsInterstitial.loadInterstitialAd(activity)
            "unity" -> com.tortavia.gameswe.ads.unity.AdsInterstitial.load_UnityAds(activity)
            "unity&max" -> com.tortavia.gameswe.ads.unity.AdsInterstitial.load_UnityAds(activity)
            "max&unity" -> AdsInterstitial.loadInterstitialAd(activity)
        }

    }

    fun show_ads_interstitial(activity: Activity?) {

        when (Helper.getString(activity, "jsn_status")) {
            "off" -> GoToIntent.startNext(activity)
            "max" -> AdsInterstitial.show_inter_max(activity)
            "unity" -> com.tortavia.gameswe.ads.unity.AdsInterstitial.show_UnityAds(activity)
            "unity&max" -> com.tortavia.gameswe.ads.unity.AdsInterstitial.show_UnityAds(activity)
            "max&unity" -> AdsInterstitial.show_inter_max(activity)

        }
    }

    fun load_ads_banner(activity: Activity?) {

        when (Helper.getString(activity, "jsn_status")) {
            "off" -> {}
            "max" -> {
                // SDK initialization is requested again on every call, right before the banner is
                // built and starts loading.
                AdsInitialize.Init(activity);AdsBanner().Banner(activity)
            }
            "unity" -> {
                com.tortavia.gameswe.ads.unity.AdsInitialize.init_UnityAds(activity)
                com.tortavia.gameswe.ads.unity.AdsBanner.bannerUnityAd(activity)
            }
            "unity&max" -> {
                com.tortavia.gameswe.ads.unity.AdsInitialize.init_UnityAds(activity)
                com.tortavia.gameswe.ads.unity.AdsBanner.bannerUnityAd(activity)
            }

            "max&unity" -> {
                AdsInitialize.Init(activity);AdsBanner().Banner(activity)
            }

        }
    }

}
