/*
 * Holds references to the views of a detail panel: rows and columns of LinearLayouts, an avatar
 * button, name and footer text, and an info card. The first constructor argument, headerRow, is a
 * LinearLayout, and unlike most bindings here there is no rootLayout field. The constructor stores
 * each of its fourteen arguments and checks none.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticImageView;

public final class DetailInfoBinding {
    public final LinearLayout actionRow;
    public final ElasticImageView avatar;
    public final LinearLayout bottomBar;
    public final LinearLayout bottomRow;
    public final LinearLayout centerColumn;
    public final LinearLayout contentRow;
    public final TextView footerText;
    public final LinearLayout footerRow;
    public final LinearLayout extraRow;
    public final LinearLayout headerRow;
    public final MaterialCardView infoCard;
    public final LinearLayout leftColumn;
    public final TextView nameText;
    public final LinearLayout rightColumn;

    /**
     * Ten arguments share the LinearLayout type, so their order must be kept exactly; passing one
     * row where another is expected compiles without complaint.
     */
    public DetailInfoBinding(LinearLayout headerRow, LinearLayout contentRow, ElasticImageView avatar, LinearLayout leftColumn, LinearLayout centerColumn, LinearLayout rightColumn, TextView nameText, LinearLayout footerRow, LinearLayout bottomRow, MaterialCardView infoCard, LinearLayout extraRow, LinearLayout actionRow, LinearLayout bottomBar, TextView footerText) {
        this.headerRow = headerRow;
        this.contentRow = contentRow;
        this.avatar = avatar;
        this.leftColumn = leftColumn;
        this.centerColumn = centerColumn;
        this.rightColumn = rightColumn;
        this.nameText = nameText;
        this.footerRow = footerRow;
        this.bottomRow = bottomRow;
        this.infoCard = infoCard;
        this.extraRow = extraRow;
        this.actionRow = actionRow;
        this.bottomBar = bottomBar;
        this.footerText = footerText;
    }
}
