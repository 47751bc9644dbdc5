// Stand-in for the Unity Ads SDK's banner error (see BannerView.kt).
package com.unity3d.services.banners

/**
 * Only a message here; the SDK's BannerErrorInfo also carries an error code.
 */
class BannerErrorInfo(val errorMessage: String)
