/*
 * Applies a picked color to the editor's gradient colors. The tag fixed at construction decides
 * whether the color is appended to the color adapter's list or written into the entry at index.
 * The adapter is then notified and the activity rebuilds its gradient. Any other tag is ignored
 * and only Unit is returned.
 */
package app.ui.listeners;

import adapters.ColorAdapter;

import com.zalravel.wallpapers.editable.EditableActivity;
import com.zalravel.wallpapers.gradient.model.ColorModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a picked color and either appends it ("COLOR_ADD") or replaces the color
 * at the given index ("COLOR_MODIFY"), then refreshes the gradient.
 */
public final class ColorUpdateLambda extends Lambda implements Function1 {
    public final String tag;
    public final EditableActivity activity;
    /**
     * Only read for COLOR_MODIFY, and it must be a valid position in the adapter's colors list or
     * get throws.
     */
    public final int index;

    public ColorUpdateLambda(String tag, EditableActivity activity, int index) {
        super(1);
        this.tag = tag;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        int color = ((Number) obj).intValue();
        String tag = this.tag;
        boolean isAdd = Intrinsics.areEqual(tag, "COLOR_ADD");
        EditableActivity activity = this.activity;
        if (isAdd) {
            ColorAdapter adapter = activity.colorAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                throw null;
            }
            // New entries start with the flag false. The inserted position is computed after the
            // add, so size minus one is the new item, e.g. 3 colors become 4 and position 3 is
            // notified.
            adapter.colors.add(new ColorModel(color, false));
            ColorAdapter adapter2 = activity.colorAdapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                throw null;
            }
            adapter2.notifyItemInserted(adapter2.colors.size() - 1);
            activity.updateGradient();
        } else if (Intrinsics.areEqual(tag, "COLOR_MODIFY")) {
            ColorAdapter adapter3 = activity.colorAdapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                throw null;
            }
            // The existing ColorModel is changed in place rather than replaced, so any other
            // holder of that model sees the new color.
            adapter3.colors.get(this.index).color = color;
            ColorAdapter adapter4 = activity.colorAdapter;
            if (adapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                throw null;
            }
            // The adapter is notified before updateGradient, so the list and the gradient both
            // reflect the new color.
            adapter4.notifyItemChanged(this.index);
            activity.updateGradient();
        }
        return Unit.INSTANCE;
    }
}
