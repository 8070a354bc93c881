package app.events;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import app.analytics.AnalyticsEventBuffer;
import app.analytics.AnalyticsLogger;
import app.analytics.Listener;
import app.api.ApiConfig;
import app.artwork.LoaderCallbacks;
import app.colors.ColorResult;
import app.colors.Slot;
import app.config.AppConfig;
import app.config.DeviceCapabilities;
import app.coroutines.CoroutineLauncher;
import app.crashreport.AnalyticsHub;
import app.functions.Function1Wrapper;
import app.gradient.ui.ActivityToggleAction;
import app.home.ui.WallpaperInfoSheet;
import app.metrics.DroppedEvent;
import app.pager.PageListener;
import app.settings.ThemeSwitchTask;

import com.zalravel.wallpapers.data.models.Wallpaper;
import com.zalravel.wallpapers.gradient.GradientActivity;
import com.zalravel.wallpapers.layout.WallpaperActivity;
import com.zalravel.wallpapers.palette.ImagePaletteActivity;
import com.zalravel.wallpapers.palette.ImagePickerActivity;
import com.yandex.mobile.ads.impl.ac1;
import com.yandex.mobile.ads.impl.bg1;
import com.yandex.mobile.ads.impl.pc1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// One adapter for many callback interfaces; each method casts the wrapped object to the type it needs.
public final class CallbackAdapter implements EventStore.RowMapper, AnalyticsLogger,
        Toolbar.OnMenuItemClickListener, ColorResult.ColorSlot,
        LoaderCallbacks.LoadListener, PageListener,
        com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.exoplayer2.h.s_2.a_2,
        com.applovin.exoplayer2.c.i_2.a_2,
        com.applovin.exoplayer2.m.m_2.b_2.a_2,
        ActivityResultCallback,
        bg1,
        Preference.OnPreferenceClickListener {

    /**
     * Each callback method casts this to its own type, so an instance only works for the one
     * callback it was built for; any other call throws ClassCastException.
     */
    public final Object delegate;

    public CallbackAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Map a() {
        return pc1.c((ac1) delegate);
    }

    @Override
    public Object apply(Object cursor) {
        // Every row in the cursor is marked as having reached its retry limit. Column 0 holds the
        // event id and column 1 its spec.
        EventStore store = (EventStore) delegate;
        Cursor cursor1 = (Cursor) cursor;
        while (cursor1.moveToNext()) {
            int id = cursor1.getInt(0);
            String eventSpec = cursor1.getString(1);
            store.updateStatus(id, DroppedEvent.RetryPolicy.MAX_RETRIES_REACHED, eventSpec);
        }
        return null;
    }

    @Override
    public List getList() {
        return (List) delegate;
    }

    @Override
    public void onPaletteReady(ColorResult colorResult) {
        WallpaperActivity activity = (WallpaperActivity) delegate;

        // A null result means no palette could be extracted, so a short toast is shown and no
        // sheet opens.
        if (colorResult != null) {
            // The six swatches go into the list in this fixed slot order.
            ArrayList colorList = new ArrayList();
            colorList.add(colorResult.getColor(Slot.VIBRANT));
            colorList.add(colorResult.getColor(Slot.DARK_VIBRANT));
            colorList.add(colorResult.getColor(Slot.LIGHT_VIBRANT));
            colorList.add(colorResult.getColor(Slot.MUTED));
            colorList.add(colorResult.getColor(Slot.DARK_MUTED));
            colorList.add(colorResult.getColor(Slot.LIGHT_MUTED));

            // The settings are flagged dirty before the sheet is shown.
            AppConfig.Holder.get().settings.dirty = true;

            Wallpaper wallpaper = activity.wallpaperItem;

            WallpaperInfoSheet infoSheet = new WallpaperInfoSheet();
            Bundle bundle = new Bundle();
            bundle.putParcelable("WALL", wallpaper);
            bundle.putIntegerArrayList("COLORS", colorList);
            infoSheet.setArguments(bundle);
            infoSheet.show(activity.getSupportFragmentManager(), "DF");
        } else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Oops, can't extract colors.", 0).show();
        }
    }

    @Override
    public com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) delegate);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = (Context) delegate;

        DeviceCapabilities.getInstance();

        // A lifecycle scope is only available from an AppCompatActivity. For any other context the
        // click is still consumed, but nothing is launched.
        AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        if (activity != null) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null,
                    new ThemeSwitchTask(context, null), 3);
        }

        return true;
    }

    @Override
    public void addListener(Listener listener) {
        AnalyticsHub hub = (AnalyticsHub) delegate;
        // Locking on the hub makes the logger type check and the registration one step for any
        // other code that also syncs on the hub.
        synchronized (hub) {
            // Listeners registered while buffering are also remembered by the hub.
            if (hub.logger instanceof AnalyticsEventBuffer) {
                hub.pendingEvents.add(listener);
            }
            hub.logger.addListener(listener);
        }
    }

    @Override
    public void invoke(Object value) {
        com.applovin.exoplayer2.a.a_2.A(
                (com.applovin.exoplayer2.a.b_2.a_2) delegate,
                (com.applovin.exoplayer2.a.b_2) value);
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) delegate, display);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        GradientActivity activity = (GradientActivity) delegate;

        int id = item.getItemId();
        // Both items take the same path and differ only in the flag passed on. With device support
        // the activity toggles at once; otherwise the toggle goes through ApiConfig.execute.
        if (id == 2131362598) {
            if (DeviceCapabilities.isSupported()) {
                activity.toggle(false);
                return true;
            }
            ApiConfig.execute(activity, new ActivityToggleAction(activity, false));
        } else if (id == 2131362648) {
            if (DeviceCapabilities.isSupported()) {
                activity.toggle(true);
                return true;
            }
            ApiConfig.execute(activity, new ActivityToggleAction(activity, true));
        }
        // Every item id, including unmatched ones, is reported as handled.
        return true;
    }

    @Override
    public void onSuccess(Object value) {
        Function1Wrapper callback = (Function1Wrapper) delegate;
        callback.invoke(value);
    }

    @Override
    public void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        ((com.applovin.exoplayer2.i.d_2) delegate).a(
                (com.applovin.exoplayer2.i.k_2) buffer);
    }

    @Override
    public void onActivityResult(Object value) {
        ImagePickerActivity activity = (ImagePickerActivity) delegate;
        ActivityResult result = (ActivityResult) value;

        // -1 is Activity.RESULT_OK. Any other result code is ignored without feedback.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            // The result intent or its URI may be missing, so both are checked before the palette
            // screen opens.
            Uri uri = data != null ? data.getData() : null;
            if (uri != null) {
                String uriString = String.valueOf(data.getData());
                Intent intent = new Intent(activity, ImagePaletteActivity.class);
                intent.putExtra("URI", uriString);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "Failed to fetch selected image data.", 0).show();
            }
        }
    }
}
