// Stand-in for Unity's player activity, which no registry serves: the game's screen is one solid
// view in the content frame, where the banner is added too.
package com.unity3d.player

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View

open class UnityPlayerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val game = View(this)
        game.setBackgroundColor(Color.rgb(40, 90, 160))
        setContentView(game)
    }
}
