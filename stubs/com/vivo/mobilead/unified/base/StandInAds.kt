// The ad SDK stand-ins' shared parts: a load answered later on the main looper, and a plain solid
// ad that shows in a view or a dialog. No ad network is reached.
package com.vivo.mobilead.unified.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

/** Answers a load on the main looper: failed when the position id is marked failing, else ready. */
fun answerLoad(params: AdParams?, onReady: () -> Unit, onFailed: (VivoAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post {
        val posId = params?.posId
        if (posId in AdParams.failingPosIds) onFailed(VivoAdError(40218, "no ad for $posId")) else onReady()
    }
}

/** A solid ad with a word on it; a tap on it reports a click. */
fun adView(context: Context, word: String, color: Int, onClick: () -> Unit): TextView {
    val view = TextView(context)
    view.text = word
    view.textSize = 20f
    view.setTextColor(Color.WHITE)
    view.setBackgroundColor(color)
    view.gravity = Gravity.CENTER
    view.setPadding(24, 24, 24, 24)
    view.setOnClickListener { onClick() }
    return view
}

/** Shows the ad over the context in a dialog; dismissing it reports the close. */
fun showAdDialog(context: Context, word: String, onClick: () -> Unit, onClose: () -> Unit) {
    val dialog = Dialog(context)
    val view = adView(context, word, Color.rgb(170, 40, 40), onClick)
    view.minHeight = 600
    dialog.setContentView(view)
    dialog.setOnDismissListener { onClose() }
    dialog.show()
}
