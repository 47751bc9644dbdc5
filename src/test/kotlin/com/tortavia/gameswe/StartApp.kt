/*
 * Prints rather than asserts. start drives the first screen through AppTest's helpers against
 * stubs/config.json. show dumps each screen's view tree depth first, with each view's id name, its
 * text and whether it is hidden.
 */
package com.tortavia.gameswe

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import java.io.File

/**
 * The app's start, not a test: serves stubs/config.json on 127.0.0.1, launches the first screen
 * under Robolectric, prints it and what it stored, taps Start and prints the start screen.
 */
class StartApp : AppTest() {
    @Test fun start() {
        // The path is relative to the test's working directory.
        serve { File("stubs/config.json").readText() }
        val first = startApp()
        show("First screen", first)
        println("Stored config:")
        first.getSharedPreferences("db_data_list", Context.MODE_PRIVATE).all.toSortedMap().forEach { (k, v) -> println("  $k = $v") }
        first.findViewById<View>(R.id.btn_start).performClick()
        val intent = nextStarted(first)
        // The started screen is built from whatever class its intent names.
        val start = open(Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java), intent)
        // A second of looper time lets the start screen's delayed work run before it is printed.
        idle(1000)
        show("Start screen", start)
    }

    private fun show(title: String, activity: Activity) {
        println("== $title: ${activity.javaClass.simpleName}")
        fun walk(view: View, depth: Int) {
            // Views without an id print none; others print their resource entry name.
            val id = if (view.id == View.NO_ID) "" else " #" + activity.resources.getResourceEntryName(view.id)
            val text = (view as? TextView)?.let { " \"${it.text}\"" } ?: ""
            val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
            println("  ".repeat(depth + 1) + view.javaClass.simpleName + id + text + shown)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.findViewById(android.R.id.content), 0)
    }
}
