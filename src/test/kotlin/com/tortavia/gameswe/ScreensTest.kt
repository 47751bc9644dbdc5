/*
 * Walks the app's screens through their buttons and checks the helpers they use. The four guide
 * pages lead to the content list. Tapping a list item stores its follow-up pages and opens the
 * first of them a second later. The three follow-up pages lead back to the list. Further tests
 * cover the loading dialogs and their flag, the defaults of stored values, and the grid's column
 * count.
 */
package com.tortavia.gameswe

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gfx.adPromote.NativePromote
import com.tortavia.gameswe.activities.ListActivity_1
import com.tortavia.gameswe.activities.ListActivity_2
import com.tortavia.gameswe.activities.ListActivity_3
import com.tortavia.gameswe.activities.ListActivity_4
import com.tortavia.gameswe.activities.ShowContentActivity
import com.tortavia.gameswe.activities.StartSocialActivity
import com.tortavia.gameswe.adapters.ListAdView
import com.tortavia.gameswe.afterRVPage.FirstPage
import com.tortavia.gameswe.afterRVPage.SecondPage
import com.tortavia.gameswe.afterRVPage.ThirdPage
import com.tortavia.gameswe.utils.Helper
import com.tortavia.gameswe.utils.SPSavingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ScreensTest : AppTest() {

    @Test fun startScreenOpensFirstGuidePage() {
        serve { config() }
        startApp()
        val start = open(StartSocialActivity::class.java)
        start.tap("button_start")
        assertEquals(ListActivity_1::class.java.name, nextScreen(start))
    }

    @Test fun guidePagesShowTheirPageAndLeadOn() {
        // Page images point at the local server, so a request for each path shows the image was
        // fetched.
        serve { config(base = it) }
        startApp()
        val pages = listOf(ListActivity_1::class.java, ListActivity_2::class.java, ListActivity_3::class.java,
            ListActivity_4::class.java, ShowContentActivity::class.java)
        var intent: Intent? = null
        for (n in 1..4) {
            // Each page is opened with the intent the previous page started, as the app would.
            val page = open(pages[n - 1], intent)
            assertEquals("Title $n", page.text("tv_page_$n"))
            assertEquals("Description $n", page.text("descteption_page_$n"))
            waitFor { "/img/page$n.png" in requests }
            page.tap("button_page_$n")
            intent = nextStarted(page)!!
            assertEquals(pages[n].name, intent.component!!.className)
        }
    }

    private fun openList(): ShowContentActivity {
        val list = open(ShowContentActivity::class.java)
        waitFor { list.view("ProgressBar").visibility == View.GONE }
        // Runs the looper 100 ms more before the items are read.
        idle(100)
        return list
    }

    private fun shownItems(list: ShowContentActivity): List<View> {
        val recycler = list.view("recyclerview_list") as RecyclerView
        // Children are sorted by their top edge; the sort is stable, so items on one row keep
        // their child order.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.sortedBy { it.top }
    }

    private fun titleOf(item: View) = item.findViewById<android.widget.TextView>(R.id.tv_item_titile).text.toString()

    @Test fun contentListShowsItemsInJsonOrderAndStoresTheTappedOne() {
        serve { config(items = 3) }
        startApp()
        val list = openList()
        assertEquals(View.VISIBLE, list.view("recyclerview_list").visibility)
        val items = shownItems(list)
        assertEquals(listOf("Item 1", "Item 2", "Item 3"), items.map(::titleOf))
        items[1].performClick()
        // The tapped item's pages are stored under the "affterRcy" keys, from which the follow-up
        // pages read.
        assertEquals("Item 2 page 1", Helper.getString(list, "jsn_tv_affterRcy_page_1"))
        assertEquals("Text 2.2", Helper.getString(list, "jsn_paragraph_affterRcy_page_2"))
        assertEquals("https://img.test/img/i2-3.png", Helper.getString(list, "jsn_image_affterRcy_page_3"))
        // The first follow-up page opens only after 1000 ms: nothing is started at 900, and it is
        // at 1000.
        idle(900)
        assertNull(nextStarted(list))
        idle(100)
        assertEquals(FirstPage::class.java.name, nextScreen(list))
    }

    @Test fun contentListKeepsItemsParsedBeforeABrokenOne() {
        // Removing item 2's title breaks that item; only "Item 3" is then shown, with a "jError"
        // toast.
        serve { config().replace("\"title\":\"Item 2\",", "") }
        startApp()
        val list = openList()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("jError"))
        assertEquals(listOf("Item 3"), shownItems(list).map(::titleOf))
    }

    @Test fun followUpPagesShowTheirPageAndLeadBackToTheList() {
        serve { config(base = it) }
        startApp()
        val list = openList()
        shownItems(list)[2].performClick()
        idle(1000)
        var intent = nextStarted(list)!!
        val pages = listOf(FirstPage::class.java, SecondPage::class.java, ThirdPage::class.java, ShowContentActivity::class.java)
        for (n in 1..3) {
            val page = open(pages[n - 1], intent)
            assertEquals("Item 3 page $n", page.text("tv_mypage_$n"))
            assertEquals("Text 3.$n", page.text("desc_mypage_$n"))
            waitFor { "/img/i3-$n.png" in requests }
            val promote = page.view("native_ad") as NativePromote
            assertEquals(listOf("#1C7DCA", "Play Now", 10), listOf(promote.color, promote.title, promote.radius))
            assertNotNull(promote.listener)
            page.tap("button_mypage_$n")
            intent = nextStarted(page)!!
            assertEquals(pages[n].name, intent.component!!.className)
        }
    }

    @Test fun loadingDialogShowsWhileFlagIsSetUntilTheScreensDelay() {
        serve { config() }
        startApp()
        val guide = open(ListActivity_1::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        // ListActivity_1's dialog is still up at 900 ms and gone at 1000.
        idle(900)
        assertTrue(dialog.isShowing)
        idle(100)
        assertFalse(dialog.isShowing)
        open(ShowContentActivity::class.java)
        val waiting = ShadowDialog.getLatestDialog()
        // The list's dialog hides at 700 ms, matching the 700 served as "dialog_waiting_count".
        idle(600)
        assertTrue(waiting.isShowing)
        idle(100)
        assertFalse(waiting.isShowing)
        // Destroying a guide page sets the flag to "false", after which a newly opened screen
        // shows no loading dialog.
        Robolectric.buildActivity(ListActivity_1::class.java).setup().destroy()
        assertEquals("false", Helper.getString(guide, "true"))
        val shown = ShadowDialog.getShownDialogs().size
        open(ListActivity_2::class.java)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        // The page loading dialog is separate from the flag-driven one and is shown and hidden
        // directly.
        Helper.showDialogPageLoading(guide)
        val page = ShadowDialog.getLatestDialog()
        assertTrue(page.isShowing)
        Helper.hideDialogPageLoading(guide)
        assertFalse(page.isShowing)
    }

    @Test fun storageRules() {
        val data = SPSavingData(app)
        // Missing keys read as an empty string, 0 and, for booleans, true.
        assertEquals("", Helper.getString(app, "missing"))
        assertEquals(0, Helper.getInt(app, "missing"))
        assertTrue(data.getBoolean("missing"))
        data.setString("kept", "value")
        data.remove("kept")
        assertEquals("", data.getString("kept"))
    }

    @Test fun autoFitGridSpansFromWidthAtLeastOne() {
        val recycler = RecyclerView(app)
        val manager = ShowContentActivity.AutoFitGridLayoutManager(app, 300)
        recycler.layoutManager = manager
        recycler.adapter = ListAdView(ArrayList(), app)
        recycler.setPadding(20, 0, 20, 0)
        fun layout() {
            recycler.requestLayout()
            val exactly = View.MeasureSpec.EXACTLY
            // Measures and lays out the list at 1080 by 400 so the manager recomputes its span
            // count.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(400, exactly))
            recycler.layout(0, 0, 1080, 400)
        }
        layout()
        // 1080 pixels at 300 per column gives 3 columns, whether or not the 40 pixels of padding
        // are taken off.
        assertEquals(3, manager.spanCount)
        manager.setColumnWidth(2000)
        layout()
        // A 2000-pixel column fits none, and the span count is held at its least, 1.
        assertEquals(1, manager.spanCount)
    }
}
