package gradient

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * A gradient background: its settings, built into a GradientDrawable by applyTo.
 */
class ColorMesh {
    private var colors = IntArray(0)
    var alpha = 255
    var orientation: GradientDrawable.Orientation = defaultOrientation
    /** GradientDrawable.LINEAR_GRADIENT (0), RADIAL_GRADIENT (1) or SWEEP_GRADIENT (2). */
    var gradientType = GradientDrawable.LINEAR_GRADIENT
    var shape = GradientDrawable.RECTANGLE
    var cornerRadius = 0f
    var gradientRadius = 0
    var centerX = 0.5f
    var centerY = 0.5f

    /** The drawable applyTo set as the view's background; later changes to it show at once. */
    @JvmField
    var drawable: GradientDrawable? = null

    /** Colours as "#RRGGBB" or "#AARRGGBB". */
    fun setColors(hexColors: Array<String>) {
        colors = IntArray(hexColors.size) { Color.parseColor(hexColors[it]) }
    }

    fun applyTo(view: View) {
        val gradient = GradientDrawable()
        // A gradient needs two colours; one colour fills the shape plainly.
        if (colors.size == 1) gradient.setColor(colors[0]) else gradient.colors = colors
        gradient.alpha = alpha
        gradient.orientation = orientation
        gradient.gradientType = gradientType
        gradient.shape = shape
        gradient.cornerRadius = cornerRadius
        gradient.gradientRadius = gradientRadius.toFloat()
        gradient.setGradientCenter(centerX, centerY)
        view.background = gradient
        drawable = gradient
    }

    companion object {
        // Named by the rotation of a right-pointing arrow (clockwise, as View.getRotation).
        @JvmField val ORIENTATION_0 = GradientDrawable.Orientation.LEFT_RIGHT
        @JvmField val ORIENTATION_45 = GradientDrawable.Orientation.TL_BR
        @JvmField val ORIENTATION_90 = GradientDrawable.Orientation.TOP_BOTTOM
        @JvmField val ORIENTATION_135 = GradientDrawable.Orientation.TR_BL
        @JvmField val ORIENTATION_180 = GradientDrawable.Orientation.RIGHT_LEFT
        @JvmField val ORIENTATION_225 = GradientDrawable.Orientation.BR_TL
        @JvmField val ORIENTATION_270 = GradientDrawable.Orientation.BOTTOM_TOP
        @JvmField val ORIENTATION_315 = GradientDrawable.Orientation.BL_TR

        val defaultOrientation: GradientDrawable.Orientation = ORIENTATION_90
    }
}
