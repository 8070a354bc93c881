/*
 * Coroutine body that saves a bitmap as a PNG in the app's wallpaper directory, scaled to the
 * width and height stored in the preferences metrics. The file name joins a resource prefix, the
 * current date formatted with a resource pattern in the default locale, and ".png". After writing,
 * the file is handed to the media scanner. The FileProvider content URI is returned only when
 * returnUri is set. create copies the three fields into a new instance for each continuation, and
 * invoke runs that copy immediately.
 */
package app.gradient.ui;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zalravel.wallpapers.gradient.GradientActivity;
import com.zalravel.wallpapers.vector.models.Metrics;

import continuation.Continuation;

import functions.ClickHandler;

import intrinsics.CoroutineSingletons;

import lang.ClickResult;

import prefs.Preferences;

import runtime.Preconditions;

import storage.WallpaperDirectory;

import support.CoroutineLauncher;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zalravel.wallpapers.gradient.GradientActivity$saveWallpaperAsync$2", f = "GradientActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveWallpaperCoroutine extends SuspendLambda implements ClickHandler {
    public final GradientActivity activity;
    public final Bitmap bitmap;
    public final boolean returnUri;

    public SaveWallpaperCoroutine(GradientActivity gradientActivity, Bitmap bitmap, boolean returnUri, Continuation<? super SaveWallpaperCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = gradientActivity;
        this.bitmap = bitmap;
        this.returnUri = returnUri;
    }

    @Override
    public final Continuation<ClickResult> create(Object obj, Continuation<?> continuation) {
        GradientActivity gradientActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        boolean returnUri = this.returnUri;
        return (Continuation<ClickResult>) (Continuation) new SaveWallpaperCoroutine(gradientActivity, bitmap, returnUri, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveWallpaperCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(ClickResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineLauncher.checkResult(obj);
        GradientActivity gradientActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        boolean returnUri = this.returnUri;
        int initMarker = GradientActivity.initMarker;
        gradientActivity.getClass();
        Preferences preferences = Preferences.instance;
        // This check sits outside the try block, so uninitialized preferences fail the coroutine
        // with IllegalStateException instead of returning null.
        if (preferences == null) {
            throw new IllegalStateException("Preferences not initialized!".toString());
        }
        Metrics metrics = preferences.getMetrics();
        int width = metrics.width;
        int height = metrics.height;
        bitmap.getWidth();
        bitmap.getHeight();
        // Filtered scaling to the metrics size ignores aspect ratio: a 1080x1080 bitmap saved with
        // metrics 1080x2340 is stretched vertically.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Preconditions.checkExpression(createScaledBitmap, "createScaledBitmap(\n    \u2026iceHeight, true\n        )");
        Bitmap copy = Bitmap.createBitmap(createScaledBitmap);
        Preconditions.checkExpression(copy, "createBitmap(\n            newBitmap\n        )");
        // Stays null when returnUri is false or when any step in the try block throws.
        Uri uri = null;
        try {
            String format = new SimpleDateFormat(gradientActivity.getString(2131952151), Locale.getDefault()).format(new Date());
            String str = gradientActivity.getString(2131952099) + format + ".png";
            File directory = WallpaperDirectory.get(gradientActivity);
            // mkdir creates only the last directory level; if it fails, opening the output stream
            // throws and the result is null.
            if (!directory.exists()) {
                directory.mkdir();
            }
            File file = new File(directory, str);
            // The URI is resolved before writing, so a path the provider does not cover throws
            // here and no file is written.
            Uri fileUri = FileProvider.getUriForFile(gradientActivity, "com.zalravel.wallpapers.provider", file);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 does not change the output.
                copy.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // With a null callback, completion of the scan is not observed; the method does not
            // wait for it.
            MediaScannerConnection.scanFile(gradientActivity, new String[]{file.toString()}, null, null);
            if (returnUri) {
                uri = fileUri;
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, leaving the result null.
            e.printStackTrace();
        }
        return uri;
    }
}
