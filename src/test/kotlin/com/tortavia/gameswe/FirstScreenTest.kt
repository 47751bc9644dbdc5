package com.tortavia.gameswe

import android.view.View
import android.widget.TextView
import com.tortavia.gameswe.activities.FirstScreenActivity
import com.tortavia.gameswe.activities.StartSocialActivity
import com.tortavia.gameswe.utils.Helper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FirstScreenTest {
    private var server: ConfigServer? = null

    @Before fun setUp() = freshProcess()
    @After fun tearDown() { server?.close() }

    private fun launch(body: String, code: Int = 200): FirstScreenActivity {
        server = ConfigServer(body, code)
        return Robolectric.buildActivity(FirstScreenActivity::class.java).setup().get()
    }

    @Test fun fetchesConfigAndStartsAfterDelay() {
        val activity = launch(config(status = "off"))
        waitFor { Helper.getString(activity, "jsn_waiting") == "700" }
        assertEquals("Title 3", Helper.getString(activity, "jsn_tv_mypage_3"))
        assertEquals("max-banner", Helper.getString(activity, "json_bannerAd"))
        assertEquals("Interstitial_Android", Helper.getString(activity, "jsn_PlacementInterstitial"))
        val start = activity.findViewById<TextView>(R.id.btn_start)
        assertEquals(View.GONE, start.visibility)
        idle(4000)
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals("true", Helper.getString(activity, "true"))
        start.performClick()
        assertEquals(StartSocialActivity::class.java.name, nextStarted(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }
}
