/*
 * Bridges the Unity game to Android services: game code calls the public methods, and most of them
 * switch to the UI thread and forward to the ad managers, to OpEvent reporting or to VivoUnionSDK.
 * onCreate stores the instance in a static field so other code can reach it, and starts a
 * one-second timer that drives banner auto-refresh. onResume and onPause toggle the shared paused
 * flag that the timer reads. A rewarded result goes back to the game through UnitySendMessage, to
 * the host registered by setHostInfo, when checkResumeAd runs after hasVideoReward has been set.
 */
package com.braverex.jieya

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast

import com.ads.InterVideoAd
import com.ads.StartAdActivity
import com.ads.VideoAdUtils
import com.ads.v2.AdMgr
import com.protol.PrivacyPolicyActivity
import com.protol.TermsActivity
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity
import com.vivo.unionsdk.open.VivoAccountCallback
import com.vivo.unionsdk.open.VivoExitCallback
import com.vivo.unionsdk.open.VivoUnionSDK

import java.util.Timer
import java.util.TimerTask

import org.cocos2dx.javascript.OpEvent

class CusActivity : UnityPlayerActivity() {


    /**
     * When true, the next checkResumeAd opens StartAdActivity once and then clears this flag.
     */
    var hasResumeAd = false
    /**
     * When true, the next checkResumeAd clears it and sends the current video reason to the
     * registered Unity host.
     */
    var hasVideoReward = false
    /**
     * The flag is checked twice, on the timer thread before posting and again on the main thread
     * before ticking, so a tick posted just before onPause is still skipped.
     */
    private var paused: Boolean = false
    var vibrator: Vibrator? = null
    var interVideoAd: InterVideoAd = InterVideoAd()
    /**
     * Runnables posted here run on the looper of the thread that builds the activity; the `!!`
     * throws if that thread has no looper.
     */
    var handler = Handler(Looper.myLooper()!!)
    /**
     * The Timer runs on its own background thread, which onDestroy stops with cancel.
     */
    private val timer = Timer()

    /**
     * An empty name means no host is registered, and checkResumeAd then sends nothing to Unity.
     */
    var csObjName = ""
    var csMethodName = ""
    /**
     * Records the GameObject name and method name that checkResumeAd passes to UnitySendMessage.
     */
    fun setHostInfo(hostName: String, methodName: String){
        csObjName = hostName
        csMethodName = methodName
    }

    companion object {
        @JvmStatic
        fun getGActivity(): CusActivity? {
            return gActivity
        }

        private var gActivity: CusActivity? = null


        @JvmStatic
        fun setGActivity(gActivity: CusActivity?) {
            CusActivity.gActivity = gActivity
        }

         /**
          * Unlike getGActivity, this throws NullPointerException if it is called before onCreate
          * has stored the instance.
          */
         fun instance(): CusActivity {
            return gActivity!!
        }

    }

     fun isLogDebug(): Boolean {
        return false
    }

     fun isUiDebug(): Boolean {
        return false
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is stored first, so that getGActivity and instance work inside later
        // callbacks, including the delayed login below.
        gActivity = this@CusActivity

        OpEvent.getInstance().initOCPX(this)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Runs at once and then every 1000 ms on the timer thread; the work is posted to the
        // handler so the banner tick runs on the main thread.
        timer.schedule(object: TimerTask() {
            override fun run() {
                if (!paused) handler.post(tickMethod)
            }

        }, 0, 1000)
        VivoUnionSDK.registerAccountCallback(this, object : VivoAccountCallback {
            override fun onVivoAccountLogin(openID: String, authToken:String, userName:String) {
                MyLog.info("vivo 账号登陆成功!");
            }

            override fun onVivoAccountLogout(logoutCode:Int) {
                MyLog.info("vivo onVivoAccountLogout  logoutCode:"+ logoutCode +"!")
            }

            override fun onVivoAccountLoginCancel() {
                MyLog.info("vivo 账号登陆取消!");
            }

        })
        // After 2 seconds, the account login runs only when Strategy.isCrazyAd() returns false.
        handler.postDelayed({
            if (Strategy.isCrazyAd()) {
                MyLog.info("=====> 当前是假期模式......")
            } else {
                MyLog.info("=====> 当前是非假期模式......")
                VivoUnionSDK.login(gActivity);
            }
        }, 2000)
    }

     override fun onResume() {
        super.onResume()
        paused = false
    }

     override fun onPause() {
        super.onPause()
        paused = true
    }

     override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

     private val tickMethod = object : Runnable{
        override
        fun run() {
            if (!paused) AdMgr.autoRefreshBanner.tick()
        }

    }

     fun report(key: String) {
        MyLog.info("[Android] report $key")
        // Only the key is logged, here and in the two-argument overload; the report itself is sent
        // on the UI thread.
        runOnUiThread {
            OpEvent.getInstance().report(key)
        }
    }

     fun report(key: String, value: String) {
        MyLog.info("[Android] report $key")
        runOnUiThread {
            OpEvent.getInstance().report(key, value)
        }
    }

     fun initAds() {
        MyLog.info("[Android] initAds Called!")
        runOnUiThread {
            AdMgr.initAds()
        }
    }

     fun showVideoAd(reason: String) {
        runOnUiThread {
            // When playVideo returns false, the player sees a short toast instead of an ad.
            if (!VideoAdUtils.playVideo(reason)) {
                Toast.makeText(this, "视频还未准备好,请稍后重试!", Toast.LENGTH_SHORT).show()
            }
        }
    }

     fun isVideoReady(): Boolean {
        // Runs on the calling thread, with no switch to the UI thread.
        return VideoAdUtils.isVideoReady()
    }

     fun showBigNativeAd() {
        MyLog.info("[Android] showBigNativeAd")
        runOnUiThread {
            AdMgr.autoRefreshBanner.show()
        }
    }

     fun hideBigNativeAd() {
    }

     fun showSingleDialogAd() {
        // All four dialog-ad show and hide calls return early while App's bInExam is set; the
        // banner calls do not check it.
        if (isInExam()) return
        MyLog.info("[Android] showSingleDialogAd")
        runOnUiThread {
            AdMgr.showSingleDialogAd()
        }
    }

     fun hideSingleDialogAd() {
        if (isInExam()) return
        MyLog.info("[Android] hideSingleDialogAd")
        runOnUiThread {
            AdMgr.hideSingleDialogAd()
        }
    }

     fun showDialogAd() {
        if (isInExam()) return
        MyLog.info("[Android] showDialogAd")
        runOnUiThread {
            AdMgr.showDialogAd()
        }
    }

     fun hideDialogAd() {
        if (isInExam()) return
        MyLog.info("[Android] hideDialogAd")
        runOnUiThread {
            AdMgr.hideDialogAd()
        }
    }

     fun showBanner() {
        MyLog.info("[Android] showBanner")
        runOnUiThread {
            AdMgr.showBanner()
        }
    }

     fun hideBanner() {
        MyLog.info("[Android] hideBanner")
        runOnUiThread {
            AdMgr.hideBanner()
        }
    }

     fun moreGames() {
    }

     fun xxBackPressed() {
        MyLog.info("androidBackPressed called!")
        runOnUiThread {
            // adClicked stays true if the player cancels the exit dialog, and checkResumeAd resets
            // it later; confirming the dialog ends the process with System.exit(0).
            App.instance().adClicked = true
            VivoUnionSDK.exit(getGActivity(), object : VivoExitCallback {
                override fun onExitCancel() {
                    MyLog.info("onExitCancel Called!");
                }

                override fun onExitConfirm() {
                    MyLog.info("onExitConfirm Called!");
                    System.exit(0)
                }

            })
        }

    }

     fun gotoYinsiActivity() {
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

     fun gotoFuwuxieyiActivity() {
        startActivity(Intent(this, TermsActivity::class.java))
    }

     fun isInExam(): Boolean {
        if (App.instance().bInExam) return true
        return false
    }

     /**
      * On API 26 and above this uses a one-shot VibrationEffect at default amplitude, and on older
      * versions the millisecond overload. When vibrator is null, nothing happens.
      */
     fun vibrator(ms: Long = 100) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(ms)
        }
    }

     fun showInterVideoAd() {
        runOnUiThread {
            MyLog.info("showInterVideoAd  Called!")
            interVideoAd.showAd()
        }
    }

     fun checkResumeAd() {
        // The order is the reward first, then the resume ad, then the adClicked reset. For
        // example, with hasVideoReward true and csObjName "Game", it calls
        // UnitySendMessage("Game", csMethodName, reason) and empties mCurReason. With an empty
        // csObjName the flag is still cleared, but the reason is kept.
        runOnUiThread {
            if (hasVideoReward){
                hasVideoReward = false
                if (csObjName.isNotEmpty()) {
                    UnityPlayer.UnitySendMessage(csObjName, csMethodName, VideoAdUtils.mCurReason)
                    VideoAdUtils.mCurReason = ""
                }
            }
            if (hasResumeAd) {
                MyLog.info("====== 播放回到游戏的插屏....")
                val intent = Intent(this, StartAdActivity::class.java)
                // The flag and the "ResumeAd" extra match the launch in showNextLevelAd.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("ResumeAd", true)
                startActivity(intent)
                hasResumeAd = false
            }
            App.instance().adClicked = false
        }
    }

    private fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

     /**
      * Returns the same config field as passLevelAds.
      */
     fun getPassLevelAdParams(): Int{
        return App.instance().serverCfg.passLevelAds
    }


     fun nextLevelCPAdsStart(): Int{
        return App.instance().serverCfg.nextLevelCPAdsStart
    }

     fun nextLevelCPAds(): Int{
        return App.instance().serverCfg.nextLevelCPAds
    }

     fun gameRefreshCPAds(): Int{
        return App.instance().serverCfg.gameRefreshCPAds
    }

     fun showNextLevelAd() {
        val intent = Intent(this, StartAdActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("ResumeAd", true)
        startActivity(intent)
    }

     fun mapCoins(): Int{
        // During an exam this returns 0, whatever the server config holds.
        if(App.instance().bInExam) return 0
        return App.instance().serverCfg.mapCoins
    }

     fun mapCoinsStartLevel(): Int{
        return App.instance().serverCfg.mapCoinsStartLevel
    }

     fun unlockRunModeLevel(): Int{
        return App.instance().serverCfg.unlockRunModeLevel
    }

     fun logPassLevelCount() {
        OpEvent.getInstance().appEve(51000)
    }

     fun passLevelAds(): Int{
        return App.instance().serverCfg.passLevelAds
    }

}
