package storage

import android.content.Context
import com.google.gson.Gson

/**
 * Typed values stored as JSON in the app's preferences. The Application sets instance up before
 * any activity starts.
 */
class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)

    fun <T> edit(key: String, value: Any, clazz: Class<T>) {
        prefs.edit().putString(key, Gson().toJson(value, clazz)).apply()
    }

    companion object {
        @JvmField
        var instance: Preferences? = null
    }
}
