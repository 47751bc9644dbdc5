/*
 * Shows the second content page from the values stored under the page-2 keys, following the same
 * flow as the first page. launch checks the network, preloads ads and briefly shows the loading
 * dialog when the flag allows it. The button sets GoToIntent.nextIntent to ListActivity_3 and asks
 * ControllerAds for an interstitial. onDestroy sets the dialog flag to "false".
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

class ListActivity_2 : AppCompatActivity() {
    private lateinit var activity: Activity

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature( Window.FEATURE_NO_TITLE)
        window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN )
        setContentView(R.layout.activity_list_2)
        activity = this
        launch()
        val title = findViewById<TextView>(R.id.tv_page_2)
        val desc = findViewById<TextView>(R.id.descteption_page_2)
        val button = findViewById<TextView>(R.id.button_page_2)
        val image = findViewById<ImageView>(R.id.image_page_2)



        val name_activity = Helper.getString(activity, "jsn_tv_mypage_2")
        val desc_activity  = Helper.getString(activity, "jsn_description_mypage_2")
        val image_activity =  Helper.getString(activity, "jsn_image_mypage_2")
        // The image URL is read from "jsn_image_mypage_2", which the splash screen filled from the
        // JSON; Picasso loads it in the background.
        Picasso.get().load(image_activity).into(image)
        title.text = name_activity
        desc.text = desc_activity



        button.setOnClickListener {
            // Only the destination is recorded here; starting ListActivity_3 is left to code that
            // reads GoToIntent.nextIntent.
            GoToIntent.nextIntent = Intent(activity, ListActivity_3::class.java)
            ControllerAds.show_ads_interstitial(activity)
        }
    }




    private fun launch() {
        if (Helper.isNetworkAvailable(activity)) {
            // The dialog appears only while the key "true" holds "true", which either list
            // screen's onDestroy turns to "false".
            if (Helper.getString( activity, "true" )=="true") Helper.showDialogLoading(activity)
            ControllerAds.load_ads_interstitial(activity)
            ControllerAds.load_ads_banner(activity)
            // A fixed 1000 ms delay hides the dialog regardless of ad loading progress.
            Handler().postDelayed({ Helper.hideDialogLoading(activity) }, 1000)
        } else {
            val title = resources.getString(R.string.title_internet_error)
            val message = resources.getString(R.string.desc_internet_error)
            Helper.InternetErrorDialog(activity, title, message)
        }
    }



    /**
     * The "off" branch starts the intent saved in GoToIntent.nextIntent, while the ad branches set
     * it to null before showing an interstitial.
     */
    fun interstitial() {
        when (Helper.getString(activity, "jsn_status")) {
            "max" -> {
                GoToIntent.nextIntent = null
                ControllerAds.show_ads_interstitial(activity)
            }
            "unity" -> {
                GoToIntent.nextIntent = null
                ControllerAds.show_ads_interstitial(activity)
            }
            "off" -> startActivity(GoToIntent.nextIntent)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }




    override fun onDestroy() {
        super.onDestroy()
        // Turns the dialog flag off, so a screen created after this one skips the loading dialog.
        Helper.setString(activity, "true", "false" )
    }
}
