/*
 * Gives typed access to the search screen's views: a search input, filter and back buttons, a
 * swipe-refresh layout, a PlaceHolderRecyclerView, a blur view, a card, a container, a divider and
 * a title. inflate looks each view up by id in the inflated tree and passes them to the
 * constructor, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.guilhe.views.PlaceHolderRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.zalravel.wallpapers.R;
import com.skydoves.elasticviews.ElasticImageView;

import eightbitlab.com.blurview.BlurView;

public final class SwipeListBinding {
    public final ElasticImageView backButton;
    public final BlurView blurView;
    public final MaterialCardView card;
    public final LinearLayout container;
    public final PlaceHolderRecyclerView list;
    public final TextView titleText;
    public final View divider;
    public final ElasticImageView filterButton;
    public final EditText searchInput;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Constructor order differs from field order. Both ElasticImageView arguments share a type,
     * with the first going to backButton and the second to filterButton, so swapping them still
     * compiles.
     */
    public SwipeListBinding(ConstraintLayout layout, TextView textView, ElasticImageView elasticImageView, BlurView blurView, MaterialCardView cardView, LinearLayout linearLayout, PlaceHolderRecyclerView placeHolderRecyclerView, EditText editText, ElasticImageView elasticImageView2, SwipeRefreshLayout swipeRefreshLayout, View view) {
        this.rootLayout = layout;
        this.titleText = textView;
        this.backButton = elasticImageView;
        this.blurView = blurView;
        this.card = cardView;
        this.container = linearLayout;
        this.list = placeHolderRecyclerView;
        this.searchInput = editText;
        this.filterButton = elasticImageView2;
        this.refreshLayout = swipeRefreshLayout;
        this.divider = view;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** The search screen's layout, activity_search. */
    public static SwipeListBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the root stays detached until the caller adds it, and its
        // top view must be a ConstraintLayout or the cast throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_search, null, false);
        // An id absent from the layout gives a null field with no error here. The searchInput
        // lookup comes before filterButton to match the constructor's order.
        return new SwipeListBinding((ConstraintLayout) root, root.findViewById(R.id.titleText), root.findViewById(R.id.backButton),
                root.findViewById(R.id.blurView), root.findViewById(R.id.card), root.findViewById(R.id.container),
                root.findViewById(R.id.list), root.findViewById(R.id.searchInput), root.findViewById(R.id.filterButton),
                root.findViewById(R.id.refreshLayout), root.findViewById(R.id.divider));
    }
}
