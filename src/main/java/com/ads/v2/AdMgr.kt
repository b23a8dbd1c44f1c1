/*
 * Routes the app's ad requests. initAds preloads the reward video, and banner show and hide calls
 * go to one shared AutoRefreshBanner. Interstitials load only on demand, through two parallel
 * chains. showDialogAd and showSingleDialogAd each try the first slot; if that load fails, they
 * try the second slot; if that also fails, the banner is shown again. When an interstitial is
 * ready, the banner is hidden and the ad is shown, and closing the ad shows the banner again. The
 * two chains store their ads in separate fields, so one flow never replaces the other's
 * references.
 */
package com.ads.v2

import android.view.View
import android.view.ViewGroup
import com.ads.VideoAdUtils
import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener

object AdMgr {
    /**
     * These hold the current interstitial so its listener can call showAd on it. Each show call
     * replaces the earlier object.
     */
    var dialogAd1: UnifiedVivoInterstitialAd? = null
    var dialogAd2: UnifiedVivoInterstitialAd? = null
    var sDialogAd1: UnifiedVivoInterstitialAd? = null
    var sDialogAd2: UnifiedVivoInterstitialAd? = null
    /**
     * Nothing in this file assigns it, so hideDialogAd has no effect until some other code sets
     * it.
     */
    var bigBannerParentView: ViewGroup? = null
    var autoRefreshBanner: AutoRefreshBanner = AutoRefreshBanner()

    fun initAds() {
        VideoAdUtils.loadVideo()
    }

    fun showBanner() {
        autoRefreshBanner.show()
    }

    fun hideBanner() {
        autoRefreshBanner.hide()
    }

    fun showDialogAd() {
        MyLog.info("===> showDialog")
        val adParams = AdParams.Builder("YOUR_INTERSTITIAL_POS_ID_1").build()
        dialogAd1 = UnifiedVivoInterstitialAd(CusActivity.instance(), adParams, object : UnifiedVivoInterstitialAdListener {
            override fun onAdReady() {
                // The banner stays hidden while the interstitial is up and comes back in
                // onAdClose.
                hideBanner()
                dialogAd1?.showAd()
            }

            override fun onAdFailed(vivoAdError: VivoAdError) {
                // A failed first slot falls through to the second slot instead of giving up.
                showDialogAd2()
            }

            override fun onAdClick() {
                App.instance().adClicked = true
            }

            override fun onAdShow() {
            }

            override fun onAdClose() {
                autoRefreshBanner.show()
            }
        })
        dialogAd1?.loadAd()
    }


    /**
     * This is the last step of the chain. A failure here restores the banner, since no
     * interstitial will appear.
     */
    private fun showDialogAd2() {
        MyLog.info("===> showDialog2")
        val adParams = AdParams.Builder("YOUR_INTERSTITIAL_POS_ID_2").build()
        dialogAd2 = UnifiedVivoInterstitialAd(CusActivity.instance(), adParams, object : UnifiedVivoInterstitialAdListener {
            override fun onAdReady() {
                hideBanner()
                dialogAd2?.showAd()
            }

            override fun onAdFailed(vivoAdError: VivoAdError) {
                autoRefreshBanner.show()
            }

            override fun onAdClick() {
                App.instance().adClicked = true
            }

            override fun onAdShow() {
            }

            override fun onAdClose() {
                autoRefreshBanner.show()
            }
        })
        dialogAd2?.loadAd()
    }


    /**
     * Only hides the view. The interstitial objects are left as they are.
     */
    fun hideDialogAd() {
        bigBannerParentView?.visibility = View.GONE
    }

    /**
     * Follows the same slot-1-then-slot-2 flow as showDialogAd, but writes sDialogAd1 and
     * sDialogAd2.
     */
    fun showSingleDialogAd() {
        MyLog.info("===> showSingleDialog")
        val adParams = AdParams.Builder("YOUR_INTERSTITIAL_POS_ID_1").build()
        sDialogAd1 = UnifiedVivoInterstitialAd(CusActivity.instance(), adParams, object : UnifiedVivoInterstitialAdListener {
            override fun onAdReady() {
                hideBanner()
                sDialogAd1?.showAd()
            }

            override fun onAdFailed(vivoAdError: VivoAdError) {
                showSingleDialog2()
            }

            override fun onAdClick() {
                App.instance().adClicked = true
            }

            override fun onAdShow() {
            }

            override fun onAdClose() {
                autoRefreshBanner.show()
            }
        })
        sDialogAd1?.loadAd()
    }


    /**
     * Last step for the single-dialog chain; on failure only the banner is restored.
     */
    private fun showSingleDialog2() {
        MyLog.info("===> showSingleDialog2")
        val adParams = AdParams.Builder("YOUR_INTERSTITIAL_POS_ID_2").build()
        sDialogAd2 = UnifiedVivoInterstitialAd(CusActivity.instance(), adParams, object : UnifiedVivoInterstitialAdListener {
            override fun onAdReady() {
                hideBanner()
                sDialogAd2?.showAd()
            }

            override fun onAdFailed(vivoAdError: VivoAdError) {
                autoRefreshBanner.show()
            }

            override fun onAdClick() {
                App.instance().adClicked = true
            }

            override fun onAdShow() {
            }

            override fun onAdClose() {
                autoRefreshBanner.show()
            }
        })
        sDialogAd2?.loadAd()
    }


    fun hideSingleDialogAd() {

    }
}
