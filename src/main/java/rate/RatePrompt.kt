package rate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import premium.AppConfig
import premium.ExitAction
import premium.Prefs

/**
 * The rate-us prompt: when it may show (config) and the user's recorded intent (prefs).
 */
class RatePrompt(@JvmField val config: AppConfig.Configuration, @JvmField val prefs: Prefs) {

    enum class Mode { NONE, VALIDATE_INTENT, ALL }

    companion object {
        /** A plain dialog; the exit runs once it closes, whichever button was used. */
        @JvmStatic
        fun show(activity: Activity, exitAction: ExitAction) {
            AlertDialog.Builder(activity)
                .setTitle("Enjoying the wallpapers?")
                .setMessage("Please rate us on the Play Store.")
                .setPositiveButton("Rate") { _, _ ->
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                    )
                }
                .setNegativeButton("Later", null)
                .setOnDismissListener { exitAction.run() }
                .show()
        }
    }
}
