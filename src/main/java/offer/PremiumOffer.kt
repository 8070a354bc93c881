/*
 * Starts the upgrade screen on top of the calling activity with a plain intent that carries no
 * extras.
 */
package offer

import android.app.Activity
import android.content.Intent
import com.zalravel.wallpapers.layout.UpgradeActivity

/**
 * The premium offer: the upgrade screen.
 */
class PremiumOffer {
    companion object {
        fun show(activity: Activity, source: String, theme: Int) {
            activity.startActivity(Intent(activity, UpgradeActivity::class.java))
        }
    }
}
