/*
 * Checks the wallpaper upload screen against the local server that Host restarts before each test.
 * open() writes the premium flag before building the activity. pick() answers the image picker
 * with a generated PNG, and awaitToast() pumps the looper until a given toast appears. The tests
 * cover the free-user refusal, a failing upload, an empty name, an upload with no image and the
 * admin bell. They also run a full upload whose stored record and three image sizes are fetched
 * back from the server.
 */
package com.zalravel.wallpapers.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravel.wallpapers.Host;
import com.zalravel.wallpapers.R;
import com.zalravel.wallpapers.models.Category;
import com.zalravel.wallpapers.models.User;

import config.ApiConfig;
import storage.WallpaperPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class AddWallpaperActivityTest {
    /**
     * This is the same preferences file that DeviceCapabilities.isPremium reads the isUpgraded
     * flag from.
     */
    private final WallpaperPrefs prefs = new WallpaperPrefs(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private AddWallpaperActivity open(boolean premium) {
        // The flag is written before the build, so it is already in place when the activity is
        // created.
        prefs.setPremium(premium);
        return Robolectric.buildActivity(AddWallpaperActivity.class).setup().get();
    }

    /** Taps "Pick image" (permission granted) and answers the picker with a 1600x1000 PNG from the cache dir. */
    private void pick(AddWallpaperActivity a) throws Exception {
        File png = new File(a.getCacheDir(), "picked.png");
        // The generated image is all black, 1600 wide and 1000 high. Its width is what the size
        // checks below compare against.
        ImageIO.write(new BufferedImage(1600, 1000, BufferedImage.TYPE_INT_RGB), "png", png);
        // READ_MEDIA_IMAGES is granted before the tap, so the picker opens without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        a.getBinding().getAdd().performClick();
        Host.idle(50);
        // The picker was started for a result. receiveResult delivers the file's URI to the
        // activity as that request's answer.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    private void awaitToast(String text) throws Exception {
        // The bound is the same 10 s as in the list tests. The last assert reports whichever toast
        // was actually shown.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Host.idle(100);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeUserGetsThePremiumMessage() {
        // A free user's upload is refused at once with the premium message.
        open(false).getBinding().getUpload().performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.premium_upload), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadChoosesCategoryThenSendsThreeFilesAndPostsTheWallpaper() throws Exception {
        AddWallpaperActivity a = open(true);
        pick(a);
        a.getBinding().getName().setText("My upload");
        a.getBinding().getUpload().performClick();

        // no category yet: the sheet lists the demo categories; a chip selects one, Apply retries the upload
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The sheet has one entry per item of Category.getDemoListWithoutS().
        assertEquals(Category.Companion.getDemoListWithoutS().size(), list.getAdapter().getItemCount());
        Host.idle(100);
        // Position 1 is tapped and must end up selected. The stored record below expects the
        // category amoled from this choice.
        View chip = list.findViewHolderForAdapterPosition(1).itemView;
        chip.performClick();
        Host.idle(100);
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
        ShadowDialog.getLatestDialog().findViewById(R.id.apply).performClick();

        // The saved toast marks the end of the upload, and by then the loader must be hidden.
        awaitToast(a.getString(R.string.upload_saved));
        assertEquals(View.GONE, a.getBinding().getLottie().getVisibility());

        String base = ApiConfig.baseUrl();
        // This fetches the first page of the created_at listing, where the new upload must be the
        // first wallpaper.
        String page = new OkHttpClient().newCall(new Request.Builder().url(base + "/pages/created_at/1/page.json").build())
                .execute().body().string();
        JsonObject w = JsonParser.parseString(page).getAsJsonObject().getAsJsonArray("wallpapers").get(0).getAsJsonObject();
        assertEquals("My upload", w.get("name").getAsString());
        assertEquals("amoled", w.get("category").getAsString());
        assertTrue(w.get("isUserUpload").getAsBoolean());
        // The resolution is width*height of the picked image, here 1600*1000.
        assertEquals("1600*1000", w.get("resolution").getAsString());
        // thumbnail: longer side 720; preview: 1080 wide; original as picked
        int[] widths = {720, 1080, 1600};
        String[] keys = {"backgroundUrl", "compressedUrl", "originalUrl"};
        // Each URL must be served by this server under /media/ and decode to the expected width.
        // That is 720 for the thumbnail of the 1600-wide image, 1080 for the preview and 1600 for
        // the original.
        for (int i = 0; i < 3; i++) {
            String url = w.get(keys[i]).getAsString();
            assertTrue(url, url.startsWith(base + "/media/"));
            assertEquals(widths[i], ImageIO.read(new URL(url)).getWidth());
        }
    }

    @Test
    public void failedUploadStopsTheLoaderWithTheMessage() throws Exception {
        AddWallpaperActivity a = open(true);
        pick(a);
        a.getBinding().getName().setText("Lost");
        // A category is chosen through the activity's own callback instead of the sheet.
        a.onCategoryClicked(a.getCategoryAdapter().getCurrentList().get(0), 0);
        // With the base URL on an unserved path the upload fails. The loader must hide and the
        // button must be enabled again for a retry.
        System.setProperty("zalravel.api", ApiConfig.baseUrl() + "/gone");
        a.getBinding().getUpload().performClick();
        awaitToast("Oops, failed to upload wallpaper.");
        assertEquals(View.GONE, a.getBinding().getLottie().getVisibility());
        assertTrue(a.getBinding().getUpload().isEnabled());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        AddWallpaperActivity a = open(true);
        pick(a);
        // An image is picked and the user is premium, but no name was typed, so the name check
        // refuses.
        a.getBinding().getUpload().performClick();
        assertEquals("Please enter wallpaper name.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadWithoutImageOpensThePickerInsteadOfCrashing() throws Exception {
        AddWallpaperActivity a = open(true);
        a.getBinding().getName().setText("No image");
        a.onCategoryClicked(a.getCategoryAdapter().getCurrentList().get(0), 0);
        // With a name and a category but no image, the upload tap must open the ACTION_PICK
        // picker.
        a.getBinding().getUpload().performClick();
        Host.idle(200);
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void bellShowsForTheAdminAccountAndFailsQuietly() throws Exception {
        // A stored admin user makes the bell visible even for a free user. Its click must show no
        // toast within half a second.
        prefs.prefs.edit().putString("user", new Gson().toJson(new User(1, "1", "Admin", "admin727374@example.com", ""))).apply();
        AddWallpaperActivity a = open(false);
        assertEquals(View.VISIBLE, a.getBinding().getBell().getVisibility());
        a.getBinding().getBell().performClick();
        Host.idle(500);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
