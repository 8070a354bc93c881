package hex

import java.util.Locale

/**
 * Colour ints as the "#AARRGGBB" text that Color.parseColor reads back.
 */
object HexColors {
    @JvmStatic
    fun toHex(color: Int): String = String.format(Locale.ROOT, "#%08X", color)
}
