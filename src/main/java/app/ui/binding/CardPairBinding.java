/*
 * Holds a root ConstraintLayout, two MaterialCardViews and an ImageView. The first card argument
 * goes to firstCard and the second to secondCard, so swapping the arguments swaps the cards with
 * no error.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardPairBinding {
    public final ImageView image;
    public final ConstraintLayout rootLayout;
    public final MaterialCardView secondCard;
    public final MaterialCardView firstCard;

    public CardPairBinding(ConstraintLayout layout, MaterialCardView cardView, MaterialCardView cardView2, ImageView imageView) {
        this.rootLayout = layout;
        this.firstCard = cardView;
        this.secondCard = cardView2;
        this.image = imageView;
    }
}
