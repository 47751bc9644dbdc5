/*
 * Shows the first page after the list, with a title, description and image URL that Helper returns
 * for the jsn_*_affterRcy_page_1 keys, plus a NativePromote view. onCreate switches to full
 * screen, starts ad loading through launch, sets up the native view and then fills the text and
 * image views. The button stores an intent for SecondPage in GoToIntent.nextIntent and then asks
 * ControllerAds for an interstitial. Navigation is therefore left to any ad callback that starts
 * that stored intent. A value that Helper keeps under the key "true" decides whether a loading
 * dialog covers the page while the ads load.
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

class FirstPage : AppCompatActivity() {

    private lateinit var activity: Activity
    private lateinit var nativePromote: NativePromote

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_first_activity)

        // This must come before launch(), which reads activity. Reading the lateinit field earlier
        // throws UninitializedPropertyAccessException.
        activity = this

        launch()
        buildNative()

        val tv_mypage_1: TextView = findViewById(R.id.tv_mypage_1)
        val desc_mypage_1: TextView = findViewById(R.id.desc_mypage_1)
        val image_mypage_1: ImageView = findViewById(R.id.image_mypage_1)
        val button_mypage_1: TextView = findViewById(R.id.button_mypage_1)

        val title =  Helper.getString(activity,"jsn_tv_affterRcy_page_1")
        val desc =  Helper.getString(activity,"jsn_paragraph_affterRcy_page_1")
        val image =  Helper.getString(activity,"jsn_image_affterRcy_page_1")

        // Picasso loads the image asynchronously, so the ImageView stays empty until the download
        // finishes.
        Picasso.get().load(image).into(image_mypage_1)
        tv_mypage_1.text = title
        desc_mypage_1.text = desc

        button_mypage_1.setOnClickListener {
            // The intent is stored before the show call so that a callback that checks
            // GoToIntent.nextIntent can start SecondPage. AdsInterstitial's show-complete and
            // failure callbacks do this.
            GoToIntent.nextIntent = Intent(activity, SecondPage::class.java)
            ControllerAds.show_ads_interstitial(activity)

        }


    }


    private fun launch() {

        // With no network, no ads are requested and only the internet error dialog appears.
        if (Helper.isNetworkAvailable(activity)) {

            // onDestroy in this page and in SecondPage writes "false" under this same key. If
            // Helper returns the stored value, only launches made before one of those pages is
            // destroyed show the dialog.
            if (Helper.getString(activity, "true") == "true") {
                Helper.showDialogLoading(activity)
            }

            ControllerAds.load_ads_interstitial(activity)
            ControllerAds.load_ads_banner(activity)

            // The hide is posted to the main looper after the delay that ShowDialog.loadingWaiting
            // returns, in milliseconds. It runs whether or not the dialog was shown.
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

        // nextIntent is cleared before each show so the ad callbacks do not navigate. "max" and
        // "unity" show one ad. "off" starts nextIntent with no ad, and any other value does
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
        // native_ad must be a NativePromote in layout_first_activity. The listener only logs, so a
        // native ad that fails to load changes nothing else on the page.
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
        // Turns off the loading dialog for later launches of either page, because both read this
        // key in launch().
        Helper.setString(activity, "true", "false")
    }
}
