/*
 * Checks the first screen. It fetches the config, stores each value under the app's own key, keeps
 * Start hidden until its delay has passed and then sets the loading flag. A key missing from the
 * config stops the storing at that key. A failed request shows a toast. With no network an error
 * dialog replaces the fetch, and Start checks the network again.
 */
package com.tortavia.gameswe

import android.view.View
import android.widget.TextView
import com.tortavia.gameswe.activities.FirstScreenActivity
import com.tortavia.gameswe.activities.StartSocialActivity
import com.tortavia.gameswe.utils.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class FirstScreenTest : AppTest() {

    @Test fun fetchesConfigAndStartsAfterDelay() {
        serve { config(status = "off") }
        val activity = open(FirstScreenActivity::class.java)
        // Waits until the config's "dialog_waiting_count" is stored as "jsn_waiting"; the other
        // keys are renamed likewise, as "maxAd_Banner_id" to "json_bannerAd".
        waitFor { Helper.getString(activity, "jsn_waiting") == "700" }
        assertEquals("Title 3", Helper.getString(activity, "jsn_tv_mypage_3"))
        assertEquals("max-banner", Helper.getString(activity, "json_bannerAd"))
        assertEquals("Interstitial_Android", Helper.getString(activity, "jsn_PlacementInterstitial"))
        assertEquals(View.GONE, activity.view("btn_start").visibility)
        // Four seconds covers the start delay, after which Start shows and the spinner hides.
        idle(4000)
        assertEquals(View.VISIBLE, activity.view("btn_start").visibility)
        assertEquals(View.GONE, activity.view("loading_start").visibility)
        assertEquals("true", Helper.getString(activity, "true"))
        activity.tap("btn_start")
        assertEquals(StartSocialActivity::class.java.name, nextScreen(activity))
        assertTrue(activity.isFinishing)
    }

    @Test fun configMissingKeyKeepsWhatWasStoredBeforeIt() {
        serve { config(status = "max") { remove("maxAd_Banner_id") } }
        val activity = open(FirstScreenActivity::class.java)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("jError"))
        // Keys stored before the missing one, such as page 4's description, are kept, while
        // "status", read after it, stays empty.
        assertEquals("Description 4", Helper.getString(activity, "jsn_description_mypage_4"))
        assertEquals("", Helper.getString(activity, "jsn_status"))
    }

    @Test fun failedRequestShowsError() {
        serve(code = 500) { "" }
        open(FirstScreenActivity::class.java)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Guide ANError"))
    }

    @Test fun offlineShowsInternetErrorAndStartChecksAgain() {
        serve { config() }
        val backOnline = goOffline()
        val activity = open(FirstScreenActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.title_internet_error), dialog.findViewById<TextView>(R.id.title_text).text)
        assertEquals(app.getString(R.string.desc_internet_error), dialog.findViewById<TextView>(R.id.title_desc).text)
        dialog.findViewById<View>(R.id.add_btn).performClick()
        assertFalse(dialog.isShowing)
        idle(4000)
        // No request is sent while offline, even after the start delay.
        assertTrue(requests.isEmpty())
        activity.tap("btn_start")
        // Offline, Start shows a new error dialog and opens nothing.
        assertTrue(ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing)
        assertNull(nextStarted(activity))
        backOnline()
        activity.tap("btn_start")
        assertEquals(StartSocialActivity::class.java.name, nextScreen(activity))
    }
}
