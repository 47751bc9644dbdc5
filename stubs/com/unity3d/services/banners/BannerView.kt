// Stand-in for the Unity Ads SDK's banner (com.unity3d.services.banners): a plain, empty view
// whose load always succeeds, reported on the main thread.
package com.unity3d.services.banners

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class BannerView(activity: Activity, val placementId: String?, val size: UnityBannerSize) : FrameLayout(activity) {
    private var listener: IListener? = null

    fun setListener(listener: IListener) {
        this.listener = listener
    }

    fun load() {
        Handler(Looper.getMainLooper()).post { listener?.onBannerLoaded(this) }
    }

    interface IListener {
        fun onBannerLoaded(bannerAdView: BannerView)
        fun onBannerClick(bannerAdView: BannerView)
        fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo)
        fun onBannerLeftApplication(bannerView: BannerView)
    }
}
