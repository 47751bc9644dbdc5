// Stand-in for the adPromote initialisation listener (see AppPromote.kt).
package com.gfx.adPromote.Interfaces

interface OnPromoteAppWithYoutubeListener {
    fun onAppWithYoutubeInitializeSuccessful()
    fun onAppWithYoutubeInitializeFailed(e: String)
}
