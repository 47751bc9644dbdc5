/*
 * Shows the third page of a paged sequence: a title, description and image read from Helper's
 * string storage by fixed keys, with Picasso fetching the image. onCreate calls launch first,
 * which loads ads when online and otherwise shows an internet error dialog. The button stores an
 * intent for ListActivity_4 in the shared GoToIntent.nextIntent and then requests an interstitial.
 * interstitial() either starts that stored intent or clears it, depending on the stored
 * jsn_status.
 */
package com.tortavia.gameswe.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso
import com.tortavia.gameswe.R
import com.tortavia.gameswe.ads.ControllerAds
import com.tortavia.gameswe.ads.GoToIntent
import com.tortavia.gameswe.utils.Helper

class ListActivity_3 : AppCompatActivity() {
    /**
     * Holds this same instance. It is assigned in onCreate before launch and before every Helper
     * and ControllerAds call that takes it.
     */
    private lateinit var activity: Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_list_3)
        activity = this
        launch()
        val tv_page_3 = findViewById<TextView>(R.id.tv_page_3)
        val descteption_page_3 = findViewById<TextView>(R.id.descteption_page_3)
        val button_page_3 = findViewById<TextView>(R.id.button_page_3)
        val image_page_3 = findViewById<ImageView>(R.id.image_page_3)
        val jsn_tv_mypage_3 = Helper.getString(activity, "jsn_tv_mypage_3")
        val jsn_description_mypage_3 = Helper.getString(activity, "jsn_description_mypage_3")
        val jsn_image_mypage_3 = Helper.getString(activity, "jsn_image_mypage_3")
        Picasso.get().load(jsn_image_mypage_3).into(image_page_3)
        tv_page_3.setText(jsn_tv_mypage_3)
        descteption_page_3.setText(jsn_description_mypage_3)
        button_page_3.setOnClickListener {
            // The destination is written to the shared field before the ad call, so it is already
            // in place when the interstitial is requested.
            GoToIntent.nextIntent = Intent(activity, ListActivity_4::class.java)
            ControllerAds.show_ads_interstitial(activity)
        }
    }

    private fun launch() {
        if (Helper.isNetworkAvailable(activity)) {
            // The loading dialog appears only while the value under the key "true" is "true".
            // onDestroy overwrites that value with "false", so later launches skip the dialog once
            // one of these activities has been destroyed.
            if (Helper.getString(activity, "true") == "true") Helper.showDialogLoading(activity)
            ControllerAds.load_ads_interstitial(activity)
            ControllerAds.load_ads_banner(activity)
            // The dialog is hidden after a fixed 1000 ms, whether or not the ad loads have
            // finished.
            Handler().postDelayed(
                { Helper.hideDialogLoading(activity) },
                1000L
            )
        } else {
            val title: String = getResources().getString(R.string.title_internet_error)
            val desc: String = getResources().getString(R.string.desc_internet_error)
            Helper.InternetErrorDialog(activity, title, desc)
        }
    }

    fun interstitial() {
        // With "max" or "unity", the stored intent is cleared and an interstitial is requested.
        // With "off", the stored intent is started directly. Any other value, including an unset
        // one, does nothing.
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

    override fun onDestroy() {
        super.onDestroy()
        // Sets the flag that launch checks, which turns off the loading dialog for later launches.
        Helper.setString(activity, "true", "false")
    }
}
