/*
 * Holds references to the views of a screen with a blur view, a cover image, a scroll view, a list
 * and back, share and floating buttons. The constructor only stores its arguments. Nothing here
 * inflates a layout or checks for null, so the caller must pass the views in parameter order.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticImageView;

import eightbitlab.com.blurview.BlurView;

public final class BlurHeaderBinding {
    public final ElasticImageView backButton;
    public final BlurView blurView;
    public final ImageView cover;
    public final NestedScrollView scrollView;
    public final ElasticImageView fabButton;
    public final RecyclerView list;
    public final ConstraintLayout rootLayout;
    public final ElasticImageView shareButton;
    public final TextView titleText;

    /**
     * Parameter order differs from field order: the image argument is stored in cover, and the
     * root ConstraintLayout comes first.
     */
    public BlurHeaderBinding(ConstraintLayout layout, TextView titleText, ElasticImageView backButton, BlurView blurView, ElasticImageView shareButton, ImageView image, RecyclerView list, NestedScrollView scrollView, ElasticImageView fabButton) {
        this.rootLayout = layout;
        this.titleText = titleText;
        this.backButton = backButton;
        this.blurView = blurView;
        this.shareButton = shareButton;
        this.cover = image;
        this.list = list;
        this.scrollView = scrollView;
        this.fabButton = fabButton;
    }
}
