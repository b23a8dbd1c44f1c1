/*
 * Wraps a vivo interstitial image ad whose slot id comes from the constructor, in two steps. show
 * stores the caller's callback and starts a load, the listener reports the load result through
 * that callback, and the caller then calls showAd to display it. Show and click events are
 * reported to OpEvent, clicks also set the app's adClicked flag, and closing the ad brings the
 * banner back.
 */
package com.ads

import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener
import org.cocos2dx.javascript.OpEvent

class MyInterstitialAd(val adId: String) {
    private var imageAdParams: AdParams? = null
    var interAd: UnifiedVivoInterstitialAd? = null
    var callback: ((Boolean) -> Unit)? = null

    private val interstitialAdListener: UnifiedVivoInterstitialAdListener = object : UnifiedVivoInterstitialAdListener {
        override fun onAdReady() {
            MyLog.info("MyInterstitialAd onAdReady")
            // Needs callback to have been set by show before the load result arrives.
            callback!!.invoke(true)
        }

        override fun onAdFailed(error: VivoAdError) {
            MyLog.info("MyInterstitialAd onAdFailed! error:" + error + " ")
            callback!!.invoke(false)
        }

        override fun onAdClick() {
            MyLog.info("MyInterstitialAd onAdClick")
            App.instance().adClicked = true
            OpEvent.getInstance().appEve(42000)
        }

        override fun onAdShow() {
            MyLog.info("MyInterstitialAd onAdShow")
            OpEvent.getInstance().appEve(41000)
        }

        override fun onAdClose() {
            MyLog.info("MyInterstitialAd onAdClose")
            // Closing the interstitial brings the banner back.
            CusActivity.instance().showBanner()
        }
    }


    fun loadInterstitialAd() {
        MyLog.info("loadInterstitialAd called! adId:$adId")
        // Params are built once from adId and reused by every later load.
        if (imageAdParams == null)
            imageAdParams = AdParams.Builder(adId)
                    .build()
        // Every load creates a new ad object and replaces interAd, so showAd acts on the most
        // recent load.
        interAd = UnifiedVivoInterstitialAd(CusActivity.instance(), imageAdParams, interstitialAdListener)
        interAd?.loadAd()
    }

    fun show(block: (Boolean) -> Unit) {
        callback = block
        loadInterstitialAd()
    }

    fun showAd() {
        // Does nothing if no load has been started.
        interAd?.showAd()
    }

}
