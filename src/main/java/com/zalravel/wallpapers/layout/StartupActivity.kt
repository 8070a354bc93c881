/*
 * Starts the app: it shows the splash screen and runs once per launch, then hands off to another
 * screen and finishes, without showing any layout of its own. In order, it counts app opens,
 * subscribes to messaging topics, handles an "UPDATE" launch action, and saves the real screen
 * size as Metrics. It then picks the next activity from the intro flag and the stored user. All
 * state goes through the "PREFERENCE_ZALRAVEL" shared preferences and the Preferences singleton.
 */
package com.zalravel.wallpapers.layout

import base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.zalravel.wallpapers.models.User
import com.zalravel.wallpapers.vector.models.Metrics
import storage.Preferences
import utils.AppUtils

class StartupActivity : BaseActivity() {

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate
        val coreSplashScreen = installSplashScreen()
        // The splash is not held on screen; it goes away as soon as the system allows.
        coreSplashScreen.setKeepOnScreenCondition { false }
        super.onCreate(savedInstanceState)

        // The default of 1 means the first launch reads 1 and stores 2.
        val appOpenCount = getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE).getInt("appOpenCount", 1)
        getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)
            .edit()
            .putInt(
                "appOpenCount",
                appOpenCount + 1
            )
            .apply()

        FirebaseMessaging.getInstance().subscribeToTopic("NewWallpaper")
        FirebaseMessaging.getInstance().subscribeToTopic("Admin")
        FirebaseMessaging.getInstance().subscribeToTopic("Discount")
        FirebaseMessaging.getInstance().subscribeToTopic("Update")


        // A missing "user" key decodes to a default User. A userId of "0" is treated as signed
        // out, both here and in the routing below.
        val currentUser = User.convertJsonToUser(getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE).getString("user", Gson().toJson(User()))!!)

        if (!currentUser.userId.equals("0")){
            // Per-user topics are the user id plus a suffix, for example id "abc" gives
            // "abcApproved", "abcDeleted" and "abcWarning".
            FirebaseMessaging.getInstance().subscribeToTopic(currentUser.userId+"Approved")
            FirebaseMessaging.getInstance().subscribeToTopic(currentUser.userId+"Deleted")
            FirebaseMessaging.getInstance().subscribeToTopic(currentUser.userId+"Warning")
        }

        if (intent.action != null && intent.action == "UPDATE"){
            // Routing below still runs afterwards, so this screen finishes regardless.
            AppUtils.openAppUpdate(this@StartupActivity)
        }


        val wm = this.applicationContext.getSystemService(WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()

        // Activity.display is used from API 30; older versions fall back to the deprecated
        // WindowManager.defaultDisplay.
        val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.display
        } else {
            wm.defaultDisplay
        }
        if (display != null) {
            // getRealMetrics gives the full physical size, including system bars.
            display.getRealMetrics(displayMetrics)
            // Preferences.instance must already be set; if it is not, error() throws
            // IllegalStateException and startup crashes.
            val pref = Preferences.instance ?: error("Preferences not initialized!")
            pref.edit(
                "wallmetrics_key",
                Metrics(displayMetrics.widthPixels, displayMetrics.heightPixels),
                Metrics::class.java
            )
        }

        val user = User.convertJsonToUser(getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)
            .getString("user", Gson().toJson(User()))!!)

        // If the intro is not shown yet, go to IntroActivity. If it was shown and the userId is
        // "0", go to LoginActivity. Otherwise go to UiActivity, with "OPEN" set to true when the
        // launch action is "OPEN_ACTIVITY".
        if (getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)
                .getBoolean("isIntroShown",false)){
            if (user.userId == "0"){

                startActivity(Intent(this@StartupActivity, LoginActivity::class.java))
            }
            else {
                val intent = Intent(this@StartupActivity, UiActivity::class.java)
                if (getIntent().action != null && getIntent().action == "OPEN_ACTIVITY")
                    intent.putExtra("OPEN", true)
                startActivity(intent)
            }
        }
        else{
            startActivity(Intent(this@StartupActivity, IntroActivity::class.java))
        }
        // Finishing removes this activity from the back stack, so back never returns to the
        // splash.
        finish()
    }

    companion object {

        private val DEFAULT_VALUE = 0
    }
}
