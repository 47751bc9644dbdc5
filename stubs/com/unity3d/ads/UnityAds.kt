// Stand-in for the Unity Ads SDK (com.unity3d.ads), which no registry here serves: a plain ad
// network that always fills once initialised. It shows no ad; callbacks come on the main thread.
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UnityAds {
    var isInitialized = false
        private set
    var gameId: String? = null
        private set
    var testMode = false
        private set
    private val loaded = HashSet<String?>()
    /** The placements shown so far, in order. */
    val shown = ArrayList<String?>()
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun initialize(context: Context?, gameId: String?, testMode: Boolean) {
        this.gameId = gameId
        this.testMode = testMode
        // Initialisation completes at once here and never fails, whereas the SDK initialises
        // asynchronously and can report failure to an initialisation listener.
        isInitialized = true
    }

    fun load(placementId: String?, listener: IUnityAdsLoadListener) {
        if (!isInitialized) {
            main.post { listener.onUnityAdsFailedToLoad(placementId ?: "", UnityAdsLoadError.INITIALIZE_FAILED, "not initialized") }
            return
        }
        loaded.add(placementId)
        main.post { listener.onUnityAdsAdLoaded(placementId ?: "") }
    }

    fun show(activity: Activity?, placementId: String?, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        if (!loaded.remove(placementId)) {
            main.post { listener.onUnityAdsShowFailure(placementId ?: "", UnityAdsShowError.NOT_READY, "not loaded") }
            return
        }
        shown.add(placementId)
        main.post {
            listener.onUnityAdsShowStart(placementId ?: "")
            listener.onUnityAdsShowComplete(placementId ?: "", UnityAdsShowCompletionState.COMPLETED)
        }
    }

    /**
     * The SDK's enums have more values, such as NO_FILL for loads and SKIPPED for completion.
     */
    enum class UnityAdsLoadError { INITIALIZE_FAILED }
    enum class UnityAdsShowError { NOT_READY }
    enum class UnityAdsShowCompletionState { COMPLETED }
}
