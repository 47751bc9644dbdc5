package com.tortavia.gameswe.ads.applovin

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.tortavia.gameswe.ads.GoToIntent
import com.tortavia.gameswe.utils.Helper

object AdsInterstitial {
    var retryAttempt = 0
    var interstitialAd: MaxInterstitialAd? = null
    fun loadInterstitialAd(activity: Activity?) {
        val id_inter: String? = Helper.getString(activity, "jsn_interstitial")
        // Each call destroys and replaces the previous instance and its listener.
        interstitialAd?.destroy()
        interstitialAd = MaxInterstitialAd(id_inter, activity)
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {

            }

            override fun onAdDisplayed(ad: MaxAd) {}
            // After the ad closes, the next one is preloaded and the pending intent is started
            // and cleared. Under "max&unity" the status becomes "unity&max", so later calls go
            // through Unity.
            override fun onAdHidden(ad: MaxAd) {
                interstitialAd!!.loadAd()
                if(GoToIntent.nextIntent!=null){
                    val status= Helper.getString(activity,"jsn_status")
                    GoToIntent.startNext(activity)
                    if(status=="max&unity"){
                        Helper.setString(activity,"jsn_status","unity&max")
                    }
                }
            }

            override fun onAdClicked(ad: MaxAd) {}
            // A failed load still starts any pending intent, so the user is not held on this
            // screen.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                retryAttempt++
                if(GoToIntent.nextIntent!=null){
                    GoToIntent.startNext(activity)
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                interstitialAd!!.loadAd()
                if(GoToIntent.nextIntent!=null){
                    GoToIntent.startNext(activity)
                }
            }
        })
        // Load the first ad
        interstitialAd!!.loadAd()
    }

    /**
     * When no ad is ready or showing throws, the pending intent is started directly and cleared.
     */
    fun show_inter_max(activity:Activity?) {
        try {
            if (interstitialAd!!.isReady) {
                interstitialAd!!.showAd()
            } else {
                GoToIntent.startNext(activity)
            }
        }catch (e:Exception){
            Log.e("Error_inter_max",e.message.toString())
            GoToIntent.startNext(activity)
        }
    }
}
