// Stand-in for the adPromote native promotion view (com.gfx.adPromote): a plain, empty view that
// holds what it is given.
package com.gfx.adPromote

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.gfx.adPromote.Interfaces.OnNativeListener

class NativePromote(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var color: String? = null
    var title: String? = null
    var radius = 0
    var listener: OnNativeListener? = null

    fun setButtonColor(color: String) { this.color = color }
    fun setButtonTitle(title: String) { this.title = title }
    fun setRadiusButton(radius: Int) { this.radius = radius }
    fun setOnNativeListener(listener: OnNativeListener) { this.listener = listener }
}
