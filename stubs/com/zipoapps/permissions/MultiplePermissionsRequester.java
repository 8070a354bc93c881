// Stand-in for the zipoapps premium helper's MultiplePermissionsRequester (not served): checks a set of
// permissions and asks for them through the activity result API.
package com.zipoapps.permissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class MultiplePermissionsRequester {
    private final AppCompatActivity activity;
    private final String[] permissions;
    private final ActivityResultLauncher<String[]> launcher;
    private Runnable onGranted;
    private Runnable onDenied;

    /** Must be built before the activity is started (it registers for an activity result). */
    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> run(hasPermissions() ? onGranted : onDenied));
    }

    public boolean hasPermissions() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public MultiplePermissionsRequester onGranted(Runnable action) {
        onGranted = action;
        return this;
    }

    public MultiplePermissionsRequester onDenied(Runnable action) {
        onDenied = action;
        return this;
    }

    /** Runs the granted action at once when every permission is held, else asks for them. */
    public void request() {
        if (hasPermissions()) {
            run(onGranted);
        } else {
            launcher.launch(permissions);
        }
    }

    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
