// Stand-in for ThemedButton (nl.bryanderidder:themed-toggle-button-group, not served): a labelled button
// whose colours show whether it is selected.
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ThemedButton extends AppCompatTextView {
    public ThemedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? Color.parseColor("#37474F") : Color.parseColor("#ECEFF1"));
        setTextColor(selected ? Color.WHITE : Color.parseColor("#263238"));
    }
}
