package gradient

/**
 * The gradient colours an editor starts from before the user's list gives any.
 */
object DefaultColors {
    @JvmField
    val colors: Array<String> = arrayOf("#FF1E88E5", "#FF43A047")
}
