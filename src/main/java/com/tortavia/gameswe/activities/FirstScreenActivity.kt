/*
 * Shows a fullscreen splash screen that, when a network connection exists, downloads a JSON
 * configuration and copies its page texts, image URLs and ad settings into Helper's string store.
 * It then starts the ad SDKs named by the "status" value. The download runs asynchronously through
 * AndroidNetworking, and the list screens read the stored values back through Helper.getString
 * under the same keys. Separately, a delayed task reveals the start button, and a tap on it opens
 * StartSocialActivity only while the network is still available. onDestroy clears that pending
 * task.
 */
package com.tortavia.gameswe.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.gfx.adPromote.AppPromote
import com.gfx.adPromote.Interfaces.OnPromoteAppWithYoutubeListener
import com.tortavia.gameswe.R
import com.tortavia.gameswe.ads.unity.AdsInitialize
import com.tortavia.gameswe.model.Items
import com.tortavia.gameswe.utils.Constant
import com.tortavia.gameswe.utils.Helper
import org.json.JSONException
import org.json.JSONObject

class FirstScreenActivity : AppCompatActivity() {
    /**
     * Set to this screen in onCreate so the inner request class and the lambdas can pass it as a
     * Context; reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    private var loading_start: LottieAnimationView? = null
    private val url_json_pages_and_ads = Constant.jsonLink
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread, so the delayed task may change views; onDestroy uses the same instance to clear it.
     */
    private val handler = Handler()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, so this call
        // cannot move below it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_first_screen)
        activity = this

        loading_start = findViewById(R.id.loading_start)



        // Show Dialog Check Internet
        if (Helper.isNetworkAvailable(activity)) {
            // Json Request Links Urls Ads
            json_pages_and_ads().retrieve()
        } else {
            // Without a network no fetch is made, and the error dialog is the only feedback; the
            // start button still appears after the delay.
            val title = resources.getString(R.string.title_internet_error)
            val desc = resources.getString(R.string.desc_internet_error)
            Helper.InternetErrorDialog(activity, title, desc)
        }


        // init Start
        val btn_start = findViewById<TextView>(R.id.btn_start)
        // Built once and reused by every tap on the button.
        val intent = Intent(this, StartSocialActivity::class.java)
        // The button appears after 4000 ms whether the fetch has finished, failed or is still
        // running; later screens read whatever Helper holds at that moment. Leaving the screen
        // first cancels it.
        handler.postDelayed({
            btn_start.visibility = View.VISIBLE
            // The !! means the layout must contain loading_start, or this throws when the task
            // runs.
            loading_start!!.visibility = View.GONE
            // Flag read by the list screens to show the loading dialog
            Helper.setString(activity, "true", "true")

        }, 4000)


        // The network is checked again at tap time, so a connection lost after launch shows the
        // error dialog and keeps this screen open.
        btn_start.setOnClickListener {
            if (Helper.isNetworkAvailable(activity)) {
                startActivity(intent)
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish()
            } else {
                val title = resources.getString(R.string.title_internet_error)
                val desc = resources.getString(R.string.desc_internet_error)
                Helper.InternetErrorDialog(activity, title, desc)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback on this handler, so the 4000 ms task never
        // touches the destroyed screen's views or writes the flag.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Declared inner so the listener can reach activity, applicationContext and the URL field of
     * the enclosing screen.
     */
    inner class json_pages_and_ads {
        /**
         * The request is asynchronous, so this returns before any response arrives; results reach
         * other screens only through the values the listener stores in Helper.
         */
        fun retrieve(): ArrayList<Items?>? {
            AndroidNetworking.get(url_json_pages_and_ads)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        try {
                            // The "jsonDataFetsh" array is required; without it a
                            // JSONException ends in the toast below.
                            val jsnArrParent = response.getJSONArray("jsonDataFetsh")
                            // Every array element writes the same keys, so with two elements the
                            // values from index 1 overwrite those from index 0; an empty array
                            // stores nothing and starts no SDK.
                            var jsnObj: JSONObject
                            var i = 0
                            val size = jsnArrParent.length()
                            while (i < size) {
                                jsnObj = jsnArrParent.getJSONObject(i)


                                // get Strings Name Page 1
                                val jsn_tv_mypage_1_locale: String = jsnObj.getString("jsn_tv_mypage_1")
                                // getString throws JSONException for a missing key, so all twelve
                                // page values are read before any is stored; one missing key
                                // leaves none of this element's page values saved.
                                val jsn_image_mypage_1_locale: String = jsnObj.getString("jsn_image_mypage_1")
                                val jsn_description_mypage_1_locale: String = jsnObj.getString("jsn_description_mypage_1")
                                // get Strings Name Page 2
                                val jsn_tv_mypage_2_locale: String = jsnObj.getString("jsn_tv_mypage_2")
                                val jsn_image_mypage_2_locale: String = jsnObj.getString("jsn_image_mypage_2")
                                val jsn_description_mypage_2_locale: String = jsnObj.getString("jsn_description_mypage_2")
                                // get Strings Name Page 3
                                val jsn_tv_mypage_3_locale: String = jsnObj.getString("jsn_tv_mypage_3")
                                val jsn_image_mypage_3_locale: String = jsnObj.getString("jsn_image_mypage_3")
                                val jsn_description_mypage_3_locale: String = jsnObj.getString("jsn_description_mypage_3")
                                // get Strings Name Page 4
                                val jsn_tv_mypage_4_locale: String = jsnObj.getString("jsn_tv_mypage_4")
                                val jsn_image_mypage_4_locale: String = jsnObj.getString("jsn_image_mypage_4")
                                val jsn_description_mypage_4_locale: String  = jsnObj.getString("jsn_description_mypage_4")

                                // Store
                                // Page 1
                                Helper.setString(  activity, "jsn_tv_mypage_1", jsn_tv_mypage_1_locale )
                                Helper.setString( activity, "jsn_image_mypage_1", jsn_image_mypage_1_locale )
                                Helper.setString( activity, "jsn_description_mypage_1", jsn_description_mypage_1_locale )
                                // Page 2
                                Helper.setString( activity, "jsn_tv_mypage_2", jsn_tv_mypage_2_locale )
                                Helper.setString( activity, "jsn_image_mypage_2", jsn_image_mypage_2_locale )
                                Helper.setString( activity, "jsn_description_mypage_2", jsn_description_mypage_2_locale )
                                // Page 3
                                Helper.setString( activity, "jsn_tv_mypage_3", jsn_tv_mypage_3_locale )
                                Helper.setString( activity, "jsn_image_mypage_3", jsn_image_mypage_3_locale )
                                Helper.setString( activity, "jsn_description_mypage_3", jsn_description_mypage_3_locale )
                                // Page 4
                                Helper.setString( activity, "jsn_tv_mypage_4", jsn_tv_mypage_4_locale )
                                Helper.setString( activity, "jsn_image_mypage_4", jsn_image_mypage_4_locale )
                                Helper.setString( activity, "jsn_description_mypage_4", jsn_description_mypage_4_locale )






                                // ads

                                val jsn_status =  jsnObj.getString("status")
                                // Ad fields are read only after the page values are stored, so a
                                // missing ad key keeps this element's pages but saves no ad
                                // settings and starts no SDK.
                                val jsn_test_max = jsnObj.getString("maxAd_Test_status")
                                val jsn_device_id = jsnObj.getString("maxAd_Gaid_device_id")
                                val jsn_bannerAd = jsnObj.getString("maxAd_Banner_id")
                                val jsn_interstitial = jsnObj.getString("maxAd_Interstitial_id")

                                val jsn_test_unity = jsnObj.getString("UnityAd_Test_status")
                                val jsn_GameId_unity = jsnObj.getString("UnityAd_GameId")
                                val jsn_PlacementBanner = jsnObj.getString("UnityAd_Placement_Banner")
                                val jsn_PlacementInterstitial = jsnObj.getString("UnityAd_Placement_Interstitial")



                                // Save to Store
                                Helper.setString( activity, "jsn_status", jsn_status )
                                Helper.setString( activity, "jsn_test_max", jsn_test_max)
                                Helper.setString( activity, "jsn_device_id", jsn_device_id )
                                // The banner id is stored under "json_bannerAd", not the "jsn_"
                                // prefix the other keys use, and readers must use this exact key.
                                Helper.setString( activity, "json_bannerAd", jsn_bannerAd )
                                Helper.setString( activity, "jsn_interstitial", jsn_interstitial )
                                Helper.setString( activity, "jsn_GameId", jsn_GameId_unity )
                                Helper.setString( activity, "jsn_test_unity", jsn_test_unity )
                                Helper.setString( activity, "jsn_PlacementBanner", jsn_PlacementBanner )
                                Helper.setString( activity, "jsn_PlacementInterstitial", jsn_PlacementInterstitial )





                                val jsn_dialog_waiting_count = jsnObj.getString("dialog_waiting_count")
                                // The JSON field "dialog_waiting_count" is stored under the
                                // shorter key "jsn_waiting".
                                Helper.setString( activity, "jsn_waiting", jsn_dialog_waiting_count )







                                // Initialise the ad SDKs that the status names

                                if (jsn_status == "max&unity" || jsn_status == "unity&max") {
                                    // Both orders of the combined value start both SDKs, AppLovin
                                    // first and then Unity; "off" and any unrecognised value start
                                    // neither, since the when has no else branch.
                                    com.tortavia.gameswe.ads.applovin.AdsInitialize.Init(activity)
                                    AdsInitialize.init_UnityAds(activity)
                                } else {
                                    when (jsn_status) {
                                        "max" -> com.tortavia.gameswe.ads.applovin.AdsInitialize.Init(activity)
                                        "unity" -> AdsInitialize.init_UnityAds(activity)
                                        "off" -> {}
                                    }
                                }




                                // Promotion is initialised with the same configuration URL, once
                                // for each array element.
                                AppPromote.initializeAppWithYoutube(applicationContext , Constant.jsonLink)

                                AppPromote.setOnPromoteAppWithYoutubeListener(object : OnPromoteAppWithYoutubeListener {
                                    override fun onAppWithYoutubeInitializeSuccessful() {
                                        Constant.setLog("initializeAppPromote onInitializeSuccessful")
                                    }

                                    override fun onAppWithYoutubeInitializeFailed(e: String) {
                                        Constant.setLog("initializeAppWithYoutube onInitializeFailed : $e")
                                    }
                                })

                                i++
                            }
                        } catch (e: JSONException) {
                            // Values stored before the exception stay in Helper; only the toast
                            // reports the failure.
                            Toast.makeText(activity, "jError" + e.message, Toast.LENGTH_LONG).show()
                        }
                    }

                    // On a request failure nothing is written, so later screens read whatever
                    // Helper already holds for these keys.
                    override fun onError(anError: ANError) {
                        // handle error
                        Toast.makeText(activity, "Guide ANError" + anError.message, Toast.LENGTH_LONG).show()
                    }
                })
            return null
        }
    }
}
