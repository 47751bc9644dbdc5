/*
 * Builds an adaptive-height MAX banner for the unit id stored under "json_bannerAd" and listens to
 * its own events. Banner must run first, because it sets madView and rootView, which onAdLoaded
 * dereferences. The view is added to the banner_ads container only when a load succeeds.
 */
package com.tortavia.gameswe.ads.applovin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.tortavia.gameswe.R
import com.tortavia.gameswe.utils.Helper

class AdsBanner(): MaxAdViewAdListener {
    var madView:MaxAdView? = null
    var rootView:ViewGroup?=null
    fun Banner(activity: Activity?){
        madView = MaxAdView(  Helper.getString(activity,"json_bannerAd"), activity)
        madView!!.setListener(this)
        // The adaptive height comes back in dp and is converted to pixels for the layout params,
        // while the width fills the parent.
        val heightDp = MaxAdFormat.BANNER.getAdaptiveSize( activity).height
        val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)
        madView!!.layoutParams = LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, heightPx )
        madView!!.setExtraParameter("adaptive_banner", "true")
        madView!!.setBackgroundColor( activity!!.resources.getColor(R.color.transparent))
        // This is looked up now but used only in onAdLoaded, so the layout must contain banner_ads
        // or the addView there throws.
        rootView=activity.findViewById<ViewGroup>(R.id.banner_ads)
        madView!!.loadAd()
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        // The view is attached and the container made visible only after a successful load, so
        // nothing shows until an ad arrives. A refresh loads into the view already attached.
        if (madView!!.parent == null) rootView!!.addView( madView )
        rootView!!.visibility=View.VISIBLE
    }


    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdExpanded(maxAd: MaxAd ) {
    }

    override fun onAdHidden(maxAd: MaxAd) {

    }

    /**
     * After a failed load the view stays detached and the container keeps its earlier visibility.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

    }
}
