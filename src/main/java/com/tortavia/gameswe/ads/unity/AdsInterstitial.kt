package com.tortavia.gameswe.ads.unity

import android.app.Activity
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.tortavia.gameswe.ads.GoToIntent
import com.tortavia.gameswe.utils.Helper

object AdsInterstitial {

      var Placement_Interstitial: String? =null
      var retryAttempt = 0


         /**
          * A failed load calls this method again at once, up to three times in a row; a successful
          * load resets the count.
          */
         fun load_UnityAds(activity:  Activity?) {
        Placement_Interstitial = Helper.getString(activity,"jsn_PlacementInterstitial")
        UnityAds.load(Placement_Interstitial, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                retryAttempt = 0
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String,
                error: UnityAds.UnityAdsLoadError,
                message: String
            ) {
                // Even when no ad is available, a pending destination is still started so
                // navigation does not wait on the ad.
                if (retryAttempt++ < 3) load_UnityAds(activity)
                if (GoToIntent.nextIntent != null) {
                    GoToIntent.startNext(activity)
                }
            }
        })
    }

    fun show_UnityAds(activity: Activity?) {

        // Reads the placement id again here instead of relying on the field set by load_UnityAds.
        Placement_Interstitial = Helper.getString(activity,"jsn_PlacementInterstitial")

        UnityAds.show(activity, Placement_Interstitial,UnityAdsShowOptions() ,object :
            IUnityAdsShowListener {
            override fun onUnityAdsShowFailure(
                placementId: String,
                error: UnityAds.UnityAdsShowError,
                message: String
            ) {
                load_UnityAds(activity)
                if (GoToIntent.nextIntent != null) {
                    GoToIntent.startNext(activity)
                }
            }


            override fun onUnityAdsShowClick(placementId: String) {

            }

            override fun onUnityAdsShowStart(placementId: String) {
            }

            override fun onUnityAdsShowComplete(
                placementId: String,
                state: UnityAds.UnityAdsShowCompletionState
            ) {
                // Preloads the next interstitial before moving on, so a later show has an ad
                // ready.
                load_UnityAds(activity)
                if (GoToIntent.nextIntent != null) {
                    val status: String? = Helper.getString(activity, "jsn_status")
                    GoToIntent.startNext(activity)
                    // Only the status "unity&max" is rewritten to "max&unity" here. Any other
                    // status is left as it is.
                    if (status.equals("unity&max")) {
                        Helper.setString(activity, "jsn_status", "max&unity")
                    }

                }
            }

        })

    }
}
