package click

/**
 * Time of the last accepted debounced click, shared by every debounced listener.
 */
object SafeClick {
    @JvmField
    var lastClickTime: Long = 0
}
