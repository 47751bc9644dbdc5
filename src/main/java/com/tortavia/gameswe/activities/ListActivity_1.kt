/*
 * Shows the first content page from the title, description and image URL that the splash screen
 * stored in Helper. On creation, launch checks the network, preloads interstitial and banner ads,
 * and shows the loading dialog for about one second when the "true" flag holds "true". The button
 * stores ListActivity_2 in the shared GoToIntent.nextIntent and asks ControllerAds to show an
 * interstitial. It does not start the next screen itself.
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

class ListActivity_1 : AppCompatActivity() {
    private lateinit var activity: Activity

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature( Window.FEATURE_NO_TITLE)
        window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN )
        setContentView(R.layout.activity_list_1)
        activity = this
        // launch runs before the views are looked up, so the dialog and ad loads begin as soon as
        // the layout is set.
        launch()
        val title = findViewById<TextView>(R.id.tv_page_1)
        val desc = findViewById<TextView>(R.id.descteption_page_1)
        val button = findViewById<TextView>(R.id.button_page_1)
        val image = findViewById<ImageView>(R.id.image_page_1)

        val name_activity = Helper.getString(activity, "jsn_tv_mypage_1")
        val desc_activity  = Helper.getString(activity, "jsn_description_mypage_1")
        val image_activity =  Helper.getString(activity, "jsn_image_mypage_1")
        // The URL comes straight from the stored JSON value, and Picasso fills the image
        // asynchronously.
        Picasso.get().load(image_activity).into(image)
        title.text = name_activity
        desc.text = desc_activity



        button.setOnClickListener {
            GoToIntent.nextIntent = Intent(activity, ListActivity_2::class.java)
            ControllerAds.show_ads_interstitial(activity)
        }
    }



    private fun launch() {
        if (Helper.isNetworkAvailable(activity)) {
            // The key "true" is written as "true" by the splash screen and as "false" by onDestroy
            // of either list screen.
            if (Helper.getString( activity, "true" )=="true") Helper.showDialogLoading(activity)
            ControllerAds.load_ads_interstitial(activity)
            ControllerAds.load_ads_banner(activity)
            // The dialog is hidden after 1000 ms whether or not the ads have loaded, and this task
            // is not cancelled when the screen is destroyed.
            Handler().postDelayed({ Helper.hideDialogLoading(activity) }, 1000)
        } else {
            val title = resources.getString(R.string.title_internet_error)
            val message = resources.getString(R.string.desc_internet_error)
            Helper.InternetErrorDialog(activity, title, message)
        }
    }



    /**
     * For "max" or "unity" this clears nextIntent and shows an interstitial; for "off" it starts
     * the stored nextIntent directly; any other status does nothing.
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
        // Resets the loading-dialog flag to "false" when this screen is destroyed.
        Helper.setString(activity, "true", "false" )
    }
}
