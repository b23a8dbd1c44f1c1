package com.braverex.jieya

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.Button
import com.ads.StartAdActivity
import com.vivo.mobilead.unified.base.AdParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashTest : GameTestBase() {

    @Test
    fun splashAdShowsCountsAClickAndSkipOpensTheGame() {
        val splash = Robolectric.buildActivity(StartAdActivity::class.java).setup().get()
        idle()
        val ad = splash.rlLayout!!.getChildAt(0) as ViewGroup
        assertTrue(logs().contains("OpEvent splashEve 11000"))
        ad.getChildAt(0).performClick()
        assertTrue(logs().contains("OpEvent splashEve 12000"))
        assertTrue(app.adClicked)
        (ad.getChildAt(1) as Button).performClick()
        assertStarts(CusActivity::class.java, shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun timeOverWhilePausedWaitsForResume() {
        val controller = Robolectric.buildActivity(StartAdActivity::class.java).setup().pause()
        // Five seconds answer the load and fire the time-over, yet nothing starts while paused.
        // Resume then starts the game.
        idle(5000)
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        controller.resume()
        assertStarts(CusActivity::class.java, shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun failureOpensTheGame() {
        AdParams.failingPosIds += "YOUR_VIVO_SPLASH_AD_ID"
        val splash = Robolectric.buildActivity(StartAdActivity::class.java).setup().get()
        idle()
        // A failed load adds nothing to rlLayout.
        assertEquals(0, splash.rlLayout!!.childCount)
        assertStarts(CusActivity::class.java, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun backAndHomeAreConsumed() {
        val splash = Robolectric.buildActivity(StartAdActivity::class.java).setup().get()
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)))
        assertFalse(splash.isFinishing)
    }
}
