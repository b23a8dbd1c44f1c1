// Stand-in for the ad SDK's video listener, which no registry serves.
package com.vivo.mobilead.unified.base.callback

import com.vivo.mobilead.unified.base.VivoAdError

interface MediaListener {
    fun onVideoStart()
    fun onVideoPause()
    fun onVideoPlay()
    fun onVideoError(error: VivoAdError)
    fun onVideoCompletion()
    fun onVideoCached()
}
