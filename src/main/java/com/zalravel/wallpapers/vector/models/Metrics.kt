package com.zalravel.wallpapers.vector.models

/**
 * The real screen size in pixels.
 */
data class Metrics(val deviceWidth: Int, val deviceHeight: Int)
