/*
 * Pairs a root ConstraintLayout with a MaterialCardView; the constructor stores both references
 * and does no lookup or null check.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding {
    public final MaterialCardView card;
    public final ConstraintLayout rootLayout;

    public CardBinding(ConstraintLayout layout, MaterialCardView cardView) {
        this.rootLayout = layout;
        this.card = cardView;
    }
}
