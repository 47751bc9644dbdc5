/*
 * Runs the start page: onCreate goes fullscreen, loads the layout, calls launch to load ads or
 * show an offline dialog, and wires two buttons. The start button puts the next screen's intent in
 * the shared GoToIntent.nextIntent and hands control to ControllerAds.show_ads_interstitial
 * instead of calling startActivity. The settings button opens a popup menu with rating, store,
 * share, privacy and feedback items. Two Play review requests run: the one from getReviewInfo
 * launches the review flow as soon as it succeeds, while the one on `manager` only stores
 * reviewInfo for the menu's rate item, and both write the same field.
 */
package com.tortavia.gameswe.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.tortavia.gameswe.R
import com.tortavia.gameswe.ads.ControllerAds
import com.tortavia.gameswe.ads.GoToIntent
import com.tortavia.gameswe.utils.Helper

class StartSocialActivity : AppCompatActivity() {
    /**
     * Set to this in onCreate before launch runs, because launch and the click listeners pass it
     * to Helper and ControllerAds.
     */
    var activity: Activity? = null
    private var button_settings: TextView? = null
    lateinit var manager: ReviewManager
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are set before setContentView so the layout is laid out fullscreen from the
        // start.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_social_page)
        // Must come before launch(), which reads activity for the network check, dialogs and ad
        // loading.
        activity = this
        launch()

        val button_start: TextView = findViewById(R.id.button_start)
        button_settings = findViewById(R.id.button_settings)
        button_start.setOnClickListener {
            // The target screen is not started here; it is left in GoToIntent.nextIntent, and what
            // follows the ad is up to ControllerAds.
            GoToIntent.nextIntent = Intent(activity, ListActivity_1::class.java)
            ControllerAds.show_ads_interstitial(activity)

        }
        button_settings!!.setOnClickListener {
            showMenu()
        }

        // reviewInfo is only set when a review request completes successfully, and requests
        // complete asynchronously, so the review flow starts once this request has succeeded.
        getReviewInfo()

        // lateinit: assigned here, before any menu click can run, so the rate item's use of
        // manager never sees it uninitialized.
        manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        // Whichever of the two requests succeeds last sets reviewInfo; unlike getReviewInfo's
        // request, this one never launches the flow.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                reviewInfo = task.result
                Log.e("ReviewSuccessful", "  true")

            } else {
                // There was some problem, log or handle the error code.
                val reviewErrorCode = task.exception?.message
                Log.e("ReviewErrorCode", reviewErrorCode.toString())
            }

        }

    }

    fun showMenu() {
        // Both values are set in onCreate, and showMenu is only reached from the settings click
        // listener.
        val popup = PopupMenu(activity!!, button_settings!!)
        val inflater = popup.menuInflater

        inflater.inflate(R.menu.main_menu, popup.menu)
        // Without this, PopupMenu hides the item icons defined in main_menu.
        popup.setForceShowIcon(true)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.rate -> {

                    // The rate item requires a successful review request to have set reviewInfo
                    // first; until then it does nothing.
                    val info = reviewInfo ?: return@setOnMenuItemClickListener false
                    val flow = manager.launchReviewFlow(this, info)
                    flow.addOnCompleteListener { task: Task<Void?> ->
                        Toast.makeText(applicationContext, "In App Rating complete", Toast.LENGTH_LONG).show()

                        if (task.isSuccessful) {
                            Log.e("ReviewComplete", "true")
                        } else {
                            val reviewErrorCode = task.exception?.message
                            Log.e("ReviewCompleteError", reviewErrorCode.toString())
                            // There was some problem, log or handle the error code.
                        }
                    }.addOnFailureListener{ e->
                        val reviewErrorCode = e.message
                        Log.e("ReviewOnFailure", reviewErrorCode.toString())

                        }

                }
                R.id.more_apps -> {
                    val appPackageName: String = packageName
                    try {
                        // Tries the Play Store app's market: scheme first; if no app handles it,
                        // ActivityNotFoundException sends the user to the https store page for the
                        // same package.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                            )
                        )
                    }

                }
                R.id.share_app -> {
                    val appPackageName: String = packageName
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    val body = "Hey my friend check out this app\n https://play.google.com/store/apps/details?id=$appPackageName \n"
                    val sub = "Subject Here"
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, sub)
                    sendIntent.putExtra(Intent.EXTRA_TEXT, body)
                    // The chooser lets the user pick the sharing app; the body carries this
                    // package's store link.
                    startActivity(Intent.createChooser(sendIntent, "Share via"))
                }
                // Any exception from startActivity, such as no app handling the URL, is caught and
                // printed, so the menu does not crash.
                R.id.privacy_policy -> try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url)))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                R.id.feedback -> {
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.type = "text/email"
                    // EXTRA_EMAIL expects a String array, even for one address.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.feedback_email)))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                    startActivity(Intent.createChooser(emailIntent, "Send Feedback:"))
                }
            }
            // Returns false for every item, including the ones just handled; the rate item's early
            // return also yields false.
            false
        }
        popup.show()
    }


    private fun launch() {
        if (Helper.isNetworkAvailable(activity)) {
            // The loading dialog shows only while the value stored under the key "true" equals
            // "true"; onDestroy writes "false" under that key.
            if (Helper.getString(activity, "true") == "true") {
                Helper.showDialogLoading(activity)
            }
            ControllerAds.load_ads_interstitial(activity)
            ControllerAds.load_ads_banner(activity)
            // The no-argument Handler posts on this thread's looper, so the dialog is dismissed
            // 500 ms later whether or not the ads have finished loading.
            Handler().postDelayed({
                Helper.hideDialogLoading(activity) //loading dismiss
            }, 500)
        } else {
            val str_alert_title: String = resources.getString(R.string.title_internet_error)
            val str_alert_message: String = resources.getString(R.string.desc_internet_error)
            // Offline, no ads are loaded; only the error dialog is shown.
            Helper.InternetErrorDialog(activity, str_alert_title, str_alert_message)
        }
    }

    private fun interstitial() {
        // Chooses by the stored "jsn_status": "max" and "unity" clear nextIntent and show an
        // interstitial, "off" starts nextIntent directly, and any other value does nothing.
        when (Helper.getString(activity, "jsn_status")) {
            "max" -> {
                GoToIntent.nextIntent = null
                ControllerAds.show_ads_interstitial(activity)
            }
            "off" -> startActivity(GoToIntent.nextIntent)
            "unity" -> {
                GoToIntent.nextIntent = null
                ControllerAds.show_ads_interstitial(activity)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Writes "false" under the key "true", the value launch checks before showing the loading
        // dialog.
        Helper.setString(activity, "true", "false")
    }

    private fun getReviewInfo() {
        val manager = ReviewManagerFactory.create(applicationContext)
        // Stored because startReviewFlow reads reviewManager instead of this local.
        reviewManager = manager // set `reviewManager` as a field to use for `launchReviewFlow`
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo?> ->
            if (task.isSuccessful) {
                // Received ReviewInfo object
                reviewInfo =
                    task.result // set `reviewInfo` as a field to use for `launchReviewFlow`
                // The review flow starts immediately after this request succeeds, without any user
                // action.
                startReviewFlow()
            }
        }
    }


    fun startReviewFlow() {
        // When called from getReviewInfo, reviewManager has already been assigned, so the !! on it
        // holds.
        if (reviewInfo != null){
            val flow: Task<Void> = reviewManager!!.launchReviewFlow(this, reviewInfo!!)
            // The completion result is ignored.
            flow.addOnCompleteListener { task ->
            }
        }

    }


}
