/*
 * Builds the third follow-up screen from stored values and ties it into the ad flow. onCreate sets
 * the layout. Next, launch loads an interstitial and a banner when online, or shows the internet
 * error dialog when not. Then buildNative styles the promoted native view, and the texts and image
 * are filled last. The loading dialog is shown only while the flag stored under the key "true"
 * reads "true". onDestroy sets it to "false", so screens opened afterwards skip the dialog.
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
import com.tortavia.gameswe.activities.ShowContentActivity
import com.tortavia.gameswe.ads.ControllerAds
import com.tortavia.gameswe.ads.GoToIntent
import com.tortavia.gameswe.utils.Constant
import com.tortavia.gameswe.utils.Helper
import com.tortavia.gameswe.utils.ShowDialog

/**
 * Third content page, filled from the "page_3" keys. Its button returns to the list,
 * ShowContentActivity, after an interstitial.
 */
class ThirdPage : AppCompatActivity() {

    private lateinit var activity: Activity
    private lateinit var nativePromote: NativePromote

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_third_activity)

        // Assigned before launch and buildNative, which read this lateinit field; reading it any
        // earlier throws.
        activity = this

        launch()
        buildNative()

        val tv_mypage_3: TextView = findViewById(R.id.tv_mypage_3)
        val desc_mypage_3: TextView = findViewById(R.id.desc_mypage_3)
        val image_mypage_3: ImageView = findViewById(R.id.image_mypage_3)
        val button_mypage_3: TextView = findViewById(R.id.button_mypage_3)

        val title = Helper.getString(activity,"jsn_tv_affterRcy_page_3")
        val desc = Helper.getString(activity,"jsn_paragraph_affterRcy_page_3")
        val image = Helper.getString(activity,"jsn_image_affterRcy_page_3")

        // Picasso fetches the image off the main thread and sets it when it arrives, while the
        // text views are filled at once.
        Picasso.get().load(image).into(image_mypage_3)
        tv_mypage_3.text = title
        desc_mypage_3.text = desc

        button_mypage_3.setOnClickListener {
            // Set before the ad is asked for, since the ad code opens this pending intent; with
            // status "off" AdsTest shows it opened at once and cleared to null.
            GoToIntent.nextIntent = Intent(activity, ShowContentActivity::class.java)
            ControllerAds.show_ads_interstitial(activity)
        }
    }

    private fun launch() {

        if (Helper.isNetworkAvailable(activity)) {

            if (Helper.getString(activity, "true") == "true") {
                Helper.showDialogLoading(activity)
            }

            ControllerAds.load_ads_interstitial(activity)
            ControllerAds.load_ads_banner(activity)

            // Hides the dialog after the delay from ShowDialog.loadingWaiting, whether or not it
            // was shown; the interstitial and banner loads carry on meanwhile.
            Handler(Looper.getMainLooper()).postDelayed({

                Helper.hideDialogLoading(activity)

            }, ShowDialog.loadingWaiting(activity))

        } else {
            // With no network nothing is loaded, and only the internet error dialog appears.
            val title: String =
                resources.getString(R.string.title_internet_error)

            val desc: String =
                resources.getString(R.string.desc_internet_error)

            Helper.InternetErrorDialog(activity, title, desc)
        }
    }

    private fun buildNative() {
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
        Helper.setString(activity, "true", "false")
    }
}
