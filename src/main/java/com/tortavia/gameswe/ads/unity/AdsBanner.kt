/*
 * Builds a 320x50 Unity banner for the placement id that Helper returns under key
 * jsn_PlacementBanner, and puts it in the activity's banner_ads layout once it has loaded.
 * bannerUnityAd creates the view, sets a listener and starts the load. onBannerLoaded then calls
 * destroyBanner to empty the container before adding the banner. The view and the placement id are
 * kept in shared fields, so each call replaces the banner built before it.
 */
package com.tortavia.gameswe.ads.unity

import android.app.Activity
import android.content.ContentValues
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.tortavia.gameswe.R
import com.tortavia.gameswe.utils.Helper

object AdsBanner {


     var bannerView: BannerView? =null
     var placementBanner: String? =null

    /**
     * activity must not be null, because the !! throws at once, and its layout must contain
     * banner_ads.
     */
    fun bannerUnityAd(activity: Activity?) {
        val linearLayout = activity!!.findViewById<LinearLayout>(R.id.banner_ads)
        placementBanner = Helper.getString(activity,"jsn_PlacementBanner")
        bannerView = BannerView(activity, placementBanner, UnityBannerSize(320, 50))
        bannerView!!.setListener(object : BannerView.IListener {
            override fun onBannerLoaded(bannerAdView: BannerView) {
                // Detaching the banner and clearing the container first leaves exactly one banner,
                // since addView throws for a child that already has a parent.
                destroyBanner(bannerView,linearLayout)
                linearLayout.addView(bannerView)
            }

            override fun onBannerClick(bannerAdView: BannerView) {
            }

            override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
                // A failed load is only logged here, with no retry.
                Log.e(ContentValues.TAG, "onBannerFailedToLoad: ${errorInfo.errorMessage}" )
            }

            override fun onBannerLeftApplication(bannerView: BannerView) {
            }
        })

        bannerView!!.load()
    }

         private fun destroyBanner(bannerView: View?, linearLayout: LinearLayout?) {
            if (bannerView != null) {
                if (bannerView.parent != null) {
                    val parent = bannerView.parent
                    (parent as ViewGroup).removeView(bannerView)
                }
            }
             if (linearLayout != null) {
                 if (linearLayout.childCount > 0) {
                     linearLayout.removeAllViews()
                 }
             }
        }





}
