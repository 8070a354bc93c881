/*
 * Gives typed access to the views of the activity_ui layout: an app bar, a title, blur and cover
 * views, left, center and right button layouts with icons for left and center, back and menu
 * buttons, and a ViewPager2 with its container. inflate builds the view tree and looks up each
 * view by id, then passes all fifteen references to the constructor, which only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.zalravel.wallpapers.R;
import com.skydoves.elasticviews.ElasticImageView;
import com.skydoves.elasticviews.ElasticLayout;

import eightbitlab.com.blurview.BlurView;

public final class CollapsingPagerBinding {
    public final AppBarLayout appBar;
    public final ConstraintLayout rootLayout;
    public final ElasticLayout centerButtonLayout;
    public final ImageView centerIcon;
    public final BlurView blurView;
    public final ImageView coverImage;
    public final ElasticImageView backButton;
    public final ElasticImageView menuButton;
    public final ElasticLayout rightButtonLayout;
    public final View statusBarSpacer;
    public final TextView titleText;
    public final ViewPager2 viewPager;
    public final FrameLayout pagerContainer;
    public final ElasticLayout leftButtonLayout;
    public final ImageView leftIcon;

    /**
     * Arguments are positional and several share a type (ElasticLayout three times, ImageView
     * three times, ElasticImageView twice), so a swap still compiles and puts views in the wrong
     * fields.
     */
    public CollapsingPagerBinding(ConstraintLayout layout, AppBarLayout appBarLayout, TextView textView, View statusSpacer, BlurView blurView, ImageView coverImage, ElasticLayout leftLayout, ImageView leftIcon, ElasticLayout centerLayout, ImageView centerIcon, ElasticLayout rightLayout, FrameLayout pagerContainer, ElasticImageView backButton, ElasticImageView menuButton, ViewPager2 viewPager) {
        this.rootLayout = layout;
        this.appBar = appBarLayout;
        this.titleText = textView;
        this.statusBarSpacer = statusSpacer;
        this.blurView = blurView;
        this.coverImage = coverImage;
        this.leftButtonLayout = leftLayout;
        this.leftIcon = leftIcon;
        this.centerButtonLayout = centerLayout;
        this.centerIcon = centerIcon;
        this.rightButtonLayout = rightLayout;
        this.pagerContainer = pagerContainer;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.viewPager = viewPager;
    }

    public static CollapsingPagerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the returned root has no parent until the
        // caller adds it somewhere.
        View root = inflater.inflate(R.layout.activity_ui, null, false);
        // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's
        // top view is another type. findViewById returns null for an id missing from the layout,
        // and that null is stored unchecked, while a view of the wrong type fails at the inferred
        // cast.
        return new CollapsingPagerBinding((ConstraintLayout) root, root.findViewById(R.id.appBar), root.findViewById(R.id.titleText),
                root.findViewById(R.id.statusBarSpacer), root.findViewById(R.id.blurView), root.findViewById(R.id.coverImage),
                root.findViewById(R.id.leftButtonLayout), root.findViewById(R.id.leftIcon), root.findViewById(R.id.centerButtonLayout),
                root.findViewById(R.id.centerIcon), root.findViewById(R.id.rightButtonLayout), root.findViewById(R.id.pagerContainer),
                root.findViewById(R.id.backButton), root.findViewById(R.id.menuButton), root.findViewById(R.id.viewPager));
    }
}
