/*
 * Keeps one banner up, counting tick() calls while it is shown and swapping in a new MyBannerAd
 * when the count reaches bannerRefreshTime.
 */
package com.ads.v2

import com.ads.MyBannerAd
import com.braverex.jieya.App

/**
 * The game's banner: shown once MyBannerAd reports ready, and replaced by a freshly loaded one
 * every serverCfg.bannerRefreshTime seconds while shown.
 */
class AutoRefreshBanner {
    private var bannerAd = MyBannerAd()
    private var shown = false
    private var shownSeconds = 0

    fun show() {
        shown = true
        val ad = bannerAd
        ad.show { ready -> if (ready) ad.showAd() }
    }

    fun hide() {
        shown = false
        bannerAd.hide()
    }

    fun tick() {
        if (!shown) return
        // hide() does not reset the count. With bannerRefreshTime 1, the first call already
        // refreshes, because 1 < 1 is false.
        if (++shownSeconds < App.instance().serverCfg.bannerRefreshTime) return
        shownSeconds = 0
        bannerAd.hide()
        bannerAd = MyBannerAd()
        show()
    }
}
