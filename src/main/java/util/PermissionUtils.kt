package util

import android.Manifest
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.permissions.MultiplePermissionsRequester

/**
 * The permissions the editors need to set a wallpaper, and asking for them.
 */
object PermissionUtils {
    @JvmStatic
    fun requiredPermissions(): Array<String> = arrayOf(Manifest.permission.SET_WALLPAPER)

    /** Asks through requester; onGranted runs once every permission is held, a refusal shows rationale. */
    @JvmStatic
    fun requestPermissions(
        activity: AppCompatActivity,
        requester: MultiplePermissionsRequester,
        @StringRes rationale: Int,
        onGranted: () -> Any?
    ) {
        requester.onGranted { onGranted() }
            .onDenied { Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show() }
            .request()
    }
}
