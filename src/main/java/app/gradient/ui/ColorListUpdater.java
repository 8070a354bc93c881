/*
 * One-argument callback that receives a color int and applies it to the activity's color adapter
 * according to the action string given at construction. COLOR_ADD appends a new ColorModel and
 * notifies the inserted last slot. COLOR_MODIFY overwrites the color at the stored position and
 * notifies that slot. Both then refresh the gradient; any other action changes nothing and still
 * returns ClickResult.INSTANCE.
 */
package app.gradient.ui;

import adapter.ColorAdapter;

import com.zalravel.wallpapers.gradient.GradientActivity;
import com.zalravel.wallpapers.gradient.model.ColorModel;

import functions.Function1Wrapper;

import lang.ClickResult;

import runtime.Lambda;
import runtime.Preconditions;

public final class ColorListUpdater extends Lambda implements Function1Wrapper {
    public final String action;
    public final GradientActivity activity;
    public final int position;

    public ColorListUpdater(String str, GradientActivity gradientActivity, int position) {
        super(1);
        this.action = str;
        this.activity = gradientActivity;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number, or the cast throws; its int value becomes the stored
        // color.
        int intValue = ((Number) obj).intValue();
        String str = this.action;
        boolean isAdd = Preconditions.areEqual(str, "COLOR_ADD");
        GradientActivity gradientActivity = this.activity;
        if (isAdd) {
            ColorAdapter colorAdapter = gradientActivity.colorAdapter;
            if (colorAdapter == null) {
                // A null adapter is reported through throwUninitialized with the field name
                // instead of a bare NullPointerException.
                Preconditions.throwUninitialized("colorAdapter");
                throw null;
            }
            colorAdapter.colors.add(new ColorModel(intValue, false));
            ColorAdapter colorAdapter2 = gradientActivity.colorAdapter;
            if (colorAdapter2 == null) {
                Preconditions.throwUninitialized("colorAdapter");
                throw null;
            }
            // The new item is always last: with three colors after the add, index 2 is notified.
            // The stored position is not used on this path.
            colorAdapter2.notifyItemInserted(colorAdapter2.colors.size() - 1);
            gradientActivity.refreshGradient();
        } else if (Preconditions.areEqual(str, "COLOR_MODIFY")) {
            ColorAdapter colorAdapter3 = gradientActivity.colorAdapter;
            if (colorAdapter3 == null) {
                Preconditions.throwUninitialized("colorAdapter");
                throw null;
            }
            // position must be a valid index into colors, otherwise get throws before anything is
            // changed.
            colorAdapter3.colors.get(this.position).color = intValue;
            ColorAdapter colorAdapter4 = gradientActivity.colorAdapter;
            if (colorAdapter4 == null) {
                Preconditions.throwUninitialized("colorAdapter");
                throw null;
            }
            // Only that row is rebound, since the list size does not change.
            colorAdapter4.notifyItemChanged(this.position);
            gradientActivity.refreshGradient();
        }
        return ClickResult.INSTANCE;
    }
}
