package com.tortavia.gameswe.ads

import android.content.Intent

object GoToIntent {
    /**
     * Navigation target waiting for an interstitial to close or fail. It is null when nothing is
     * waiting.
     */
    var nextIntent: Intent? = null
}
