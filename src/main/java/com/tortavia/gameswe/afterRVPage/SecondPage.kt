/*
 * Shows the second page after the list, with a title, description and image URL that Helper
 * returns for the jsn_*_affterRcy_page_2 keys, plus a NativePromote view. onCreate goes full
 * screen, calls launch to load the interstitial and the banner, builds the native view and then
 * fills the views. The button stores an intent for ThirdPage in GoToIntent.nextIntent and then
 * asks ControllerAds to show an interstitial. The move to ThirdPage therefore depends on an ad
 * callback starting that stored intent. This page shares the key "true" with FirstPage, and that
 * key controls the loading dialog.
 */
package com.tortavia.gameswe.afterRVPage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gfx.adPromote.Interfaces.OnNativeListener
import com.gfx.adPromote.NativePromote
import com.squareup.picasso.Picasso
import com.tortavia.gameswe.R
import com.tortavia.gameswe.ads.ControllerAds
import com.tortavia.gameswe.ads.GoToIntent
import com.tortavia.gameswe.utils.Constant
import com.tortavia.gameswe.utils.Helper
import com.tortavia.gameswe.utils.ShowDialog

class SecondPage : AppCompatActivity() {


    private lateinit var activity: Activity
    private lateinit var nativePromote: NativePromote


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_second_activity)

        // This assignment must precede launch(), because launch() uses the lateinit activity field
        // and would throw if it were unset.
        activity = this

        launch()
        buildNative()

        val tv_mypage_2: TextView = findViewById(R.id.tv_mypage_2)
        val desc_mypage_2: TextView = findViewById(R.id.desc_mypage_2)
        val image_mypage_2: ImageView = findViewById(R.id.image_mypage_2)
        val button_mypage_2: TextView = findViewById(R.id.button_mypage_2)

        val title = Helper.getString(activity,"jsn_tv_affterRcy_page_2")
        val desc = Helper.getString(activity,"jsn_paragraph_affterRcy_page_2")
        val image = Helper.getString(activity,"jsn_image_affterRcy_page_2")

        // The image arrives asynchronously through Picasso. The text views are filled right away,
        // before the download finishes.
        Picasso.get().load(image).into(image_mypage_2)
        tv_mypage_2.text = title
        desc_mypage_2.text = desc

        button_mypage_2.setOnClickListener {
            // nextIntent is set ahead of the show call so that an ad callback such as
            // AdsInterstitial's show-complete or show-failure handler can open ThirdPage.
            GoToIntent.nextIntent = Intent(activity, ThirdPage::class.java)
            ControllerAds.show_ads_interstitial(activity)

        }


    }


    private fun launch() {

        // Offline, neither ad is loaded and the internet error dialog is the only feedback.
        if (Helper.isNetworkAvailable(activity)) {

            // Once either page's onDestroy has written "false" under this key, this check fails,
            // provided Helper returns what was stored. The dialog is then skipped.
            if (Helper.getString(activity, "true") == "true") {
                Helper.showDialogLoading(activity)
            }

            ControllerAds.load_ads_interstitial(activity)
            ControllerAds.load_ads_banner(activity)

            // The dialog is hidden on the main thread after ShowDialog.loadingWaiting(activity)
            // milliseconds, whether or not it was shown.
            Handler(Looper.getMainLooper()).postDelayed({

                Helper.hideDialogLoading(activity)

            }, ShowDialog.loadingWaiting(activity))

        } else {
            val title: String =
                resources.getString(R.string.title_internet_error)

            val desc: String =
                resources.getString(R.string.desc_internet_error)

            Helper.InternetErrorDialog(activity, title, desc)
        }
    }


    fun interstitial() {

        // Clearing nextIntent before each show keeps the callbacks from navigating. "max" and
        // "unity" show one ad. "off" opens nextIntent without an ad, and other values do
        // nothing.
        when (Helper.getString(activity, "jsn_status")) {
            "max" -> {
                GoToIntent.nextIntent = null
                ControllerAds.show_ads_interstitial(activity)
            }
            "unity" -> {
                GoToIntent.nextIntent = null
                ControllerAds.show_ads_interstitial(activity)
            }
            "off" -> {
                startActivity(GoToIntent.nextIntent)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun buildNative() {
        // The view comes from layout_second_activity. Its listener callbacks only log, so native
        // ad events do not affect the rest of the page.
        nativePromote = findViewById(R.id.native_ad)
        nativePromote.setButtonColor("#1C7DCA")
        nativePromote.setButtonTitle("Play Now")
        nativePromote.setRadiusButton(10)
        nativePromote.setOnNativeListener(object : OnNativeListener {
            override fun onNativeAdLoaded() {
                Constant.setLog("Native loaded.")
            }

            override fun onNativeAdFailedToLoad(error: String) {
                Constant.setLog("Native failed to load  : $error")
            }

            override fun onNativeAdClicked() {
                Constant.setLog("Native clicked.")
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Writing "false" under key "true" stops the loading dialog in later launches of this page
        // and of FirstPage.
        Helper.setString(activity, "true", "false")
    }
}
