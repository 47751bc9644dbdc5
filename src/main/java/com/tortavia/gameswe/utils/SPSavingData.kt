/*
 * Wraps one private SharedPreferences file with typed getters and setters. A single editor, made
 * at construction, is reused for every write.
 */
package com.tortavia.gameswe.utils

import android.content.Context
import android.content.SharedPreferences

class SPSavingData(context: Context?) {

    private val pref: SharedPreferences
    private val editor: SharedPreferences.Editor

    init {
        // A null context throws here, at construction.
        pref = context!!.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        editor = pref.edit()
    }

    /**
     * A null value throws before anything is written, and commit writes synchronously.
     */
    fun setBoolean(s: String?, value: Boolean?) { editor.putBoolean(s, value!!); editor.commit() }
    fun setInt(s: String?, value: Int) { editor.putInt(s, value); editor.commit() }

    fun getInt(key: String?): Int { return if (pref.contains(key)) pref.getInt(key, 0) else 0 }
    /**
     * A missing key reads as true.
     */
    fun getBoolean(s: String?): Boolean { return pref.getBoolean(s, true) }

    fun remove(s: String?) { if (pref.contains(s)) { editor.remove(s); editor.commit() } }

    fun setString(s: String?, value: String?) {
        editor.putString(s, value)
        editor.commit()
    }

    fun getString(s: String?): String? {
        // A missing key yields an empty string rather than null.
        return if (pref.contains(s)) { pref.getString(s, null) } else ""
    }

    /**
     * Unlike setInt, this uses apply, which updates memory at once and writes to disk in the
     * background.
     */
    fun setCount(s: String?, value: Int) { editor.putInt(s, value); editor.apply() }

    fun getCount(s: String?): Int { return if (pref.contains(s)) { pref.getInt(s, 0) } else 0 }

    companion object { private const val PREF_NAME = "db_data_list" }
}
