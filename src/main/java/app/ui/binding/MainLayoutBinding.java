/*
 * Holds the views of a screen with a toolbar, tabs, a list, a progress bar, two cards, two panel
 * layouts and three sliders, all under a root ConstraintLayout. It has no inflate method: the
 * caller obtains the views and passes them in, and the constructor only stores them.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

public final class MainLayoutBinding {
    public final MaterialCardView headerCard;
    public final ImageView icon;
    public final ConstraintLayout leftPanel;
    public final LinearProgressIndicator progressBar;
    public final ConstraintLayout rightPanel;
    public final ConstraintLayout rootLayout;
    public final Slider brightnessSlider;
    public final RecyclerView list;
    public final Slider opacitySlider;
    public final MaterialCardView summaryCard;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final Slider volumeSlider;

    /**
     * The parameter names are generic, so the mapping lives only in the body. cardView goes to
     * headerCard and cardView2 to summaryCard, constraintLayout and constraintLayout2 go to
     * leftPanel and rightPanel, and slider, slider2 and slider3 go to volumeSlider,
     * brightnessSlider and opacitySlider. Three ConstraintLayouts and three Sliders share types,
     * so misordered arguments still compile.
     */
    public MainLayoutBinding(ConstraintLayout layout, ImageView imageView, MaterialCardView cardView, MaterialCardView cardView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LinearProgressIndicator linearProgressIndicator, RecyclerView recyclerView, Slider slider, Slider slider2, Slider slider3, TabLayout tabLayout, MaterialToolbar materialToolbar) {
        this.rootLayout = layout;
        this.icon = imageView;
        this.headerCard = cardView;
        this.summaryCard = cardView2;
        this.leftPanel = constraintLayout;
        this.rightPanel = constraintLayout2;
        this.progressBar = linearProgressIndicator;
        this.list = recyclerView;
        this.volumeSlider = slider;
        this.brightnessSlider = slider2;
        this.opacitySlider = slider3;
        this.tabs = tabLayout;
        this.toolbar = materialToolbar;
    }
}
