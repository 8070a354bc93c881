/*
 * Implements slider touch callbacks with empty start and stop handlers, so attaching one has no
 * effect.
 */
package com.zalravel.wallpapers.mountains.ui

import com.google.android.material.slider.Slider

class SliderTouchListener() : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {

    }

    override fun onStopTrackingTouch(slider: Slider) {

    }
}
