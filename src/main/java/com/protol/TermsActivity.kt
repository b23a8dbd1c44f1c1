/*
 * Shows the terms of service through showText, like the privacy screen.
 */
package com.protol

import android.app.Activity
import android.os.Bundle
import com.braverex.jieya.R

class TermsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showText(R.string.terms_title, R.string.terms_text)
    }
}
