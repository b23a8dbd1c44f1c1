/*
 * Holds the settings the server can change, with defaults that apply until they are overwritten.
 * CusActivity reads several of these fields through App.instance().serverCfg. Times use -1 when no
 * time is set.
 */
package com.braverex.jieya

import java.util.ArrayList

class ServerCfg {

    var mapCoins = 0
    var appName = "救救小兄弟vivo"
    /**
     * Default for the value returned by both getPassLevelAdParams and passLevelAds.
     */
    var passLevelAds = 1
    var ignoreVersion = ""
    var bannerRefreshTime = 30

    //插屏弹出的开始时间
    var nextLevelCPAdsStart = 3
    //游戏里主动点击屏幕刷新的cp概率
    var gameRefreshCPAds = 0
    //通关时，插屏弹出的概率
    var nextLevelCPAds = 0
    //地图刷金币 出现的关卡
    var mapCoinsStartLevel = 3
    //激励视频，解锁毕业后的模式
    var unlockRunModeLevel = 8
    //是否屏蔽隐私弹窗
    var noPrivacyToogle = 0
    //屏蔽时间段隐私弹窗开始时间
    var noPrivacyStartTime = -1L
    //屏蔽时间段隐私弹窗结束时间
    var noPrivacyEndTime = -1L
    //是否启用疯狂广告
    var crazyAdsToogle = 0
    //疯狂广告ACE时间段开始时间
    var crazyAdsStartTime = -1L
    //疯狂广告ACE时间段结束时间
    var crazyAdsEndTime = -1L
    //打开插屏的收益系数
    var crazyAdsCpAdsXScaleRate = 0.7f
    var crazyAdsXDelayTime = 1.2f

    var lstBlackCity = ArrayList<String>()
    var lstAdBlackCity = ArrayList<String>()

}
