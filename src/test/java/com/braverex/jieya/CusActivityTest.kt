/*
 * Tests the game activity apart from its ads. It stores itself and logs in two seconds after start
 * unless crazy-ad mode is on, and sends reports through OpEvent. It ends the process only on the
 * exit dialog's confirm and opens the privacy and terms screens. It vibrates, reads config from
 * serverCfg with exam mode turning off coins and dialog ads, and opens the resume splash for the
 * next-level ad.
 */
package com.braverex.jieya

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.protol.PrivacyPolicyActivity
import com.protol.TermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

class CusActivityTest : GameTestBase() {

    @Test
    fun gameStartStoresItselfAndLogsInTwoSecondsLater() {
        val game = launchGame()
        assertSame(game, CusActivity.instance())
        assertTrue(logs().contains("OpEvent initOCPX CusActivity"))
        // The login is due 2000 ms after start: its log line is absent at 1900 ms and present 100
        // ms later.
        idle(1900)
        assertFalse(logs().contains("vivo 账号登陆取消!"))
        idle(100)
        assertTrue(logs().contains("vivo 账号登陆取消!"))
    }

    @Test
    fun crazyAdModeSkipsLoginOnlyWhileSwitchedOnAndWithinItsTime() {
        val cfg = app.serverCfg
        val now = System.currentTimeMillis()
        cfg.crazyAdsStartTime = now - 60_000
        cfg.crazyAdsEndTime = now + 60_000
        // The window covers now, but with crazyAdsToogle still 0 the mode is off.
        assertFalse(Strategy.isCrazyAd())
        cfg.crazyAdsToogle = 1
        launchGame()
        idle(2000)
        assertTrue(logs().contains("=====> 当前是假期模式......"))
        assertFalse(logs().contains("vivo 账号登陆取消!"))
        // An end one ms before now leaves the window, so the mode is off even with the toggle
        // still 1.
        cfg.crazyAdsEndTime = now - 1
        assertFalse(Strategy.isCrazyAd())
    }

    @Test
    fun reportsGoThroughOpEvent() {
        val game = launchGame()
        game.report("level_start")
        game.report("level_end", "3")
        game.logPassLevelCount()
        // logPassLevelCount goes to OpEvent as appEve code 51000.
        assertTrue(logs().containsAll(listOf("OpEvent report level_start", "OpEvent report level_end=3", "OpEvent appEve 51000")))
    }

    @Test
    fun exitDialogCancelStaysAndConfirmEndsTheProcess() {
        val game = launchGame()
        game.xxBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(logs().contains("onExitCancel Called!"))
        assertFalse(game.isFinishing)
        game.xxBackPressed()
        val confirm = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // A security manager that refuses exit turns the process exit into a SecurityException.
        // checkPermission is emptied so that nothing else is refused.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            confirm.performClick()
            // The exit runs on the main looper after the click, so it comes out of idle() as a
            // RuntimeException. The cause chain is searched for the message with status 0, whether
            // or not it was wrapped.
            val error = assertThrows(RuntimeException::class.java) { idle() }
            assertTrue(generateSequence<Throwable>(error) { it.cause }.any { it.message == "exit 0" })
        } finally {
            // Put back in finally, so no later test runs under it.
            System.setSecurityManager(null)
        }
    }

    @Test
    fun privacyAndTermsScreensShowTheirText() {
        val game = launchGame()
        // Each screen is opened from the game, its intent is launched by hand, and the
        // ScrollView's text is compared with the string resource.
        for ((screen, textId) in listOf(PrivacyPolicyActivity::class.java to R.string.privacy_text, TermsActivity::class.java to R.string.terms_text)) {
            if (screen == PrivacyPolicyActivity::class.java) game.gotoYinsiActivity() else game.gotoFuwuxieyiActivity()
            val intent = assertStarts(screen, shadowOf(game).nextStartedActivity)
            val activity: Activity = Robolectric.buildActivity(screen, intent).setup().get()
            val scroll = activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as ScrollView
            assertEquals(activity.getString(textId), (scroll.getChildAt(0) as TextView).text.toString())
        }
    }

    @Test
    fun vibratorVibratesForTheGivenTimeOrAHundredMs() {
        val game = launchGame()
        game.vibrator(250)
        assertEquals(250, shadowOf(game.vibrator).milliseconds)
        game.vibrator()
        assertEquals(100, shadowOf(game.vibrator).milliseconds)
    }

    @Test
    fun configComesFromServerCfgAndExamModeHidesCoinsAndDialogAds() {
        val game = launchGame()
        app.serverCfg.mapCoins = 5
        assertEquals(5, game.mapCoins())
        assertEquals(8, game.unlockRunModeLevel())
        app.bInExam = true
        assertTrue(game.isInExam())
        // Exam mode makes mapCoins 0 although the config holds 5, and neither dialog ad opens a
        // dialog.
        assertEquals(0, game.mapCoins())
        game.showDialogAd()
        game.showSingleDialogAd()
        idle()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun nextLevelAdOpensTheSplashAsAResumeAd() {
        val game = launchGame()
        game.showNextLevelAd()
        assertResumeSplash(game)
    }
}
