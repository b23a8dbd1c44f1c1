/*
 * Full-screen launch screen that loads a portrait vivo splash ad, then starts CusActivity and
 * finishes itself. The listener's failure, skip and time-over callbacks call next, which works
 * with the lifecycle through mCanJump as a two-step gate. onPause clears the gate, and onResume
 * either jumps or sets it, so the game opens only while this screen is in the foreground. Show and
 * click events go to OpEvent, clicks set the app's adClicked flag, and Back and Home key presses
 * are swallowed.
 */
package com.ads

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.braverex.jieya.R
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener
import java.util.Timer
import org.cocos2dx.javascript.OpEvent

class StartAdActivity : Activity() {
    private var adParams: AdParams? = null

    /**
     * Volatile, so a write made on one thread is seen by the others; true means the next call to
     * next() starts the game.
     */
    @Volatile
    var mCanJump = false
    /**
     * Fetch timeout passed to the splash ad params.
     */
    private val FETCH_TIME_OUT = 3000
    private var splashAd: UnifiedVivoSplashAd? = null
    private var adView: View? = null


    /**
     * Taken from the ResumeAd intent extra and only logged here.
     */
    var bResumeAd = false
    var timer: Timer? = null
    var passedTime = 0
    var rlLayout : RelativeLayout? = null


    private val unifiedVivoSplashAdListener: UnifiedVivoSplashAdListener =
            object : UnifiedVivoSplashAdListener {
                override fun onAdShow() {
                    MyLog.info("StartAdActivity  onAdShow")
                    OpEvent.getInstance().splashEve(11000)
                }

                override fun onAdFailed(vivoAdError: VivoAdError) {
                    MyLog.info("StartAdActivity  onAdFailed.  vivoAdError:$vivoAdError")
                    next()
                }

                override fun onAdReady(view: View) {
                    adView = view
                    if (rlLayout != null) {
                        rlLayout!!.addView(adView)
                    }
                    MyLog.info("StartAdActivity  onAdReady")
                }

                override fun onAdClick() {
                    MyLog.info("StartAdActivity  onAdClick")
                    App.instance().adClicked = true
                    OpEvent.getInstance().splashEve(12000)
                }

                override fun onAdSkip() {
                    MyLog.info("StartAdActivity  onAdSkip")
                    // A skip that comes before onAdReady has stored a view does not leave the
                    // screen.
                    if (adView != null) {
                        next()
                    }
                }

                override fun onAdTimeOver() {
                    MyLog.info("StartAdActivity  onAdTimeOver")
                    next()
                }
            }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val params = window.attributes
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }
        setContentView(R.layout.activity_splash2)
        rlLayout = findViewById(R.id.rlLayout)
        bResumeAd = intent.getBooleanExtra("ResumeAd", false)
        MyLog.info("当前 bResumeAd:$bResumeAd")
        val decorView: View = window.decorView
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = option
        // The params must exist before fetchSplashAd, which passes them to the new splash ad.
        initPortraitParams()
        fetchSplashAd()
    }


    private fun initPortraitParams() {
        val builder = AdParams.Builder("YOUR_VIVO_SPLASH_AD_ID")
        builder.setFetchTimeout(FETCH_TIME_OUT)
        // 1: portrait orientation
        builder.setSplashOrientation(1)
        adParams = builder.build()
    }


    private fun fetchSplashAd() {
        splashAd = UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, adParams)
        splashAd?.loadAd()
    }

    /**
     * Example: after onResume has set mCanJump to true, an ad callback here jumps at once; if the
     * callback comes while paused, mCanJump is false, so it is only set to true and the following
     * onResume makes the jump.
     */
    fun next() {
        if (mCanJump) {
            gotoGame()
        } else {
            mCanJump = true
        }
    }


    private fun gotoGame() {
        // A second call after finish() returns here, so CusActivity is started only once.
        if (isFinishing) {
            return
        }
        MyLog.info("===========跳转到AppActivity")
        startActivity(Intent(this, CusActivity::class.java))
        finish()
    }

    override fun onPause() {
        super.onPause()
        MyLog.info("StartAd onPause called!")
        // Clearing the gate makes a callback that arrives while paused only arm the jump instead
        // of opening the game in the background.
        mCanJump = false
    }

    override fun onResume() {
        super.onResume()
        MyLog.info("StartAd onResume called!")
        if (mCanJump) {
            next()
        }
        // Set after the check, so the first resume only arms the gate and a later ad callback
        // jumps straight away.
        mCanJump = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes these keys, so Back cannot close the splash screen.
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            true
        } else super.onKeyDown(keyCode, event)
    }

}
