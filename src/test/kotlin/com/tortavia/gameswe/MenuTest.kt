/*
 * Checks the start screen's settings menu: its items in order, the intent each one opens, the web
 * fallback for more apps, and the in-app review flow. ShadowReviewManagerFactory makes the app's
 * review manager a FakeReviewManager, or one whose every request fails, so the rate item runs
 * without the store. Its flag is static, so each test that sets it puts it back.
 */
package com.tortavia.gameswe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.MenuItem
import android.widget.ListView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.tortavia.gameswe.activities.StartSocialActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/** The Play Store stands in through the review library's own fake, where the app creates its review manager. */
@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        /** Set by a test: the store then refuses every request, with an exception that has no message. */
        var refusing = false

        /**
         * Robolectric calls this in place of ReviewManagerFactory.create for every test under this
         * shadow.
         */
        @JvmStatic @Implementation
        fun create(context: Context): ReviewManager = if (!refusing) FakeReviewManager(context) else object : ReviewManager {
            // Both steps fail, so no review flow can start.
            override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forException(RuntimeException())
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> = Tasks.forException(RuntimeException())
        }
    }
}

@Config(shadows = [ShadowReviewManagerFactory::class])
class MenuTest : AppTest() {
    /**
     * The web store page for this app's package, which share text contains and more apps falls
     * back to.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.tortavia.gameswe"

    private fun openMenu(): Pair<StartSocialActivity, ListView> {
        serve { config() }
        startApp()
        val start = open(StartSocialActivity::class.java)
        start.tap("button_settings")
        // The settings button opens a popup whose content view is the menu's ListView.
        return start to shadowOf(app).latestPopupWindow.contentView as ListView
    }

    private fun ListView.choose(id: Int) {
        // Looks up the row by item id, not by position, so a change in order does not matter;
        // first throws when no item has that id.
        val position = (0 until adapter.count).first { (adapter.getItem(it) as MenuItem).itemId == id }
        performItemClick(null, position, 0)
    }

    @Test fun menuItemsOpenTheirTargets() {
        val (start, menu) = openMenu()
        assertEquals(listOf(R.id.rate, R.id.more_apps, R.id.share_app, R.id.privacy_policy, R.id.feedback),
            (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).itemId })
        menu.choose(R.id.more_apps)
        assertEquals(Uri.parse("market://details?id=com.tortavia.gameswe"), nextStarted(start)!!.data)
        menu.choose(R.id.share_app)
        // Share and feedback go through a chooser, so the real intent sits in its EXTRA_INTENT.
        val share = nextStarted(start)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))
        menu.choose(R.id.privacy_policy)
        val privacy = nextStarted(start)!!
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(Uri.parse(app.getString(R.string.privacy_url)), privacy.data)
        menu.choose(R.id.feedback)
        val mail = nextStarted(start)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf(app.getString(R.string.feedback_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test fun moreAppsFallsBackToTheWebWithoutAMarketApp() {
        val (start, menu) = openMenu()
        // With activity checks on, starting an intent that no installed app handles fails. Only a
        // browser is registered for the web URL, so the market link fails and the menu opens the
        // store's web page instead.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)),
            ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        menu.choose(R.id.more_apps)
        assertEquals(Uri.parse(store), nextStarted(start)!!.data)
    }

    @Test fun rateLaunchesTheReviewFlow() {
        val (_, menu) = openMenu()
        menu.choose(R.id.rate)
        // The review flow completes on the looper, and the success toast follows.
        idle()
        assertEquals("In App Rating complete", ShadowToast.getTextOfLatestToast())
    }

    @Test fun rateDoesNothingWhenTheStoreRefusedTheReview() {
        ShadowReviewManagerFactory.refusing = true
        try {
            val (_, menu) = openMenu()
            menu.choose(R.id.rate)
            idle()
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally {
            // The flag is static, so it is reset even when an assert fails.
            ShadowReviewManagerFactory.refusing = false
        }
    }
}
