package app.ui.listeners;

import com.zalravel.wallpapers.editable.EditableActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred save or share of the edited wallpaper, run after the ad gate.
 */
public final class ActivityToggleLambda extends Lambda implements Function0 {
    public final EditableActivity activity;
    /**
     * Passed unchanged to saveWallpaper; the toolbar uses false for one menu item and true for the
     * other.
     */
    public final boolean enabled;

    public ActivityToggleLambda(EditableActivity activity, boolean enabled) {
        super(0);
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        activity.saveWallpaper(enabled);
        return Unit.INSTANCE;
    }
}
