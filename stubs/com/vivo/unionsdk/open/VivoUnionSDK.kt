// Stand-in for the phone maker's sign-in and exit SDK, which no registry serves. There is no
// account service here, so a login is answered as cancelled; the exit dialog is a plain one.
package com.vivo.unionsdk.open

import android.app.Activity
import android.app.AlertDialog

interface VivoAccountCallback {
    fun onVivoAccountLogin(openID: String, authToken: String, userName: String)
    fun onVivoAccountLogout(logoutCode: Int)
    fun onVivoAccountLoginCancel()
}

interface VivoExitCallback {
    fun onExitCancel()
    fun onExitConfirm()
}

object VivoUnionSDK {
    private var accountCallback: VivoAccountCallback? = null

    @JvmStatic
    fun registerAccountCallback(activity: Activity, callback: VivoAccountCallback) {
        accountCallback = callback
    }

    @JvmStatic
    fun login(activity: Activity?) {
        accountCallback?.onVivoAccountLoginCancel()
    }

    @JvmStatic
    fun exit(activity: Activity?, callback: VivoExitCallback) {
        AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出") { _, _ -> callback.onExitConfirm() }
                .setNegativeButton("取消") { _, _ -> callback.onExitCancel() }
                .show()
    }
}
