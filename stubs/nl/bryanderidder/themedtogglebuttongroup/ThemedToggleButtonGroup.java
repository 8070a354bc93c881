// Stand-in for ThemedToggleButtonGroup (nl.bryanderidder:themed-toggle-button-group, not served): a row of
// ThemedButtons; a tap toggles that button's selection and tells the select listener.
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ThemedToggleButtonGroup extends LinearLayout {
    private Function1<? super ThemedButton, Unit> selectListener;

    public ThemedToggleButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(Function1<? super ThemedButton, Unit> listener) {
        selectListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ThemedButton) {
            child.setOnClickListener(v -> {
                // Flips only this button, with no limit on how many are selected and none
                // required, unlike the library, which keeps to its selectable and required
                // amounts.
                v.setSelected(!v.isSelected());
                if (selectListener != null) {
                    selectListener.invoke((ThemedButton) v);
                }
            });
        }
    }
}
