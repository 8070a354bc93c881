package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalravel.wallpapers.R;

/**
 * Holds the views of the intro screen (layout activity_intro).
 */
public final class ActivityIntroBinding {
    private final View root;
    public final ConstraintLayout constraintLayout;
    public final TextView tag;
    public final Button next;

    private ActivityIntroBinding(View root) {
        this.root = root;
        this.constraintLayout = root.findViewById(R.id.constraintLayout);
        this.tag = root.findViewById(R.id.tag);
        this.next = root.findViewById(R.id.next);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return new ActivityIntroBinding(inflater.inflate(R.layout.activity_intro, null, false));
    }
}
