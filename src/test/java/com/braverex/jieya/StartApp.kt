/*
 * Follows the app's chain of screens. Each started intent is built and set up as the next
 * activity, given six looper seconds, and asked for the intent it started in turn, until one
 * starts nothing.
 */
package com.braverex.jieya

import android.app.Activity
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The app's start, with Robolectric as the host: launches the manifest's launcher activity, runs
 * the main looper, opens each activity that is started as Android would, and prints MyLog's log.
 * Not one of the tests: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var previous: ActivityController<out Activity>? = null
        while (intent != null) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // The old screen is paused before the new one is set up and stopped after, as Android
            // orders it. Only a finishing one is destroyed.
            previous?.pause()
            val controller = Robolectric.buildActivity(activityClass, intent).setup()
            previous?.stop()
            if (previous?.get()?.isFinishing == true) previous.destroy()
            previous = controller
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            intent = shadowOf(controller.get()).nextStartedActivity
        }
        ShadowLog.getLogsForTag("MyLog").forEach { println("MyLog: ${it.msg}") }
        previous?.pause()?.stop()?.destroy()
    }
}
