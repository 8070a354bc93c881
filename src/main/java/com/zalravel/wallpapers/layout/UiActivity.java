/*
 * Hosts a three-page main screen whose ViewPager2 changes page only through three tab buttons,
 * restyling the tab icons on every page change and blurring the root layout behind a BlurView.
 * onCreate wires the views and starts a category request tagged "CAT". onStop cancels that
 * request, and onRestart sends it again while categories holds no value. onResume hides the
 * premium-offer button on premium devices. A back press may show a rate prompt before the exit
 * policy decides whether to leave.
 */
package com.zalravel.wallpapers.layout;

import adapter.MainPagerAdapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import config.ApiConfig;

import app.ui.binding.CollapsingPagerBinding;

import callbacks.ApiCallbackAdapter;

import category.CategoryLoader;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.internal.ANRequestQueue;
import com.zalravel.wallpapers.R;
import com.zalravel.wallpapers.data.response.CategoryResponse;
import com.zalravel.wallpapers.models.Category;

import config.PrefsUtils;
import config.RateConfig;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import offer.PremiumOffer;

import premium.AppConfig;
import premium.DeviceCapabilities;
import premium.ExitAction;
import premium.Prefs;

import rate.RatePrompt;

import utils.TextStyles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UiActivity extends AppCompatActivity {
    /**
     * Together with selectedPosition this marks the highlighted tab; onPageSelected reads both to
     * restore the old tab before moving them, so the two must change in step.
     */
    public ImageView selectedTabIcon;
    public int selectedPosition;
    public MainPagerAdapter viewPagerMainAdapter;
    /**
     * Inflated on the first getValue; later getBinding calls return the same instance, so the
     * content view and all listeners share one set of views.
     */
    public final Lazy<CollapsingPagerBinding> binding = LazyKt.lazy(() -> CollapsingPagerBinding.inflate(this.getLayoutInflater()));
    /**
     * The list index is the page index (0 coverImage, 1 centerIcon, 2 leftIcon), matching the
     * order of both icon lists, which onPageSelected indexes by the same position.
     */
    public final ArrayList<ImageView> tabViews = new ArrayList<>();
    // Icon shown on a tab once it is no longer selected
    public final ArrayList<Integer> unselectedIcons = new ArrayList<>(Arrays.asList(R.drawable.ic_home, R.drawable.ic_create, R.drawable.ic_category));
    // Icon shown on the newly selected tab
    public final ArrayList<Integer> selectedIcons = new ArrayList<>(Arrays.asList(R.drawable.ic_home_selected, R.drawable.ic_create_selected, R.drawable.ic_category_selected));
    // Filled by the category request; the category page shows it
    public final MutableLiveData<List<Category>> categories = new MutableLiveData<>();

    public final CollapsingPagerBinding getBinding() {
        return binding.getValue();
    }

    /**
     * Android 12 (S) and newer use RenderEffectBlur, older versions RenderScriptBlur. The window
     * background clears each frame before the root layout is drawn and blurred at radius 25.
     */
    public final void applyBlur(BlurView blurView) {
        CollapsingPagerBinding binding = getBinding();
        Drawable windowBackground = getWindow().getDecorView().getBackground();
        blurView.setupWith(
                        binding.rootLayout,
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? new RenderEffectBlur() : new RenderScriptBlur(this))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(25f);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootLayout);
        tabViews.add(getBinding().coverImage);
        tabViews.add(getBinding().centerIcon);
        tabViews.add(getBinding().leftIcon);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        viewPagerMainAdapter = new MainPagerAdapter(fragmentManager, lifecycle);

        CollapsingPagerBinding binding = getBinding();
        // Starting on coverImage agrees with selectedPosition's default of 0, so the first page
        // change restores page 0's icon.
        selectedTabIcon = binding.coverImage;
        ViewPager2 viewPagerMain = binding.viewPager;
        viewPagerMain.setAdapter(viewPagerMainAdapter);
        // With swiping off, only setCurrentItem from the three button layouts changes the page,
        // and each change reaches onPageSelected.
        viewPagerMain.setUserInputEnabled(false);
        binding.backButton.setOnClickListener(view -> {
            startActivity(new Intent(this, SettingsActivity.class));
        });
        binding.menuButton.setOnClickListener(view -> {
            AppConfig.Companion.get();
            PremiumOffer.Companion.show(this, "from_main_activity", -1);
        });
        binding.rightButtonLayout.setOnClickListener(view -> {
            binding.viewPager.setCurrentItem(0);
        });
        binding.centerButtonLayout.setOnClickListener(view -> {
            binding.viewPager.setCurrentItem(1);
        });
        binding.leftButtonLayout.setOnClickListener(view -> {
            binding.viewPager.setCurrentItem(2);
        });
        BlurView blurView = binding.blurView;
        applyBlur(blurView);

        // navigation_mode 2 is gesture navigation, which needs no spacer
        View spacer = getBinding().statusBarSpacer;
        // getInt returns 0 when the setting is absent, so the spacer then stays visible.
        spacer.setVisibility(Settings.Secure.getInt(getContentResolver(), "navigation_mode", 0) == 2 ? View.GONE : View.VISIBLE);

        getBinding().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Example: moving from page 0 to 2 sets coverImage to ic_home with the unselected
                // tint, sets leftIcon to ic_category_selected with the selected tint, then stores
                // leftIcon and 2. The old tab is restored before the fields change; otherwise it
                // would keep its selected look.
                ImageView selectedImageView = tabViews.get(position);
                selectedTabIcon.setImageResource(unselectedIcons.get(selectedPosition));
                ImageViewCompat.setImageTintList(selectedTabIcon, ColorStateList.valueOf(ContextCompat.getColor(selectedTabIcon.getContext(), R.color.tab_unselected_tint)));
                selectedImageView.setImageResource(selectedIcons.get(position));
                ImageViewCompat.setImageTintList(selectedImageView, ColorStateList.valueOf(ContextCompat.getColor(selectedImageView.getContext(), R.color.tab_selected_tint)));
                selectedTabIcon = selectedImageView;
                selectedPosition = position;
            }
        });
        TextView titleText = getBinding().titleText;
        TextStyles.applyTextStyle(titleText);

        // At start only the first tab gets tab_start_tint, and its image stays as the layout set
        // it until the first page change.
        ImageViewCompat.setImageTintList(selectedTabIcon, ColorStateList.valueOf(ContextCompat.getColor(selectedTabIcon.getContext(), R.color.tab_start_tint)));

        // Drops any pending request under the same tag so it does not run alongside the new one.
        ANRequestQueue.getInstance().cancelRequestWithGivenTag("CAT", true);

        CategoryLoader categoryLoader = new CategoryLoader(this);
        // The JSON is parsed into CategoryResponse and handed through ApiCallbackAdapter to a
        // CategoryLoader holding this activity.
        AndroidNetworking.get(ApiConfig.baseUrl().concat("/categories/categories.json"))
            .setTag("CAT")
            .build()
            .getAsObject(CategoryResponse.class, new ApiCallbackAdapter<>(categoryLoader));
    }

    @Override
    public final void onResume() {
        super.onResume();
        CollapsingPagerBinding binding = getBinding();
        // Checked on every resume, so a change in premium status while the activity was away shows
        // when it returns.
        binding.menuButton.setVisibility(DeviceCapabilities.isPremium() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // A category request that onStop cancelled before it answered is sent again.
        if (categories.getValue() == null) {
            AndroidNetworking.get(ApiConfig.baseUrl().concat("/categories/categories.json"))
                .setTag("CAT")
                .build()
                .getAsObject(CategoryResponse.class, new ApiCallbackAdapter<>(new CategoryLoader(this)));
        }
    }

    @Override
    public final void onStop() {
        // Cancelling here makes categories stay empty if no answer came, which is what onRestart
        // checks.
        ANRequestQueue.getInstance().cancelRequestWithGivenTag("CAT", true);
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Requests under these two tags are cancelled only when the activity is destroyed, not
        // when it stops.
        ANRequestQueue.getInstance().cancelRequestWithGivenTag("W_B", true);
        ANRequestQueue.getInstance().cancelRequestWithGivenTag("W_ID", true);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        AppConfig config = AppConfig.Companion.get();

        // Offer the rate dialog before leaving when the configured mode allows it
        RatePrompt rateManager = config.prompt;
        Boolean rateConfigured = rateManager.config.getBoolean(RateConfig.KEY);
        if (rateConfigured) {
            RatePrompt.Mode mode = rateManager.config.get(RateConfig.MODE);
            Boolean rateAllowed;
            // NONE never prompts and ALL always does. VALIDATE_INTENT prompts only when the stored
            // "rate_intent" equals "positive"; a missing value reads as "" and gives false.
            switch (mode) {
                case NONE:
                    rateAllowed = false;
                    break;
                case VALIDATE_INTENT:
                    Prefs prefs = rateManager.prefs;
                    rateAllowed = "positive".equals(PrefsUtils.Reader.getString(prefs, "rate_intent", ""));
                    break;
                case ALL:
                    rateAllowed = true;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (rateAllowed) {
                // Returning skips both the exit policy and super.onBackPressed; this press is left
                // to the prompt and the ExitAction it receives.
                RatePrompt.show(this, new ExitAction(this, config));
                return;
            }
        }

        // When no prompt is shown the exit policy decides; if it refuses, the back press is
        // consumed and the activity stays.
        if (config.exitPolicy.canExit(this)) {
            super.onBackPressed();
        }
    }
}
