package premium

import android.app.Activity

/**
 * Leaves the screen once the rate prompt is done, when the exit policy allows it.
 */
class ExitAction(private val activity: Activity, private val config: AppConfig) : Runnable {
    override fun run() {
        if (config.exitPolicy.canExit(activity)) activity.finish()
    }
}
