// Stand-in for the ad SDK's reward video, which no registry serves: a plain solid ad in a dialog
// that counts as watched to the end.
package com.vivo.mobilead.unified.reward

import android.app.Activity
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.answerLoad
import com.vivo.mobilead.unified.base.callback.MediaListener
import com.vivo.mobilead.unified.base.showAdDialog

interface UnifiedVivoRewardVideoAdListener {
    fun onAdReady()
    fun onAdShow()
    fun onRewardVerify()
    fun onAdFailed(vivoAdError: VivoAdError)
    fun onAdClick()
    fun onAdClose()
}

class UnifiedVivoRewardVideoAd(
        activity: Activity,
        private val params: AdParams,
        private val listener: UnifiedVivoRewardVideoAdListener) {
    private var mediaListener: MediaListener? = null

    fun setMediaListener(mediaListener: MediaListener) {
        this.mediaListener = mediaListener
    }

    fun loadAd() = answerLoad(params, listener::onAdReady, listener::onAdFailed)

    fun showAd(activity: Activity) {
        showAdDialog(activity, "激励视频广告", listener::onAdClick, listener::onAdClose)
        listener.onAdShow()
        mediaListener?.onVideoStart()
        mediaListener?.onVideoCompletion()
        listener.onRewardVerify()
    }
}
