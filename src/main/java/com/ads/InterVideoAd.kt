/*
 * Loads a vivo interstitial video ad on a given activity and shows it the moment the SDK reports
 * it ready, so loading and showing are one step. showAd only starts a load against the current
 * CusActivity, and display follows from the listener's onAdReady. A failed load shows the banner
 * in its place, and a click sets the app-wide adClicked flag. The media listener attached to each
 * new ad only logs playback events.
 */
package com.ads

import android.app.Activity
import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.callback.MediaListener
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener

class InterVideoAd {
    var mInterstitialAd: UnifiedVivoInterstitialAd? = null
    private var videoAdParams: AdParams? = null


    private val mediaListener: MediaListener = object : MediaListener {
        override fun onVideoStart() {
            MyLog.info("onVideoStart")
        }

        override fun onVideoPause() {
            MyLog.info("onVideoPause")
        }

        override fun onVideoPlay() {
            MyLog.info("onVideoPlay")
        }

        override fun onVideoError(error: VivoAdError) {
            MyLog.info("onVideoError  error:$error")
        }

        override fun onVideoCompletion() {
            MyLog.info("onVideoCompletion")
        }

        override fun onVideoCached() {
            MyLog.info("onVideoCached")
        }
    }

    private val interstitialAdListener: UnifiedVivoInterstitialAdListener = object : UnifiedVivoInterstitialAdListener {
        override fun onAdReady() {
            MyLog.info("InterVideoAd onAdReady")
            // Showing here rather than in showAd is what makes every load end in display once the
            // ad is ready.
            mInterstitialAd?.showAd()
        }

        override fun onAdFailed(error: VivoAdError) {
            MyLog.info("InterVideoAd onAdFailed.  error:$error")
            // A failed load falls back to the banner; instance() throws if no CusActivity
            // exists.
            CusActivity.instance().showBanner()
        }

        override fun onAdClick() {
            MyLog.info("InterVideoAd onAdClick")
            // Shared flag on the App singleton; this class sets it but never clears it.
            App.instance().adClicked = true
        }

        override fun onAdShow() {
            MyLog.info("InterVideoAd onAdShow")
        }

        override fun onAdClose() {
            MyLog.info("InterVideoAd onAdClose")
        }
    }

    //act当前活动的activity
    fun loadInterVideoAd(act: Activity) {
        // The params are built on the first load only and reused by every later load.
        if (videoAdParams == null)
            videoAdParams = AdParams.Builder("YOUR_VIVO_INTERSTITIAL_VIDEO_AD_ID")
                    .build()

        // Each call creates a new ad bound to act and replaces the previous one in
        // mInterstitialAd, so listener events always refer to the latest load.
        mInterstitialAd = UnifiedVivoInterstitialAd(act, videoAdParams, interstitialAdListener)
        mInterstitialAd!!.setMediaListener(mediaListener)
        mInterstitialAd!!.loadVideoAd()
    }

    fun showAd(){
        loadInterVideoAd(CusActivity.instance())
    }
}
