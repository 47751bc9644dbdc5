/*
 * Checks how the config's "status" value picks the ad networks. With "off" no SDK starts and the
 * next screen opens at once. "unity" and "max" each use one network, "unity&max" swaps its order
 * after an interstitial, and an unknown value leaves the button inert. Each test fetches the
 * config through startApp, opens ListActivity_1 and taps its button. The Unity SDK's static lists,
 * cleared in freshProcess, record what was loaded and shown.
 */
package com.tortavia.gameswe

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.gfx.adPromote.AppPromote
import com.tortavia.gameswe.activities.ListActivity_1
import com.tortavia.gameswe.activities.ListActivity_2
import com.tortavia.gameswe.activities.ListActivity_3
import com.tortavia.gameswe.ads.GoToIntent
import com.tortavia.gameswe.utils.Constant
import com.tortavia.gameswe.utils.Helper
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy

class AdsTest : AppTest() {
    private fun startWith(status: String): ListActivity_1 {
        serve { config(status) }
        startApp()
        return open(ListActivity_1::class.java)
    }

    /**
     * deviceId gives each status its own id, so finding it here shows that config's AppLovin setup
     * ran.
     */
    private fun maxTestDevices() = AppLovinSdk.getInstance(app).settings.testDeviceAdvertisingIds

    /**
     * Idling lets the ad callbacks posted to the main looper run before the started screen is
     * read.
     */
    private fun ListActivity_1.next(): String? {
        tap("button_page_1")
        idle()
        return nextScreen(this)
    }

    @Test fun offOpensTheNextScreenAtOnceWithNoSdk() {
        val page = startWith("off")
        assertFalse(UnityAds.isInitialized)
        assertFalse(deviceId("off") in maxTestDevices())
        page.tap("button_page_1")
        assertEquals(ListActivity_2::class.java.name, nextScreen(page))
        assertNull(GoToIntent.nextIntent)
    }

    @Test fun unityShowsItsInterstitialAndBanner() {
        val page = startWith("unity")
        assertEquals("game-7", UnityAds.gameId)
        assertTrue(UnityAds.testMode)
        val banner = (page.view("banner_ads") as ViewGroup).getChildAt(0) as BannerView
        assertEquals("Banner_Android", banner.placementId)
        assertEquals(ListActivity_2::class.java.name, page.next())
        assertEquals(listOf("Interstitial_Android"), UnityAds.shown)
    }

    @Test fun maxOpensTheNextScreenWhenNoAdIsReady() {
        val page = startWith("max")
        assertTrue(deviceId("max") in maxTestDevices())
        assertEquals("max-inter", com.tortavia.gameswe.ads.applovin.AdsInterstitial.interstitialAd!!.adUnitId)
        // No banner view is added before the SDK reports a load.
        assertEquals(0, (page.view("banner_ads") as ViewGroup).childCount)
        // As the SDK reports a banner's load and then each refresh of it.
        val banner = com.tortavia.gameswe.ads.applovin.AdsBanner().apply { Banner(page) }
        // A MaxAd from a dynamic proxy whose every method returns null.
        val ad = Proxy.newProxyInstance(MaxAd::class.java.classLoader, arrayOf(MaxAd::class.java)) { _, _, _ -> null } as MaxAd
        repeat(2) { banner.onAdLoaded(ad) }
        // The second report adds no second view to the container.
        assertEquals(1, (page.view("banner_ads") as ViewGroup).childCount)
        assertEquals(ListActivity_2::class.java.name, page.next())
        assertTrue(UnityAds.shown.isEmpty())
    }

    @Test fun combinedStatusAlternatesNetworks() {
        val page = startWith("unity&max")
        assertTrue(UnityAds.isInitialized && deviceId("unity&max") in maxTestDevices())
        assertEquals(ListActivity_2::class.java.name, page.next())
        // The stored status now has its two networks swapped, and across both taps exactly one
        // Unity ad is shown.
        assertEquals("max&unity", Helper.getString(page, "jsn_status"))
        assertNull(GoToIntent.nextIntent)
        val second = open(ListActivity_2::class.java)
        second.tap("button_page_2")
        assertEquals(ListActivity_3::class.java.name, nextScreen(second))
        assertEquals(1, UnityAds.shown.size)
    }

    @Test fun unknownStatusShowsNoAdAndStays() {
        val page = startWith("bogus")
        assertFalse(UnityAds.isInitialized)
        assertFalse(deviceId("bogus") in maxTestDevices())
        assertNull(page.next())
        assertTrue(UnityAds.shown.isEmpty())
    }

    @Test fun publicInterstitialShowsOneAdAndOpensNothing() {
        val page = startWith("unity")
        // interstitial() shows an ad with no pending screen, so nothing is started afterwards.
        page.interstitial()
        idle()
        assertEquals(1, UnityAds.shown.size)
        assertNull(nextStarted(page))
    }

    @Test fun unityFailuresStillOpenThePendingScreen() {
        serve { config("unity") }
        startApp()
        // Offline while ListActivity_1 opens, so no Unity ad is loaded; the tap still leads on,
        // with no ad shown.
        val backOnline = goOffline()
        val notLoaded = open(ListActivity_1::class.java)
        backOnline()
        assertEquals(ListActivity_2::class.java.name, notLoaded.next())
        assertTrue(UnityAds.shown.isEmpty())

        freshProcess()
        // A screen left pending from before: with Unity down, ListActivity_1's failed load opens
        // that screen with no tap at all.
        GoToIntent.nextIntent = Intent(app, ListActivity_3::class.java)
        val loadFailed = open(ListActivity_1::class.java)
        assertEquals(ListActivity_3::class.java.name, nextScreen(loadFailed))
    }

    @Test fun unityLoadFailuresNeitherReopenTheOpenedScreenNorRetryForEver() {
        val page = startWith("unity")
        assertEquals(ListActivity_2::class.java.name, page.next())
        // Unity down again, so the second screen's load fails; that failure must start no screen,
        // since the pending one was already opened and cleared.
        unityDown()
        val second = open(ListActivity_2::class.java)
        idle(1000)
        assertNull(nextScreen(second))

        unityDown()
        com.tortavia.gameswe.ads.unity.AdsInterstitial.load_UnityAds(second)
        // Running at most ten tasks and then finding the looper idle shows that retries after
        // failed loads stop rather than repost without end.
        repeat(10) { shadowOf(Looper.getMainLooper()).runOneTask() }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
        assertNull(nextScreen(second))
    }

    @Test fun appPromotionStartsOnceTheConfigArrives() {
        startWith("off")
        // AppPromote starts from the same link the config was fetched from.
        assertEquals(Constant.jsonLink, AppPromote.link)
        assertTrue(ShadowLog.getLogsForTag("gfx").any { it.msg == "initializeAppPromote onInitializeSuccessful" })
    }
}
