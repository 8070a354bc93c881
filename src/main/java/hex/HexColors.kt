package hex

/**
 * Colour ints as the "#AARRGGBB" text that Color.parseColor reads back.
 */
object HexColors {
    @JvmStatic
    fun toHex(color: Int): String = String.format("#%08X", color)
}
