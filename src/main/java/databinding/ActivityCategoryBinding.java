/*
 * Inflates the category screen without a parent and keeps its blur view, back and share images,
 * title text and wallpaper list as fields. The private constructor makes inflate the only way to
 * build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticImageView;
import com.zalravel.wallpapers.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds the views of the category screen (layout activity_category).
 */
public final class ActivityCategoryBinding {
    private final ConstraintLayout root;
    public final BlurView blurView;
    public final ElasticImageView back;
    public final ElasticImageView share;
    public final TextView appName;
    public final RecyclerView recyclerView;

    private ActivityCategoryBinding(ConstraintLayout root, BlurView blurView, ElasticImageView back, ElasticImageView share,
            TextView appName, RecyclerView recyclerView) {
        this.root = root;
        this.blurView = blurView;
        this.back = back;
        this.share = share;
        this.appName = appName;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_category, null, false);
        // The cast assumes the layout's root is a ConstraintLayout, or inflate throws
        // ClassCastException. The other lookups go by id and yield null for an id absent from
        // activity_category.
        return new ActivityCategoryBinding((ConstraintLayout) root, root.findViewById(R.id.blurView), root.findViewById(R.id.back),
                root.findViewById(R.id.share), root.findViewById(R.id.appName), root.findViewById(R.id.recyclerView));
    }
}
