// Stand-in for the ad SDK's banner, which no registry serves: a plain solid strip.
package com.vivo.mobilead.unified.banner

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.adView
import com.vivo.mobilead.unified.base.answerLoad

/**
 * Whether a load succeeds rests only on AdParams.failingPosIds, whereas the SDK fetches an ad from
 * its server.
 */
interface UnifiedVivoBannerAdListener {
    fun onAdShow()
    fun onAdFailed(vivoAdError: VivoAdError)
    fun onAdReady(view: View)
    fun onAdClick()
    fun onAdClose()
}

class UnifiedVivoBannerAd(
        private val activity: Activity,
        private val params: AdParams?,
        private val listener: UnifiedVivoBannerAdListener) {

    fun loadAd() = answerLoad(params, {
        listener.onAdReady(adView(activity, "横幅广告", Color.rgb(200, 110, 0)) { listener.onAdClick() })
        listener.onAdShow()
    }, listener::onAdFailed)
}
