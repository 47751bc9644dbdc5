/*
 * Fetches a JSON list of items from Constant.jsonLink and shows it in a single-column
 * RecyclerView. A tap on an item copies its three sub-pages into Helper storage, then routes to
 * FirstPage through the shared GoToIntent.nextIntent and an interstitial request. The fetch is
 * asynchronous: retrieve returns an empty list at once, and its callback fills that same list
 * later, hides the progress bar and reveals the RecyclerView. launch handles the loading dialog
 * and ad loading the same way the list pages do. AutoFitGridLayoutManager is a grid manager that
 * derives its span count from a column width.
 */
package com.tortavia.gameswe.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.tortavia.gameswe.R
import com.tortavia.gameswe.adapters.ListAdView
import com.tortavia.gameswe.ads.ControllerAds
import com.tortavia.gameswe.ads.GoToIntent
import com.tortavia.gameswe.afterRVPage.FirstPage
import com.tortavia.gameswe.model.ModelContent
import com.tortavia.gameswe.utils.Constant
import com.tortavia.gameswe.utils.Helper
import com.tortavia.gameswe.utils.ShowDialog

import org.json.JSONException
import org.json.JSONObject

class ShowContentActivity : AppCompatActivity() {
    lateinit var activity: Activity
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    /**
     * The response must be a JSON object holding a "RecyclerViewPage" array, whose objects carry
     * the twelve string keys parsed below.
     */
    private val url_json_play_list = Constant.jsonLink
    /**
     * Starts empty and stays empty when offline, in which case the adapter gets an empty list.
     */
    private var modArrayList: ArrayList<ModelContent> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.layout_show_content)
        activity = this
        launch()
        recyclerView = findViewById(R.id.recyclerview_list)
        progressBar = findViewById(R.id.ProgressBar)
        if (Helper.isNetworkAvailable(activity)) {
            // The returned list is still empty here. That same object is passed to ListAdView and
            // indexed by onClick, and the network callback fills it later.
            modArrayList = myjson_play_list().retrieve()

        } else {
            val title: String = getResources().getString(R.string.title_internet_error)
            val desc: String = getResources().getString(R.string.desc_internet_error)
            Helper.InternetErrorDialog(activity, title, desc)
        }
        val listAdView = ListAdView(modArrayList, activity)
        // One span with reverseLayout true lays position 0 at the bottom. Because retrieve adds
        // JSON entries from last to first, the JSON's first entry ends up at the top.
        recyclerView.setLayoutManager(
            GridLayoutManager(
                this,
                1,
                GridLayoutManager.VERTICAL,
                true
            )
        )
        recyclerView.setAdapter(listAdView)
        listAdView.setRecyclerClickListener(object : ListAdView.RecyclerClickListener {
            override fun onClick(position: Int) {
                // position indexes modArrayList, the list object the adapter was built from.
                val content: ModelContent = modArrayList[position]
                // Only the nine per-page fields go to storage, under the affterRcy keys for pages
                // 1 to 3. The item's own title, desc and img are not stored.
                Helper.setString(
                    activity,
                    "jsn_tv_affterRcy_page_1",
                    content.mo_title_RecyclerPage1
                )
                Helper.setString(
                    activity,
                    "jsn_paragraph_affterRcy_page_1",
                    content.mo_paragraph_RecyclerPage1
                )
                Helper.setString(activity, "jsn_image_affterRcy_page_1", content.mo_image_RecyclerPage1)
                Helper.setString(
                    activity,
                    "jsn_tv_affterRcy_page_2",
                    content.mo_title_RecyclerPage2
                )
                Helper.setString(
                    activity,
                    "jsn_paragraph_affterRcy_page_2",
                    content.mo_paragraph_RecyclerPage2
                )
                Helper.setString(
                    activity,
                    "jsn_image_affterRcy_page_2",
                    content.mo_image_RecyclerPage2
                )
                Helper.setString(
                    activity,
                    "jsn_tv_affterRcy_page_3",
                    content.mo_title_RecyclerPage3
                )
                Helper.setString(
                    activity,
                    "jsn_paragraph_affterRcy_page_3",
                    content.mo_paragraph_RecyclerPage3
                )
                Helper.setString(
                    activity,
                    "jsn_image_affterRcy_page_3",
                    content.mo_image_RecyclerPage3
                )

                // Waits 1000 ms on the main thread before setting FirstPage as the next intent and
                // requesting the interstitial. Each tap schedules its own run.
                Handler(Looper.getMainLooper()).postDelayed({
                    GoToIntent.nextIntent = Intent(activity, FirstPage::class.java)
                    ControllerAds.show_ads_interstitial(activity)
                }, 1000)
            }
        }
        )
    }

    /**
     * Being an inner class lets the callbacks reach the activity's URL, progressBar, recyclerView
     * and activity.
     */
    inner class myjson_play_list {
        // The returned list is filled asynchronously once the response arrives.
        fun retrieve(): ArrayList<ModelContent> {
            val arrayList: ArrayList<ModelContent> = ArrayList()
            AndroidNetworking.get(url_json_play_list)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        // The spinner is hidden and the list revealed before parsing begins, so
                        // both switch even if parsing then fails. onError leaves the spinner
                        // visible.
                        progressBar.setVisibility(View.GONE)
                        recyclerView.setVisibility(View.VISIBLE)
                        try {
                            val jsonArray = response.getJSONArray("RecyclerViewPage")
                            // Counts down from the last index. For 3 entries, i takes 2, 1, 0, so
                            // arrayList holds the entries in reverse JSON order.
                            var i = jsonArray.length()
                            while (--i >= 0) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                // getString throws JSONException when any key is missing. That
                                // ends the loop, and entries already added stay in the list.
                                val title = jsonObject.getString("title")
                                val descript = jsonObject.getString("desc")
                                val img = jsonObject.getString("img")
                                val title_RecyclerPage1 = jsonObject.getString("title_RecyclerPage1")
                                val paragraph_RecyclerPage1 = jsonObject.getString("paragraph_RecyclerPage1")
                                val img_RecyclerPage1 = jsonObject.getString("image_RecyclerPage1")
                                val title_RecyclerPage2 = jsonObject.getString("title_RecyclerPage2")
                                val paragraph_RecyclerPage2 = jsonObject.getString("paragraph_RecyclerPage2")
                                val img_RecyclerPage2 = jsonObject.getString("image_RecyclerPage2")
                                val title_RecyclerPage3 = jsonObject.getString("title_RecyclerPage3")
                                val paragraph_RecyclerPage3 = jsonObject.getString("paragraph_RecyclerPage3")
                                val img_RecyclerPage3 = jsonObject.getString("image_RecyclerPage3")
                                val modelContent = ModelContent(
                                    title,
                                    descript,
                                    img,
                                    title_RecyclerPage1,
                                    paragraph_RecyclerPage1,
                                    img_RecyclerPage1,
                                    title_RecyclerPage2,
                                    paragraph_RecyclerPage2,
                                    img_RecyclerPage2,
                                    title_RecyclerPage3,
                                    paragraph_RecyclerPage3,
                                    img_RecyclerPage3
                                )
                                arrayList.add(modelContent)
                            }
                        } catch (e: JSONException) {
                            // A parse failure only shows this toast with the exception message.
                            Toast.makeText(activity, "jError" + e.message, Toast.LENGTH_LONG).show()
                        }
                    }

                    override fun onError(anError: ANError) {
                        // A failed request leaves arrayList empty and reports only through this
                        // toast.
                        Toast.makeText(activity, "Guide ANError" + anError.message, Toast.LENGTH_LONG)
                            .show()
                    }
                })
            return arrayList
        }
    }

    private fun launch() {
        if (Helper.isNetworkAvailable(activity)) {
            // The same shared flag as the list pages: the dialog is skipped once any of these
            // activities has written "false" in onDestroy.
            if (Helper.getString(activity, "true") == "true") Helper.showDialogLoading(activity)
            ControllerAds.load_ads_interstitial(activity)
            ControllerAds.load_ads_banner(activity)
            // The delay comes from ShowDialog.loadingWaiting(activity), and the dialog hides then
            // regardless of the JSON fetch.
            Handler(Looper.getMainLooper()).postDelayed(
                { Helper.hideDialogLoading(activity) },
                ShowDialog.loadingWaiting(activity)
            )
        } else {
            val title: String = getResources().getString(R.string.title_internet_error)
            val desc: String = getResources().getString(R.string.desc_internet_error)
            Helper.InternetErrorDialog(activity, title, desc)
        }
    }

    fun interstitial() {
        // "max" or "unity" clears GoToIntent.nextIntent and requests an interstitial. "off" starts
        // the stored intent. Any other status does nothing.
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
        Helper.setString(activity, "true", "false")
    }

    /**
     * Starts with 2 spans. Once a positive column width is set, it recomputes the span count from
     * the available space at the next layout pass.
     */
    class AutoFitGridLayoutManager(context: Context?, columnWidth: Int) :
        GridLayoutManager(context, 2) {
        /**
         * Starts at 0, and only setColumnWidth changes it. The constructor parameter of the same
         * name is a separate value.
         */
        private var columnWidth = 0
        /**
         * Starts true so the first layout after a valid width recomputes spans.
         */
        private var columnWidthChanged = true
        private val reverse: Boolean
        fun setColumnWidth(newColumnWidth: Int) {
            // Widths of zero or less, or equal to the current width, are ignored and flag no
            // recompute.
            if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
                columnWidth = newColumnWidth
                columnWidthChanged = true
            }
        }

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            if (columnWidthChanged && columnWidth > 0) {
                // Space across the columns: for VERTICAL, the width minus left and right padding;
                // otherwise, the height minus top and bottom padding.
                val totalSpace = if (orientation == VERTICAL) {
                    width - paddingRight - paddingLeft
                } else {
                    height - paddingTop - paddingBottom
                }
                // Example: width 1080 with padding 20 on each side and a column of 300 gives 1040
                // / 300 = 3 spans. A column wider than the space gives 0, which is raised to 1.
                val spanCount = Math.max(1, totalSpace / columnWidth)
                setSpanCount(spanCount)
                // Cleared so later layouts keep this span count. A resize of the view alone does
                // not trigger a recompute; only a new width from setColumnWidth does.
                columnWidthChanged = false
            }
            super.onLayoutChildren(recycler, state)
        }

        init {
            reverse = true
            // Inside init, the name columnWidth means the constructor parameter, so the passed
            // width is applied. A value of 0 or less keeps the span count at 2.
            setColumnWidth(columnWidth)
        }
    }
}
