/*
 * Keeps a MaterialCardView and an ImageView together. Unlike the other card bindings it has no
 * root layout field, and the constructor only stores both.
 */
package app.ui.binding;

import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

public final class CardImageBinding {
    public final MaterialCardView cardImage;
    public final ImageView image;

    public CardImageBinding(MaterialCardView cardView, ImageView imageView) {
        this.cardImage = cardView;
        this.image = imageView;
    }
}
