package com.braverex.jieya

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.ads.VideoAdUtils
import com.vivo.mobilead.unified.base.AdParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class AdsTest : GameTestBase() {

    @Test
    fun initAdsPreloadsTheRewardVideo() {
        val game = launchGame()
        game.initAds()
        // The load answer is still queued on the main looper until idle() runs it.
        assertFalse(game.isVideoReady())
        idle()
        assertTrue(game.isVideoReady())
    }

    @Test
    fun rewardVideoKeepsTheReasonRewardsAndReloadsFiveSecondsAfterClose() {
        val game = launchGame()
        game.initAds()
        idle()
        game.showVideoAd("revive")
        idle()
        assertTrue(game.hasVideoReward)
        assertEquals("revive", VideoAdUtils.mCurReason)
        assertTrue(logs().contains("OpEvent appEve 21000"))
        // Showing uses the video up, so it is not ready again until the reload.
        assertFalse(game.isVideoReady())
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        // The reload is due 5000 ms after the close: not yet done at 4900 ms, done 100 ms later.
        idle(4900)
        assertFalse(game.isVideoReady())
        idle(100)
        assertTrue(game.isVideoReady())
    }

    @Test
    fun videoNotReadyShowsTheToastAndAFailedLoadRetriesAfterFiveSeconds() {
        val game = launchGame()
        AdParams.failingPosIds += "YOUR_VIDEO_POS_ID"
        game.showVideoAd("revive")
        // The toast comes at once, before any idle(), and its text is matched exactly.
        assertEquals("视频还未准备好,请稍后重试!", ShadowToast.getTextOfLatestToast())
        idle()
        assertFalse(game.isVideoReady())
        AdParams.failingPosIds.clear()
        idle(5000)
        assertTrue(game.isVideoReady())
    }

    @Test
    fun backInGameSendsTheRewardReasonAndOpensAResumeAdUnlessAnAdWasClicked() {
        val controller = gameController()
        val game = controller.get()
        game.setHostInfo("GameRoot", "OnVideoReward")
        VideoAdUtils.mCurReason = "revive"
        game.hasVideoReward = true
        // Pause, stop, start and resume drive App's started-activity count through 1, 0, 1, so the
        // start counts as a return from the background.
        controller.pause().stop().start().resume()
        game.checkResumeAd()
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").any { it.msg == "GameRoot.OnVideoReward(revive)" })
        assertResumeSplash(game)
        // With adClicked set, the same return opens no resume ad, and the flag is false
        // afterwards.
        app.adClicked = true
        controller.pause().stop().start().resume()
        game.checkResumeAd()
        assertNull(shadowOf(game).nextStartedActivity)
        assertFalse(app.adClicked)
    }

    @Test
    fun bannerShowsAtTheBottomHidesAndShowsAgain() {
        val game = launchGame()
        game.showBigNativeAd()
        game.showBanner()
        idle()
        val banner = banners(game).single()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(Gravity.BOTTOM, (banner.layoutParams as FrameLayout.LayoutParams).gravity)
        // Hiding removes the view from the frame, and showing again adds back the same view.
        game.hideBanner()
        assertTrue(banners(game).isEmpty())
        game.showBanner()
        idle()
        assertSame(banner, banners(game).single())
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun bannerIsReplacedEveryRefreshTimeOnlyWhileTheGameRuns() {
        // With a refresh time of 1, the first tick after showing already replaces the banner.
        app.serverCfg.bannerRefreshTime = 1
        val controller = gameController()
        val game = controller.get()
        game.showBanner()
        idle()
        val first = banners(game).single()
        controller.pause()
        // The test uses real sleeps, since ticks come from the game's own timer thread. While the
        // game is paused, the banner stays the same.
        Thread.sleep(1500)
        idle()
        assertSame(first, banners(game).single())
        controller.resume()
        Thread.sleep(1500)
        idle()
        assertFalse(first in banners(game))
        assertVisibleBanner(game)
    }

    @Test
    fun dialogAdHidesTheBannerAndBringsItBackOnClose() {
        val game = launchGame()
        game.showBanner()
        idle()
        game.showDialogAd()
        idle()
        assertTrue(banners(game).isEmpty())
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertVisibleBanner(game)
    }

    @Test
    fun dialogChainFallsBackToTheSecondPositionThenToTheBanner() {
        val game = launchGame()
        // Both interstitial positions fail, so no dialog opens and the banner shows instead.
        AdParams.failingPosIds += listOf("YOUR_INTERSTITIAL_POS_ID_1", "YOUR_INTERSTITIAL_POS_ID_2")
        game.showDialogAd()
        idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertVisibleBanner(game)
        // Now only the first position fails. The single-dialog chain moves to the second position,
        // logs showSingleDialog2, and hides the banner while the dialog shows.
        AdParams.failingPosIds -= "YOUR_INTERSTITIAL_POS_ID_2"
        game.showSingleDialogAd()
        idle()
        assertTrue(logs().contains("===> showSingleDialog2"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(banners(game).isEmpty())
    }

    @Test
    fun interVideoShowsOnceReadyAndAFailureBringsTheBanner() {
        val game = launchGame()
        game.showInterVideoAd()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        AdParams.failingPosIds += "YOUR_VIVO_INTERSTITIAL_VIDEO_AD_ID"
        game.showInterVideoAd()
        idle()
        assertVisibleBanner(game)
    }
}
