package com.ads

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError

class MyBannerAd {
    private var adParams : AdParams? = null
    var bannerAd: UnifiedVivoBannerAd? = null
    var bannerAdView : View? = null
    var frameLayout : FrameLayout? = null
    var adStateCallback : ((Boolean)->Unit)? = null

    private fun initBannerAd(activity: Activity) {
        // The banner is attached to the activity's content view; the cast throws if that view is
        // not a FrameLayout.
        frameLayout = activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
        val builder = AdParams.Builder("YOUR_VIVO_BANNER_AD_ID")
        // The banner creative is refreshed every 30 seconds while loaded.
        builder.setRefreshIntervalSeconds(30)
        adParams = builder.build()
        bannerAd = UnifiedVivoBannerAd(activity, adParams, bannerAdListener)
        bannerAd?.loadAd()
    }

    fun getAdContainerView(): View? {
        return bannerAdView
    }

    fun showAd() {
        bannerAdView?.visibility = View.VISIBLE
    }

    private val bannerAdListener: UnifiedVivoBannerAdListener = object : UnifiedVivoBannerAdListener {
        override fun onAdShow() {
            MyLog.info("MyBannerAd onAdShow")
        }

        override fun onAdFailed(vivoAdError: VivoAdError) {
            MyLog.info(String.format("MyBannerAd onAdFailed! code:%d,msg:%s", vivoAdError.code, vivoAdError.msg))
            bannerAd = null
            if (adStateCallback != null) adStateCallback!!(false)
        }

        override fun onAdReady(view: View) {
            bannerAdView = view
            val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.BOTTOM
            frameLayout?.addView(bannerAdView, layoutParams)
            // The view is added hidden, so being ready and being visible are separate; showAd()
            // makes it visible.
            view.visibility = View.INVISIBLE
            // Only the callback from the latest show() is told; none is called after hide().
            if (adStateCallback != null) adStateCallback!!(true)
            MyLog.info("MyBannerAd onAdReady")
        }

        override fun onAdClick() {
            MyLog.info("MyBannerAd onAdClick")
            App.instance().adClicked = true
        }

        override fun onAdClose() {
            MyLog.info("MyBannerAd onAdClose")
        }
    }

    /**
     * bannerAdView stays set, so a later show() puts it back and reports ready without loading again.
     */
    fun hide() {
        if ((bannerAdView != null) && (frameLayout != null)) {
            frameLayout!!.removeView(bannerAdView)
        }
        adStateCallback = null;
    }

    /**
     * The first call loads the banner, and a call while that load is pending only replaces the
     * callback; after a failed load the next call loads again. Once ready, later calls put a view
     * removed by hide() back at the bottom of the frame and report ready immediately. Each call
     * replaces the stored callback.
     */
    fun show(cb: (Boolean)-> Unit) {
        adStateCallback = cb
        if (bannerAdView == null) {
            if (bannerAd == null) initBannerAd(CusActivity.instance())
        } else {
            if (bannerAdView!!.parent == null) frameLayout?.addView(bannerAdView)
            cb(true)
        }
    }
}
