/*
 * Dispatches clicks by kind. Kind 1 treats target as a SettingsActivity and opens a bottom sheet
 * for choosing the animation. Kind 2 treats target as a one-argument function and calls it with
 * the clicked view, unless the click comes too soon after the last accepted one. The timestamp
 * lives in the static SafeClick.lastClickTime, so the debounce covers every debounced listener,
 * not only this one. Other kinds do nothing.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import binding.AnimationSheetBinding;

import click.SafeClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalravel.wallpapers.layout.SettingsActivity;
import com.zalravel.wallpapers.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import settings.AnimationApplyListener;
import settings.AnimationSheetBindingFactory;
import settings.SheetShowListener;

/**
 * Click listener shared by several screens, selected by kind:
 * 1 — shows the animation settings bottom sheet;
 * 2 — debounced click that forwards to the wrapped listener.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                SettingsActivity activity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The binding is created on first use and returned by each getValue below, so the
                // dialog content, radio buttons and apply button all belong to one inflated sheet.
                Lazy bindingLazy = LazyKt.lazy(new AnimationSheetBindingFactory(activity));

                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(((AnimationSheetBinding) bindingLazy.getValue()).root);
                dialog.setOnShowListener(new SheetShowListener(dialog));
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.sheet_navigation_bar));
                }

                // mContext is late-initialized on the activity and throws if it is read before
                // being set.
                Context context = activity.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

                SharedPreferences mPrefs = context.getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(mPrefs, "context.getSharedPrefere\u2026patActivity.MODE_PRIVATE)");

                // Preselects the radio for the stored choice. A missing key defaults to zoomin,
                // and any stored value other than zoomin or fadein checks the third radio.
                String animation = mPrefs.getString("animation", "zoomin");
                Intrinsics.checkNotNull(animation);

                if (Intrinsics.areEqual(animation, "zoomin")) {
                    ((AnimationSheetBinding) bindingLazy.getValue()).zoomInRadio.setChecked(true);
                } else if (Intrinsics.areEqual(animation, "fadein")) {
                    ((AnimationSheetBinding) bindingLazy.getValue()).fadeInRadio.setChecked(true);
                } else {
                    ((AnimationSheetBinding) bindingLazy.getValue()).otherRadio.setChecked(true);
                }

                AnimationSheetBinding sheetBinding = (AnimationSheetBinding) bindingLazy.getValue();
                // The apply button is wired before show, so it works as soon as the sheet appears.
                sheetBinding.applyButton.setOnClickListener(new AnimationApplyListener(sheetBinding, activity, dialog));

                dialog.show();
                return;
            }
            case 2: {
                Function1 safeClickListener = (Function1) target;
                Intrinsics.checkNotNullParameter(safeClickListener, "$safeClickListener");
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore clicks within 500 ms of the previous accepted one
                boolean tooSoon = Math.abs(currentTimeMillis - SafeClick.lastClickTime) < 500;
                // Math.abs also rejects times up to 500 ms before the stored one. For example,
                // with the last accepted click at 1000, a click at 1300 is ignored and one at 1600
                // is accepted. An ignored click leaves lastClickTime at 1000, so the window runs
                // from the last accepted click, not the last attempt.
                if (!tooSoon) {
                    SafeClick.lastClickTime = currentTimeMillis;
                }
                if (!tooSoon) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    safeClickListener.invoke(view);
                }
                return;
            }
        }
    }
}
