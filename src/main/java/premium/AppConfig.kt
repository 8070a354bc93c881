package premium

import android.app.Activity
import android.content.Context
import com.zalravel.wallpapers.WallpapersApp
import rate.RatePrompt

/**
 * The app-wide configuration: rate prompt, exit policy and configured values, backed by the app's
 * preferences.
 */
class AppConfig private constructor(context: Context) {
    @JvmField
    val prefs = Prefs(context)

    @JvmField
    val configuration = Configuration(prefs)

    @JvmField
    val prompt = RatePrompt(configuration, prefs)

    @JvmField
    val exitPolicy = ExitPolicy()

    @JvmField
    val settings = Settings()

    /** A configured value, stored under name, or default when unset. */
    class ConfigKey<T>(val name: String, val default: T)

    class Configuration(private val prefs: Prefs) {
        fun getBoolean(key: ConfigKey<Boolean>): Boolean = prefs.preferences.getBoolean(key.name, key.default)

        @Suppress("UNCHECKED_CAST")
        fun <T> get(key: ConfigKey<T>): T {
            val default = key.default
            return when (default) {
                is Enum<*> -> default.javaClass.enumConstants.first {
                    it.name == prefs.preferences.getString(key.name, default.name)
                }
                is String -> prefs.preferences.getString(key.name, default)
                else -> default
            } as T
        }
    }

    /** Exit ads are not rebuilt, so nothing holds the user back from leaving. */
    class ExitPolicy {
        fun canExit(activity: Activity): Boolean = true
    }

    class Settings {
        @JvmField
        var dirty = false
    }

    companion object {
        private var instance: AppConfig? = null

        fun get(): AppConfig = instance ?: AppConfig(WallpapersApp.instance).also { instance = it }
    }
}
