package premium

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences the premium helper's settings live in (the app's own file).
 */
class Prefs(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)
}
