/*
 * Shows the privacy policy as a titled, scrolling text built in code with no layout file. showText
 * below also serves the terms screen.
 */
package com.protol

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.braverex.jieya.R

class PrivacyPolicyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showText(R.string.privacy_title, R.string.privacy_text)
    }
}

/** Shows the title and a scrolling text, for the privacy and terms screens. */
internal fun Activity.showText(titleId: Int, textId: Int) {
    setTitle(titleId)
    val text = TextView(this)
    text.setText(textId)
    // setPadding takes pixels, not dp.
    text.setPadding(48, 48, 48, 48)
    val scroll = ScrollView(this)
    scroll.addView(text)
    // The ScrollView becomes the content frame's only child.
    setContentView(scroll)
}
