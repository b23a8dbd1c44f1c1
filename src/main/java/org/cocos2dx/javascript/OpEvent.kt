/*
 * A single OpEvent from getInstance() turns each report into one MyLog line that the tests match
 * exactly. For example, report("level_end", "3") logs "OpEvent report level_end=3".
 */
package org.cocos2dx.javascript

import android.app.Activity
import com.braverex.jieya.MyLog

/**
 * The app's event reporter. No server is named for the events, so each one goes to the log.
 */
class OpEvent private constructor() {

    companion object {
        private val instance = OpEvent()

        @JvmStatic
        fun getInstance(): OpEvent {
            return instance
        }
    }

    fun initOCPX(activity: Activity) {
        // Only the activity's simple class name is logged, for example "OpEvent initOCPX
        // CusActivity".
        MyLog.info("OpEvent initOCPX ${activity.javaClass.simpleName}")
    }

    fun report(key: String) {
        MyLog.info("OpEvent report $key")
    }

    fun report(key: String, value: String) {
        MyLog.info("OpEvent report $key=$value")
    }

    fun appEve(code: Int) {
        MyLog.info("OpEvent appEve $code")
    }

    fun splashEve(code: Int) {
        MyLog.info("OpEvent splashEve $code")
    }
}
