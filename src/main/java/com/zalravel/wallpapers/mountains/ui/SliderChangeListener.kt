package com.zalravel.wallpapers.mountains.ui

import com.google.android.material.slider.Slider
import com.google.android.material.slider.b_2

/**
 * Both callbacks are empty. setupSlider attaches one to each slider.
 */
class SliderChangeListener() : b_2<Slider> {

    override fun a(slider: Slider) {

    }

    override fun b(slider: Slider) {

    }
}
