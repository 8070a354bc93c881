/*
 * Reads a Prefs string, giving default for a missing or null value.
 */
package config

import premium.Prefs

object PrefsUtils {
    object Reader {
        @JvmStatic
        fun getString(prefs: Prefs, key: String, default: String): String =
            prefs.preferences.getString(key, default) ?: default
    }
}
