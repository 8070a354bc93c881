/*
 * Holds the views of a list screen built on PlaceHolderRecyclerView, with a title, a blur view,
 * header and footer cards, and back and action buttons. The constructor stores its eight arguments
 * without checks.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.guilhe.views.PlaceHolderRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticImageView;

import eightbitlab.com.blurview.BlurView;

public final class PlaceholderListBinding {
    public final ElasticImageView actionButton;
    public final ElasticImageView backButton;
    public final BlurView blurView;
    public final MaterialCardView footerCard;
    public final MaterialCardView headerCard;
    public final PlaceHolderRecyclerView list;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * The two ElasticImageView arguments sit apart: the third becomes backButton and the last
     * becomes actionButton, while cardView and cardView2 map to headerCard and footerCard.
     */
    public PlaceholderListBinding(ConstraintLayout layout, TextView textView, ElasticImageView elasticImageView, BlurView blurView, MaterialCardView cardView, MaterialCardView cardView2, PlaceHolderRecyclerView placeHolderRecyclerView, ElasticImageView elasticImageView2) {
        this.rootLayout = layout;
        this.titleText = textView;
        this.backButton = elasticImageView;
        this.blurView = blurView;
        this.headerCard = cardView;
        this.footerCard = cardView2;
        this.list = placeHolderRecyclerView;
        this.actionButton = elasticImageView2;
    }
}
