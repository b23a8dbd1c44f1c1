/*
 * Logs info messages under the tag MyLog, which the tests read back.
 */
package com.braverex.jieya

import android.util.Log

object MyLog {
    @JvmStatic
    fun info(msg: String) {
        Log.i("MyLog", msg)
    }
}
