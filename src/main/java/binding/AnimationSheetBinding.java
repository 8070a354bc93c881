/*
 * Inflates the animation settings sheet and keeps its three radio buttons and its apply view as
 * fields, so callers reach them without further lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.zalravel.wallpapers.R;

/**
 * Views of the animation settings sheet.
 */
public final class AnimationSheetBinding {
    public final View root;
    public final RadioButton zoomInRadio;
    public final RadioButton fadeInRadio;
    public final RadioButton otherRadio;
    public final View applyButton;

    public AnimationSheetBinding(View root, RadioButton zoomInRadio, RadioButton fadeInRadio, RadioButton otherRadio, View applyButton) {
        this.root = root;
        this.zoomInRadio = zoomInRadio;
        this.fadeInRadio = fadeInRadio;
        this.otherRadio = otherRadio;
        this.applyButton = applyButton;
    }

    public static AnimationSheetBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached, and its own layout_
        // attributes are not applied; findViewById yields null for an id absent from
        // sheet_animation.
        View root = inflater.inflate(R.layout.sheet_animation, null, false);
        return new AnimationSheetBinding(root, root.findViewById(R.id.zoomInRadio), root.findViewById(R.id.fadeInRadio),
                root.findViewById(R.id.otherRadio), root.findViewById(R.id.applyButton));
    }
}
