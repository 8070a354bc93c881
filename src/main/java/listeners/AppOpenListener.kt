package listeners

/**
 * Told when an app-open ad has finished showing; the foreground start needs nothing more then.
 */
class AppOpenListener {
    fun onShowAdComplete() {}
}
