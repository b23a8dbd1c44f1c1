/*
 * Base for the game's Robolectric tests. It builds CusActivity through a full launch, keeps each
 * controller so @After can destroy it, and before each test resets the state that outlives an
 * activity. Helpers move the main looper's clock, read MyLog's lines, and find banners and started
 * activities.
 */
package com.braverex.jieya

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ads.StartAdActivity
import com.ads.VideoAdUtils
import com.ads.v2.AdMgr
import com.ads.v2.AutoRefreshBanner
import com.vivo.mobilead.unified.base.AdParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Starts the game as Android would, and clears what the app keeps in objects between tests. */
@RunWith(RobolectricTestRunner::class)
abstract class GameTestBase {
    private val games = mutableListOf<ActivityController<CusActivity>>()
    protected val app: App get() = App.instance()

    @Before
    fun clearGlobals() {
        AdMgr.autoRefreshBanner = AutoRefreshBanner()
        VideoAdUtils.mRewardVideoAd = null
        VideoAdUtils.bAdReady = false
        AdParams.failingPosIds.clear()
        CusActivity.setGActivity(null)
    }

    /** Destroying the game stops its timer thread. */
    @After
    fun destroyGames() {
        games.forEach { it.destroy() }
    }

    protected fun gameController(): ActivityController<CusActivity> {
        // setup() runs create, start, postCreate, resume and visible, as a launch does.
        val controller = Robolectric.buildActivity(CusActivity::class.java).setup()
        games += controller
        return controller
    }

    protected fun launchGame(): CusActivity = gameController().get()

    protected fun idle(ms: Long = 0) {
        // Moves the paused main looper's clock on by ms and runs every task due by then. A value
        // of 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    protected fun logs(): List<String> = ShadowLog.getLogsForTag("MyLog").map { it.msg }

    /** The views in the content frame above the game's own: the banners. */
    protected fun banners(game: Activity): List<View> {
        val content = game.findViewById<FrameLayout>(android.R.id.content)!!
        // Child 0 is the game's own view, so banners start at index 1. A frame holding only the
        // game view gives an empty list.
        return (1 until content.childCount).map { content.getChildAt(it) }
    }

    protected fun assertVisibleBanner(game: Activity) {
        assertTrue(banners(game).any { it.visibility == View.VISIBLE })
    }

    protected fun assertStarts(activity: Class<*>, intent: Intent?): Intent {
        assertEquals(activity.name, intent!!.component!!.className)
        return intent
    }

    protected fun assertResumeSplash(from: Activity) {
        // A resume splash is a start of StartAdActivity with ResumeAd true. A missing extra reads
        // as false and fails the check.
        assertTrue(assertStarts(StartAdActivity::class.java, shadowOf(from).nextStartedActivity).getBooleanExtra("ResumeAd", false))
    }
}
