package share

import android.content.Intent

/**
 * The last step of building a share intent that carries no stream (as androidx ShareCompat's
 * IntentBuilder does): no ClipData and no read-URI grant go with it.
 */
object ShareIntents {

    @JvmStatic
    fun prepare(intent: Intent) {
        intent.clipData = null
        intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
    }
}
