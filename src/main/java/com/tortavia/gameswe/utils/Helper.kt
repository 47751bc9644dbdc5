/*
 * Provides singleton helpers for reading and writing preferences, checking connectivity, and
 * showing three kinds of modal dialog. Preference calls lazily create one SPSavingData on first
 * use and reuse it for every later call, whatever context is passed. The two loading dialogs live
 * in separate fields so each show call pairs with its own hide call. The hide methods dismiss and
 * then clear their field, so hiding when nothing is shown does nothing.
 */
package com.tortavia.gameswe.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.tortavia.gameswe.R

/**
 * The object keeps Dialog instances, which hold a context, in static fields, and the annotation
 * silences the lint warning about that.
 */
@SuppressLint("StaticFieldLeak")
object Helper {

    private var dialog: Dialog? = null
    private var dialog_page: Dialog? = null
    /**
     * This is built from the first context passed to any preference method, and later context
     * arguments are ignored once it exists.
     */
    private var prefManager: SPSavingData? = null
    fun setString(context: Context?, preKey: String?, setString: String?) {
        if (prefManager == null) prefManager = SPSavingData(context)
        prefManager!!.setString(preKey, setString)
    }

    fun getString(context: Context?, prefKey: String?): String? {
        if (prefManager == null) prefManager = SPSavingData(context)
        return prefManager!!.getString(prefKey)
    }

    fun setInt(context: Context?, preKey: String?, setInt: Int) {
        if (prefManager == null) prefManager = SPSavingData(context)
        prefManager!!.setInt(preKey, setInt)
    }

    fun getInt(context: Context?, prefKey: String?): Int {
        if (prefManager == null) prefManager = SPSavingData(context)
        return prefManager!!.getInt(prefKey)
    }

    /**
     * Returns false when there is no active network or when the active network is not connected.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager: ConnectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * The dialog cannot be cancelled by back or outside touch, so its button is the only way to
     * close it.
     */
    fun InternetErrorDialog (context: Context?, title: String?, msg: String?) {
        val errorDialog = Dialog(context!!)
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        errorDialog.setContentView(R.layout.layout_intent_check)
        errorDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        errorDialog.setCancelable(false)
        val tv_title = errorDialog.findViewById<TextView>(R.id.title_text)
        val tv_desc = errorDialog.findViewById<TextView>(R.id.title_desc)
        val btn = errorDialog.findViewById<AppCompatButton>(R.id.add_btn)
        tv_title.setText(title)
        tv_desc.setText(msg)
        btn.setOnClickListener { errorDialog.dismiss() }
        errorDialog.show()
    }

    /**
     * Each call builds a new dialog and stores it in the field, so hideDialogLoading dismisses
     * whichever dialog was stored last.
     */
    fun showDialogLoading (context: Context?) {
        dialog = Dialog(context!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_wait_progress)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false) // Disable cancel on touch outside
        dialog!!.show()
    }
    fun hideDialogLoading (context: Context?) {
        // Dismisses and lets go of the dialog, if any. The context argument is not used.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * This uses its own field, separate from the plain loading dialog, so both can be open and
     * closed independently.
     */
    fun showDialogPageLoading (context: Context?) {
        dialog_page = Dialog(context!!)
        dialog_page!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_page!!.setContentView(R.layout.layout_progress)
        dialog_page!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog_page!!.setCancelable(false)
        dialog_page!!.show()
    }
    fun hideDialogPageLoading (context: Context?) {
        dialog_page?.dismiss()
        dialog_page = null
    }
}
