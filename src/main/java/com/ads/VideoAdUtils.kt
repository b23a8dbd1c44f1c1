/*
 * Keeps one vivo reward-video ad loaded and shows it on demand. loadVideo builds an ad that uses
 * the shared listeners and starts loading it. onAdReady sets bAdReady, which playVideo checks
 * before it shows the ad on the UI thread and then clears the flag. A load failure, a video error
 * or a close schedules a reload after five seconds through the activity's handler, so a fresh ad
 * is being prepared. onRewardVerify records the reward on the activity for the game to read.
 */
package com.ads

import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.callback.MediaListener
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener
import org.cocos2dx.javascript.OpEvent

object VideoAdUtils {
    var mRewardVideoAd: UnifiedVivoRewardVideoAd? = null
    var bAdReady = false
    private var adParams: AdParams? = null
    var mCurReason: String = ""
    @JvmStatic
    fun loadVideo() {
        // adParams is built once and reused, but each call still creates a new ad object, which
        // replaces mRewardVideoAd.
        if (adParams == null) {
            adParams = AdParams.Builder("YOUR_VIDEO_POS_ID")
                   .build();
        }
        mRewardVideoAd = UnifiedVivoRewardVideoAd(CusActivity.instance(), adParams!!, rewardVideoAdListener)
        mRewardVideoAd?.setMediaListener(mediaListener)
        mRewardVideoAd?.loadAd()
    }

    /**
     * True only between onAdReady and the next playVideo that consumes the ad.
     */
    fun isVideoReady(): Boolean {
        return mRewardVideoAd != null && bAdReady;
    }

    @JvmStatic
    fun playVideo(reason: String): Boolean {
        if (mRewardVideoAd == null) {
            loadVideo()
        } else if (bAdReady) {
            mCurReason = reason
            CusActivity.instance().runOnUiThread { mRewardVideoAd!!.showAd(CusActivity.instance()) }
            // Cleared at once, before showAd runs on the UI thread, so a second call cannot show
            // the same ad again.
            bAdReady = false
            return true
        } else {
            loadVideo()
        }
        return false
    }

    fun destroyVideo() {

    }

    private val rewardVideoAdListener = object : UnifiedVivoRewardVideoAdListener {
        override fun onAdReady() {
            bAdReady = true
        }

        override fun onAdShow() {
            MyLog.info("VideoAdUtils onAdShow. ")
        }

        override fun onRewardVerify() {
            MyLog.info("VideoAdUtils onRewardVerify. ")
            // Only this callback grants the reward; closing the ad early leaves the flag unset.
            CusActivity.instance().hasVideoReward = true
        }

        override fun onAdFailed(vivoAdError: VivoAdError) {
            MyLog.info("VideoAdUtils onAdFailed. vivoAdError:$vivoAdError")
            delayCache()
        }

        override fun onAdClick() {
            MyLog.info("VideoAdUtils onAdClick. ")
            App.instance().adClicked = true
            OpEvent.getInstance().appEve(22000)
        }

        override fun onAdClose() {
            MyLog.info("VideoAdUtils onAdClose. ")
            // Closing triggers the reload that prepares the next ad.
            delayCache()
        }

    }

    private val mediaListener = object : MediaListener {
        override fun onVideoStart() {
            OpEvent.getInstance().appEve(21000)
            MyLog.info("VideoAdUtils onVideoStart. ")
        }

        override fun onVideoPause() {
            MyLog.info("VideoAdUtils onVideoPause. ")
        }

        override fun onVideoPlay() {
            MyLog.info("VideoAdUtils onVideoPlay. ")
        }

        override fun onVideoError(error: VivoAdError) {
            MyLog.info("VideoAdUtils onVideoError. error:$error")
            delayCache()
        }

        override fun onVideoCompletion() {
            MyLog.info("VideoAdUtils onVideoCompletion")
        }

        override fun onVideoCached() {
            MyLog.info("VideoAdUtils onVideoCached")
        }
    }

    /**
     * One Runnable instance is posted each time delayCache runs.
     */
    private val delayCacheTask = Runnable { loadVideo() }

    private fun delayCache() {
        CusActivity.instance().handler.postDelayed(delayCacheTask, 5000L)
    }
}
