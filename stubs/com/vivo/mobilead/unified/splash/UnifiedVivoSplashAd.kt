// Stand-in for the ad SDK's splash ad, which no registry serves: a full-screen solid ad with a
// skip button, over after five seconds.
package com.vivo.mobilead.unified.splash

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.adView
import com.vivo.mobilead.unified.base.answerLoad

/**
 * Loading passes or fails only by AdParams.failingPosIds, whereas the SDK fetches an ad from its
 * server; once ready, a fixed view reports time over after 5000 ms unless skip comes first.
 */
interface UnifiedVivoSplashAdListener {
    fun onAdShow()
    fun onAdFailed(vivoAdError: VivoAdError)
    fun onAdReady(view: View)
    fun onAdClick()
    fun onAdSkip()
    fun onAdTimeOver()
}

class UnifiedVivoSplashAd(
        private val activity: Activity,
        private val listener: UnifiedVivoSplashAdListener,
        private val params: AdParams?) {

    fun loadAd() = answerLoad(params, ::ready, listener::onAdFailed)

    private fun ready() {
        val handler = Handler(Looper.getMainLooper())
        val timeOver = Runnable { listener.onAdTimeOver() }
        val skip = Button(activity)
        skip.text = "跳过"
        skip.setOnClickListener {
            handler.removeCallbacks(timeOver)
            listener.onAdSkip()
        }
        val splash = FrameLayout(activity)
        splash.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        splash.addView(adView(activity, "开屏广告", Color.rgb(30, 130, 70)) { listener.onAdClick() })
        splash.addView(skip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        listener.onAdReady(splash)
        listener.onAdShow()
        handler.postDelayed(timeOver, 5000)
    }
}
