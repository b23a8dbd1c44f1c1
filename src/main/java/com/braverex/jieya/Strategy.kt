/*
 * Decides crazy-ad mode from the server config and the clock.
 */
package com.braverex.jieya

object Strategy {
    /**
     * Crazy-ad mode: switched on by crazyAdsToogle, and only within crazyAdsStartTime..crazyAdsEndTime
     * (epoch ms).
     */
    @JvmStatic
    fun isCrazyAd(): Boolean {
        val cfg = App.instance().serverCfg
        // Both ends count, so a time equal to crazyAdsEndTime is still inside.
        return cfg.crazyAdsToogle == 1 && System.currentTimeMillis() in cfg.crazyAdsStartTime..cfg.crazyAdsEndTime
    }
}
