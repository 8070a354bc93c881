/*
 * Holds the mountain editor's views in final fields so callers reach each one by name. The
 * constructor only stores what it is given, and getRoot hands back the root ConstraintLayout that
 * ViewBinding asks for.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

/**
 * View binding of layout activity_editor_assets (the mountain editor); AssetsActivity looks the views up.
 */
public final class ActivityAssetsBinding implements ViewBinding {
    /**
     * This field is private, unlike the rest, so the root is reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ThemedToggleButtonGroup bottomTabLayout;
    public final ImageView colorPreview;
    public final ThemedButton darken;
    public final MaterialCardView cardBottom;
    public final MaterialCardView cardToolbar;
    public final ThemedButton lighten;
    public final ConstraintLayout direction;
    public final FrameLayout themePicker;
    public final ConstraintLayout themePickerLayout;
    public final LinearProgressIndicator themeProgress;
    public final RecyclerView themeRecyclerview;
    public final Slider sliderR;
    public final Slider sliderX;
    public final Slider sliderY;
    public final TabLayout themeTabLayout;
    public final MaterialToolbar topBarFrame;
    public final ThemedButton wFull;

    /**
     * Takes the views in the same order as the fields and stores each one unchanged, with no null
     * check. Three Sliders, three ConstraintLayouts, three ThemedButtons and two MaterialCardViews
     * share types, so swapping two of them still compiles and binds the wrong view.
     */
    public ActivityAssetsBinding(ConstraintLayout rootView, ThemedToggleButtonGroup bottomTabLayout, ImageView colorPreview,
            ThemedButton darken, MaterialCardView cardBottom, MaterialCardView cardToolbar, ThemedButton lighten,
            ConstraintLayout direction, FrameLayout themePicker, ConstraintLayout themePickerLayout,
            LinearProgressIndicator themeProgress, RecyclerView themeRecyclerview, Slider sliderR, Slider sliderX,
            Slider sliderY, TabLayout themeTabLayout, MaterialToolbar topBarFrame, ThemedButton wFull) {
        this.rootView = rootView;
        this.bottomTabLayout = bottomTabLayout;
        this.colorPreview = colorPreview;
        this.darken = darken;
        this.cardBottom = cardBottom;
        this.cardToolbar = cardToolbar;
        this.lighten = lighten;
        this.direction = direction;
        this.themePicker = themePicker;
        this.themePickerLayout = themePickerLayout;
        this.themeProgress = themeProgress;
        this.themeRecyclerview = themeRecyclerview;
        this.sliderR = sliderR;
        this.sliderX = sliderX;
        this.sliderY = sliderY;
        this.themeTabLayout = themeTabLayout;
        this.topBarFrame = topBarFrame;
        this.wFull = wFull;
    }

    /**
     * It returns ConstraintLayout, a narrower type than ViewBinding's View, which Java allows as a
     * covariant override.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
