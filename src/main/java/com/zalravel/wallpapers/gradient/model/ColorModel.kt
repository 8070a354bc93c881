package com.zalravel.wallpapers.gradient.model

/**
 * One entry of an editor's colour list: a colour, or (isAddButton) the button that adds one.
 */
class ColorModel(@JvmField var color: Int, val isAddButton: Boolean)
