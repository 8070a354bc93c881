/*
 * Coroutine body that saves a bitmap as a PNG scaled to the device screen size, and can hand back
 * a content URI for the file. create makes a new instance with the same activity, bitmap and flag
 * for each continuation, and invoke creates one and runs invokeSuspend at once. invokeSuspend
 * reads device metrics from Preferences, scales the bitmap, writes it into the wallpaper directory
 * under a time-stamped name, and asks the media scanner to index the file.
 */
package assets;

import F7.v_2;

import G0.n_2;

import Q7.p_2;

import R7.l_2;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zalravel.wallpapers.mountains.ui.AssetsActivity;
import com.zalravel.wallpapers.vector.models.Metrics;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlinx.coroutines.CoroutineScope;

import preferences.Preferences;

import storage.WallpaperDirectory;

@L7.e_2(c = "com.zalravel.wallpapers.mountains.ui.AssetsActivity$saveWallpaperAsync$2", f = "AssetsActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveWallpaperCoroutine extends L7.h_2 implements p_2 {
    public final AssetsActivity activity;
    public final boolean returnUri;

    public final Bitmap bitmap;

    public SaveWallpaperCoroutine(AssetsActivity assetsActivity, Bitmap bitmap, boolean z, J7.d_2<? super SaveWallpaperCoroutine> continuation) {
        super(2, (J7.d_2) continuation);
        this.activity = assetsActivity;
        this.bitmap = bitmap;
        this.returnUri = z;
    }

    @Override
    public final J7.d_2<v_2> create(Object obj, J7.d_2<?> continuation) {
        return (J7.d_2<v_2>) (J7.d_2) new SaveWallpaperCoroutine(this.activity, this.bitmap, this.returnUri, (J7.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveWallpaperCoroutine) (Object) create((CoroutineScope) obj, (J7.d_2) obj2)).invokeSuspend(v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        K7.a_2 suspended = K7.a_2.COROUTINE_SUSPENDED;
        n_2.k(obj);
        AssetsActivity assetsActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        int i = AssetsActivity.initMarker;
        assetsActivity.getClass();
        Preferences preferences = Preferences.instance;
        if (preferences != null) {
            Metrics metrics = preferences.getMetrics();
            int width = metrics.deviceWidth;
            int height = metrics.deviceHeight;
            bitmap.getWidth();
            bitmap.getHeight();
            // Filtered scaling to the stored screen size, ignoring aspect ratio; for example, a
            // 1080x1920 input saved for a 1440x3040 screen becomes 1440x3040.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            l_2.e(createScaledBitmap, "createScaledBitmap(\n    \u2026iceHeight, true\n        )");
            Bitmap copy = Bitmap.createBitmap(createScaledBitmap);
            l_2.e(copy, "createBitmap(\n            newBitmap\n        )");
            boolean z = this.returnUri;
            // Stays null unless the file was saved and its URI was requested
            Uri uri = null;
            try {
                // The name is a prefix string resource, then the current time formatted with a
                // pattern resource in the default locale, then .png.
                String date = new SimpleDateFormat(assetsActivity.getString(2131952151), Locale.getDefault()).format(new Date());
                String str = assetsActivity.getString(2131952099) + date + ".png";
                File directory = WallpaperDirectory.get(assetsActivity);
                // If the directory is still missing after this, opening the stream below throws
                // and the result is null.
                if (!directory.exists()) {
                    directory.mkdir();
                }
                File file = new File(directory, str);
                // The URI is built before writing but returned only after the write and scan
                // finish; getUriForFile throws when the provider's paths do not cover this
                // directory.
                Uri fileUri = FileProvider.getUriForFile(assetsActivity, "com.zalravel.wallpapers.provider", file);
                // try-with-resources closes the stream even when compress throws; PNG is lossless,
                // so quality 100 has no effect.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    copy.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                MediaScannerConnection.scanFile(assetsActivity, new String[]{file.toString()}, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) null);
                if (z) {
                    uri = fileUri;
                }
            } catch (Exception e) {
                // Failures are only printed, so callers get null and must handle it.
                e.printStackTrace();
            }
            return uri;
        }
        // Reached only when Preferences.instance is null.
        throw new IllegalStateException("Preferences not initialized!".toString());
    }
}
