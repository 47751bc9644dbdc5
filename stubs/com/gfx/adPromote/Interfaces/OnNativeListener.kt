// Stand-in for the adPromote native view listener (see NativePromote.kt).
package com.gfx.adPromote.Interfaces

interface OnNativeListener {
    fun onNativeAdLoaded()
    fun onNativeAdFailedToLoad(error: String)
    fun onNativeAdClicked()
}
