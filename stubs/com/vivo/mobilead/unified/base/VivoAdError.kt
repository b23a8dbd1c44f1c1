// Stand-in for the ad SDK's error, which no registry serves.
package com.vivo.mobilead.unified.base

class VivoAdError(val code: Int, val msg: String) {
    override fun toString() = "VivoAdError(code=$code, msg=$msg)"
}
