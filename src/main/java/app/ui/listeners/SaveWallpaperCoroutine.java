/*
 * Runs the editor's save step as a coroutine body. The bitmap is stretched to the width and height
 * from the Preferences metrics, copied, written as a PNG into the wallpaper directory, and passed
 * to the media scanner. The result is the file's FileProvider content URI when returnUri is true
 * and null otherwise, so null stands for both a plain save and a failed one. The body has no
 * suspension points and finishes in one pass.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zalravel.wallpapers.editable.EditableActivity;
import com.zalravel.wallpapers.vector.models.Metrics;

import coroutine.CoroutineLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import prefs.Preferences;

import storage.WallpaperDirectory;

/**
 * Coroutine body that scales the bitmap to the device metrics, writes it as a PNG
 * and returns its content URI when requested.
 */
@DebugMetadata(c = "com.zalravel.wallpapers.editable.EditableActivity$saveWallpaperAsync$2", f = "EditableActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveWallpaperCoroutine extends SuspendLambda implements Function2 {
    public final EditableActivity activity;
    public final Bitmap bitmap;
    public final boolean returnUri;

    public SaveWallpaperCoroutine(EditableActivity activity, Bitmap bitmap, boolean returnUri, Continuation<? super SaveWallpaperCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.bitmap = bitmap;
        this.returnUri = returnUri;
    }

    // Builds a fresh instance carrying the same activity, bitmap and flag; invoke then runs that
    // instance's body directly with Unit as input.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Bitmap bitmap = this.bitmap;
        boolean returnUri = this.returnUri;
        return (Continuation<Unit>) (Continuation) new SaveWallpaperCoroutine(activity, bitmap, returnUri, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveWallpaperCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineLauncher.throwOnFailure(obj);
        EditableActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        activity.getClass();
        Preferences preferences = Preferences.instance;
        // Preferences must be set up before a save. This check and the scaling below sit outside
        // the try, so their failures propagate instead of returning null.
        if (preferences == null) {
            throw new IllegalStateException("Preferences not initialized!".toString());
        }
        Metrics metrics = preferences.getMetrics();
        int width = metrics.width;
        int height = metrics.height;
        bitmap.getWidth();
        bitmap.getHeight();
        // Scales to the exact metric size with filtering and ignores the source aspect ratio, e.g.
        // 800x800 with metrics 1080x2340 becomes 1080x2340.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(\n    \u2026iceHeight, true\n        )");
        Bitmap copyBitmap = Bitmap.createBitmap(scaledBitmap);
        Intrinsics.checkNotNullExpressionValue(copyBitmap, "createBitmap(\n            newBitmap\n        )");
        boolean share = returnUri;
        try {
            // The file name is a resource prefix, then the current time in a resource-defined
            // pattern, then .png. A later save with the same formatted time writes to the same
            // file.
            String str = new SimpleDateFormat(activity.getString(2131952151), Locale.getDefault()).format(new Date());
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(activity.getString(2131952099));
            nameBuilder.append(str);
            nameBuilder.append(".png");
            String string = nameBuilder.toString();
            File directory = WallpaperDirectory.get(activity);
            if (!directory.exists()) {
                // mkdir creates only the last directory level; if that fails, the write below
                // throws and the method returns null.
                directory.mkdir();
            }
            File file = new File(directory, string);
            // The content URI is derived from the path before the file is written, and it reaches
            // the caller only when returnUri is true.
            Uri uri = FileProvider.getUriForFile(activity, "com.zalravel.wallpapers.provider", file);
            // try-with-resources closes the stream even if compress throws. PNG is lossless, so
            // the quality value 100 has no effect.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                copyBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // The scan is requested with no callback, so the file may not be indexed yet when the
            // URI is returned.
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, null);
            return share ? uri : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
