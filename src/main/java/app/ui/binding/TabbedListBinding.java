/*
 * Holds the views of a tabbed screen: tabs, a main and a secondary RecyclerView, header, footer
 * and action cards, title, subtitle, action and footer text, info and bottom rows, and close,
 * share and play buttons. The constructor only stores its sixteen arguments. There is no inflate
 * method, so the caller must look the views up.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.elasticviews.ElasticImageView;

public final class TabbedListBinding {
    public final RecyclerView list;
    public final MaterialCardView actionCard;
    public final TextView actionText;
    public final ElasticImageView closeButton;
    public final MaterialCardView headerCard;
    public final MaterialCardView footerCard;
    public final LinearLayout infoRow;
    public final TextView footerText;
    public final LinearLayout bottomRow;
    public final RecyclerView secondaryList;
    public final ConstraintLayout rootLayout;
    public final ElasticImageView shareButton;
    public final TabLayout tabs;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ElasticImageView playButton;

    /**
     * Several arguments share types, so their order decides the fields. The first RecyclerView is
     * list and the second is secondaryList, and the ElasticImageViews go to playButton,
     * shareButton and closeButton in that order. The unnamed cardView is headerCard, and the four
     * TextViews are titleText, subtitleText, actionText and footerText.
     */
    public TabbedListBinding(ConstraintLayout layout, MaterialCardView cardView, TextView titleText, LinearLayout infoRow, TextView subtitleText, MaterialCardView footerCard, ElasticImageView playButton, RecyclerView list, RecyclerView secondaryList, ElasticImageView shareButton, TabLayout tabs, ElasticImageView closeButton, MaterialCardView actionCard, TextView actionText, LinearLayout bottomRow, TextView footerText) {
        this.rootLayout = layout;
        this.headerCard = cardView;
        this.titleText = titleText;
        this.infoRow = infoRow;
        this.subtitleText = subtitleText;
        this.footerCard = footerCard;
        this.playButton = playButton;
        this.list = list;
        this.secondaryList = secondaryList;
        this.shareButton = shareButton;
        this.tabs = tabs;
        this.closeButton = closeButton;
        this.actionCard = actionCard;
        this.actionText = actionText;
        this.bottomRow = bottomRow;
        this.footerText = footerText;
    }
}
