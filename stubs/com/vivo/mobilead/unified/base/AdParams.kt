// Stand-in for the ad SDK's parameters, which no registry serves: only the position id is used.
package com.vivo.mobilead.unified.base

class AdParams private constructor(val posId: String) {

    class Builder(private val posId: String) {
        fun setRefreshIntervalSeconds(seconds: Int) = this
        fun setFetchTimeout(ms: Int) = this
        fun setSplashOrientation(orientation: Int) = this
        fun build() = AdParams(posId)
    }

    companion object {
        /** Position ids that a test has marked as having no ad; the stand-in never fails by itself. */
        val failingPosIds = mutableSetOf<String>()
    }
}
