/*
 * A native ad that never loads: show reports false, getAdContainerView always throws, and the rest
 * do nothing.
 */
package com.ads

import android.view.View

class MyNativeAd(private val adId: String, private val layoutId: Int) {

    fun show(cb: (Boolean) -> Unit) {
        cb.invoke(false)
    }

    fun getAdContainerView(): View {
        throw Exception("unreachable code")
    }

    fun hide() {

    }

    fun showAd() {

    }

}
