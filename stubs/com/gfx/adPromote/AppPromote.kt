// Stand-in for the adPromote app-promotion service (com.gfx.adPromote), which no registry here
// serves: it records the link it is given and reports success on the main thread.
package com.gfx.adPromote

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.gfx.adPromote.Interfaces.OnPromoteAppWithYoutubeListener

object AppPromote {
    var link: String? = null
        private set
    private var listener: OnPromoteAppWithYoutubeListener? = null

    fun initializeAppWithYoutube(context: Context, link: String) {
        this.link = link
        Handler(Looper.getMainLooper()).post { listener?.onAppWithYoutubeInitializeSuccessful() }
    }

    fun setOnPromoteAppWithYoutubeListener(listener: OnPromoteAppWithYoutubeListener) {
        this.listener = listener
    }
}
