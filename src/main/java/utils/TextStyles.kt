@file:JvmName("TextStyles")

package utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.widget.TextView

/**
 * The app's title style: bold, with a left-to-right colour gradient over the text.
 */
fun TextView.applyTextStyle() {
    setTypeface(typeface, Typeface.BOLD)
    val width = paint.measureText(text.toString())
    paint.shader = LinearGradient(0f, 0f, width.coerceAtLeast(1f), textSize, 0xFF1E88E5.toInt(), 0xFF43A047.toInt(), Shader.TileMode.CLAMP)
    invalidate()
}
