/*
 * Holds the process-wide state that game and ad code read (server config, exam flag, ad-click
 * flag) and spots returns from the background by counting started activities. instance() gives the
 * App stored in onCreate and throws if none is stored yet.
 */
package com.braverex.jieya

import android.app.Activity
import android.app.Application
import android.os.Bundle

class App : Application() {
    var serverCfg = ServerCfg()
    var bInExam = false
    var adClicked = false
    /**
     * Counts activities between onStart and onStop. A start from 0 means the app came to the
     * front.
     */
    private var startedActivities = 0
    private var wasInBackground = false

    companion object {
        private var app: App? = null

        @JvmStatic
        fun instance(): App {
            return app!!
        }
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Back from the background, and not from an ad or the exit dialog: the game shows
                // a resume ad at its next checkResumeAd().
                if (startedActivities++ == 0 && wasInBackground && !adClicked) {
                    CusActivity.getGActivity()?.hasResumeAd = true
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // wasInBackground is never cleared here, so once it is set, every later start from
                // 0 counts as a return.
                if (--startedActivities == 0) wasInBackground = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
