/*
 * Holds the wallpaper info sheet's views as final fields set once by the constructor: the title,
 * description and date texts, the colour list, and the close and action controls.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticLayout;

/**
 * The views of fragment_wallpaper_info (WallpaperInfoSheet).
 */
public final class FragmentWallpaperInfoBinding {
    public final FrameLayout root;
    public final ElasticLayout closeButton;
    public final TextView descriptionText;
    public final TextView uploadedText;
    public final TextView createdText;
    public final TextView titleText;
    public final RecyclerView colorList;
    public final TextView actionButton;
    public final TextView updatedText;

    /**
     * The arguments are positional and several share the TextView type, so swapping two of them
     * still compiles but fills the wrong views.
     */
    public FragmentWallpaperInfoBinding(FrameLayout root, ElasticLayout closeButton, TextView descriptionText, TextView uploadedText,
            TextView createdText, TextView titleText, RecyclerView colorList, TextView actionButton, TextView updatedText) {
        this.root = root;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.uploadedText = uploadedText;
        this.createdText = createdText;
        this.titleText = titleText;
        this.colorList = colorList;
        this.actionButton = actionButton;
        this.updatedText = updatedText;
    }
}
