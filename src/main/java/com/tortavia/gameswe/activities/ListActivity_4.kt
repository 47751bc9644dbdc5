/*
 * Shows the fourth page in the same pattern as the third: title, description and image come from
 * Helper storage by fixed keys, and Picasso loads the image URL. Unlike the third page, it
 * requests no FEATURE_NO_TITLE before setting the full-screen flags. launch loads the ads, or
 * shows an internet error dialog when offline. The button stores an intent for ShowContentActivity
 * in GoToIntent.nextIntent before requesting an interstitial, and interstitial() acts on that
 * shared field according to jsn_status.
 */
package com.tortavia.gameswe.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso
import com.tortavia.gameswe.R
import com.tortavia.gameswe.ads.ControllerAds
import com.tortavia.gameswe.ads.GoToIntent
import com.tortavia.gameswe.utils.Helper

class ListActivity_4 : AppCompatActivity() {
    /**
     * This instance, set in onCreate before launch needs it.
     */
    private lateinit var activity: Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_list_4)
        activity = this
        launch()
        val tv_page_4 = findViewById<TextView>(R.id.tv_page_4)
        val descteption_page_4 = findViewById<TextView>(R.id.descteption_page_4)
        val button_page_4 = findViewById<TextView>(R.id.button_page_4)
        val image_page_4 = findViewById<ImageView>(R.id.image_page_4)
        val jsn_tv_mypage_4 = Helper.getString(activity, "jsn_tv_mypage_4")
        val jsn_description_mypage_4 = Helper.getString(activity, "jsn_description_mypage_4")
        val jsn_image_mypage_4 = Helper.getString(activity, "jsn_image_mypage_4")
        Picasso.get().load(jsn_image_mypage_4).into(image_page_4)
        tv_page_4.setText(jsn_tv_mypage_4)
        descteption_page_4.setText(jsn_description_mypage_4)
        button_page_4.setOnClickListener {
            // The next screen is ShowContentActivity, recorded in the shared field before the
            // interstitial call.
            GoToIntent.nextIntent = Intent(activity, ShowContentActivity::class.java)
            ControllerAds.show_ads_interstitial(activity)
        }
    }

    private fun launch() {
        if (Helper.isNetworkAvailable(activity)) {
            // The dialog shows only while the stored value under "true" is still "true". onDestroy
            // sets it to "false".
            if (Helper.getString(activity, "true") == "true") Helper.showDialogLoading(activity)
            ControllerAds.load_ads_interstitial(activity)
            ControllerAds.load_ads_banner(activity)
            // The dialog hides after a fixed 500 ms here, regardless of whether the ads have
            // loaded.
            Handler().postDelayed(
                { Helper.hideDialogLoading(activity) },
                500L
            )
        } else {
            val title: String = getResources().getString(R.string.title_internet_error)
            val desc: String = getResources().getString(R.string.desc_internet_error)
            Helper.InternetErrorDialog(activity, title, desc)
        }
    }

    fun interstitial() {
        // "max" and "unity" clear the stored intent and request an interstitial. "off" starts the
        // stored intent itself. Other values leave everything unchanged.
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
        // Turns the loading-dialog flag off for every later launch that checks it.
        Helper.setString(activity, "true", "false")
    }
}
