package com.tortavia.gameswe.ads

import android.app.Activity
import android.content.Intent

object GoToIntent {
    /**
     * Navigation target waiting for an interstitial to close or fail. It is null when nothing is
     * waiting.
     */
    var nextIntent: Intent? = null

    /** Starts the waiting screen from the activity; once started, nothing is waiting. */
    fun startNext(activity: Activity?) {
        activity!!.startActivity(nextIntent)
        nextIntent = null
    }
}
