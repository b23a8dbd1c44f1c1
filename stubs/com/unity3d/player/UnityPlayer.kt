// Stand-in for Unity's player: there is no game engine here, so a message for the game's scripts
// goes to Android's log.
package com.unity3d.player

import android.util.Log

object UnityPlayer {
    @JvmStatic
    fun UnitySendMessage(obj: String, method: String, message: String) {
        Log.i("UnityPlayer", "$obj.$method($message)")
    }
}
