// Stand-in for the ad SDK's interstitial, picture or video, which no registry serves: a plain
// solid ad in a dialog over the activity, shown once loaded.
package com.vivo.mobilead.unified.interstitial

import android.app.Activity
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.answerLoad
import com.vivo.mobilead.unified.base.callback.MediaListener
import com.vivo.mobilead.unified.base.showAdDialog

/**
 * Loads pass or fail only by AdParams.failingPosIds, unlike the SDK, which fetches from its
 * server; a video ad reports start and completion together, without playback.
 */
interface UnifiedVivoInterstitialAdListener {
    fun onAdReady()
    fun onAdFailed(error: VivoAdError)
    fun onAdClick()
    fun onAdShow()
    fun onAdClose()
}

class UnifiedVivoInterstitialAd(
        private val activity: Activity?,
        private val params: AdParams?,
        private val listener: UnifiedVivoInterstitialAdListener) {
    private var mediaListener: MediaListener? = null
    private var video = false
    private var loaded = false

    fun setMediaListener(mediaListener: MediaListener) {
        this.mediaListener = mediaListener
    }

    fun loadAd() = answerLoad(params, {
        loaded = true
        listener.onAdReady()
    }, listener::onAdFailed)

    fun loadVideoAd() {
        video = true
        loadAd()
    }

    fun showAd() {
        if (!loaded) return
        showAdDialog(activity!!, if (video) "视频插屏广告" else "插屏广告", listener::onAdClick, listener::onAdClose)
        listener.onAdShow()
        if (video) {
            mediaListener?.onVideoStart()
            mediaListener?.onVideoCompletion()
        }
    }
}
