/*
 * Handles the result of picking a video for VideoWallpaperActivity. On result code -1 with a data
 * URI, it stores the URI on the activity and loads it into the preview view through Glide. If that
 * URI is missing it shows a toast, and any other result code is ignored.
 */
package app.video;

import R7.l_2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.a_2;

import app.ui.binding.VideoWallpaperBinding;

import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import com.zalravel.wallpapers.video.VideoWallpaperActivity;

public final class VideoPickerCallback implements a_2 {
    
    public final VideoWallpaperActivity activity;

    public VideoPickerCallback(VideoWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        final ActivityResult result = (ActivityResult) o;
        final VideoWallpaperActivity activity = this.activity;
        
        int stableFlag = VideoWallpaperActivity.stableFlag;
        l_2.f(activity, "this$0");
        // -1 is Activity.RESULT_OK, so a cancelled pick skips both the load and the toast.
        if (result.c == -1) {
            Intent intent = result.d;
            // A null intent and an intent without data are both treated as a failed fetch.
            if ((intent != null ? intent.getData() : null) != null) {
                // The load below reads the URI back from activity.videoUri, so it must be stored
                // first.
                activity.videoUri = intent.getData();

                VideoWallpaperBinding binding = activity.binding.getValue();
                com.bumptech.glide.n_2 requests = b_2.b(activity).d(activity);
                Uri uri = activity.videoUri;
                // Builds a Drawable request from the manager's c and d fields; I(uri) then gives
                // the request for this URI.
                m_2 request = new m_2<>(requests.c, requests, Drawable.class, requests.d);
                m_2 loaded = request.I(uri);
                // android.resource URIs go through an extra builder step
                (uri != null && "android.resource".equals(uri.getScheme()) ? request.z(loaded) : loaded)
                        .G(binding.preview);
            } else {
                Toast.makeText(activity, "Failed to fetch selected video data.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
