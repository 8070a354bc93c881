/*
 * Builds the dialog as an expanded BottomSheetDialog that skips the collapsed state. The views are
 * filled from a WallpaperItem and a color list that onCreate reads from the arguments. One lazy
 * binding is shared: onCreateView returns its root, and onViewCreated sets the title, description,
 * three formatted dates and a ColorPaletteAdapter. The close button dismisses the dialog and the
 * action button gets an ActionClickListener. On each resume, the dialog window's navigation bar
 * gets the sheet color.
 */
package app.home.ui;

import adapters.ColorPaletteAdapter;
import app.ui.binding.FragmentWallpaperInfoBinding;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;
import com.zalravel.wallpapers.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticLayout;
import com.zalravel.wallpapers.models.WallpaperItem;

import java.util.ArrayList;

/**
 * Bottom sheet for one wallpaper: it shows the title, description, three timestamps and a color
 * palette. It needs a WallpaperItem under "WALL" and an integer list under "COLORS" in its arguments.
 */
public final class WallpaperInfoSheet extends BottomSheetDialogFragment {
   public static final int COMPANION;
   /**
    * Parcelable read from the "WALL" argument; every text field in the sheet comes from it.
    */
   public WallpaperItem wallpaperItem;
   public final Lazy bindingDelegate;
   /**
    * Color values handed to ColorPaletteAdapter. onCreate reassigns the field to the list taken
    * from the "COLORS" argument.
    */
   public ArrayList<Integer> colors;

   static {
      COMPANION = 0;
   }

   public WallpaperInfoSheet() {
      // inflates the sheet layout and binds its required views
      final class BindingInflater extends Lambda implements Function0 {
         public BindingInflater() {
            super(0);
         }

         @Override
         public final Object invoke() {
            // Inflated with no parent; the framework attaches the root that onCreateView returns.
            View view = WallpaperInfoSheet.this.getLayoutInflater().inflate(R.layout.fragment_wallpaper_info, null, false);
            // id is changed before each lookup, and the value held when a lookup returns null is
            // turned into the resource name in the exception.
            int id = 2131362079;
            ElasticLayout closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
            if (closeButton != null) {
               id = 2131362128;
               TextView descriptionText = ViewBindings.findChildViewById(view, R.id.descriptionText);
               if (descriptionText != null) {
                  id = 2131362166;
                  TextView uploadedText = ViewBindings.findChildViewById(view, R.id.uploadedText);
                  if (uploadedText != null) {
                     id = 2131362331;
                     TextView createdText = ViewBindings.findChildViewById(view, R.id.createdText);
                     if (createdText != null) {
                        id = 2131362442;
                        TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
                        if (titleText != null) {
                           id = 2131362556;
                           RecyclerView colorList = ViewBindings.findChildViewById(view, R.id.list);
                           if (colorList != null) {
                              id = 2131362814;
                              // infoCard is only checked for presence; it is not passed into the
                              // binding.
                              if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.infoCard) != null) {
                                 id = 2131362842;
                                 TextView actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
                                 if (actionButton != null) {
                                    id = 2131362854;
                                    TextView updatedText = ViewBindings.findChildViewById(view, R.id.updatedText);
                                    if (updatedText != null) {
                                       // All nine lookups succeeded. The root is cast to
                                       // FrameLayout, so the layout's root must be one.
                                       return new FragmentWallpaperInfoBinding((FrameLayout) view, closeButton, descriptionText, uploadedText, createdText, titleText, colorList, actionButton, updatedText);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
      // Nothing is inflated in the constructor. BindingInflater runs through the Lazy when
      // the binding is first requested.
      this.bindingDelegate = LazyKt.lazy(new BindingInflater());
      // Stays empty unless onCreate finds an arguments bundle, so the palette can be shown with no
      // colors.
      this.colors = new ArrayList<>();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // getDialog is null when the fragment is not shown as a dialog, and the window can be null
      // too, so both checks guard the color change.
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            Context context = this.requireContext();
            // Runs on every resume after super, so the color is set again each time the sheet
            // comes back to the front.
            window.setNavigationBarColor(ContextCompat.getColor(context, R.color.sheet_navigation_bar));
         }
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      FragmentWallpaperInfoBinding binding = (FragmentWallpaperInfoBinding) this.bindingDelegate.getValue();
      // wallpaperItem is set only in onCreate, so the sheet must have been given arguments before this
      // runs. A name equal to "ZalraVel" is replaced by the id, e.g. id 42 is shown as "Wallpaper
      // (42)".
      if (StringsKt.equals(this.wallpaperItem.getName(), "ZalraVel", true)) {
         TextView titleView = binding.titleText;
         StringBuilder title = new StringBuilder("Wallpaper (");
         title.append(this.wallpaperItem.getId());
         title.append(')');
         titleView.setText((CharSequence) title.toString());
      } else {
         binding.titleText.setText((CharSequence) this.wallpaperItem.getName());
      }

      // A null description shows as empty text, because TextView treats null text as empty.
      binding.descriptionText.setText((CharSequence) this.wallpaperItem.getDescription());
      // All three timestamps go through the same WallpaperItem.Companion.format, so they are displayed
      // in one style.
      String formatted = WallpaperItem.Companion.format(this.wallpaperItem.getCreatedAt());
      binding.createdText.setText((CharSequence) formatted);
      formatted = WallpaperItem.Companion.format(this.wallpaperItem.getUpdatedAt());
      binding.updatedText.setText((CharSequence) formatted);
      formatted = WallpaperItem.Companion.format(this.wallpaperItem.getUploadedAt());
      binding.uploadedText.setText((CharSequence) formatted);
      // The adapter gets the list the sheet holds. If no arguments were given, that list is the
      // empty one from the constructor and no swatches appear.
      ColorPaletteAdapter adapter = new ColorPaletteAdapter(this.requireContext(), this.colors);
      binding.colorList.setAdapter(adapter);
      binding.actionButton.setOnClickListener(new ActionClickListener(this, 0));
      // Click handler for the close button. It returns Unit to fit Function1 and is adapted to a
      // click listener below.
      final class DismissAction extends Lambda implements Function1 {
         public DismissAction() {
            super(1);
         }

         @Override
         public final Object invoke(Object value) {
            Intrinsics.checkNotNullParameter((View) value, "it");
            DialogFragment fragment = WallpaperInfoSheet.this;
            Dialog dialog = fragment.getDialog();
            if (dialog instanceof BottomSheetDialog) {
               boolean flag = ((BottomSheetDialog) dialog).getBehavior().isHideable();
            }

            // dismiss closes the dialog and removes this fragment.
            fragment.dismiss();
            return Unit.INSTANCE;
         }
      }
      DismissAction dismissAction = new DismissAction();
      // The method reference adapts the lambda to View.OnClickListener, and the Unit result is
      // discarded.
      binding.closeButton.setOnClickListener(dismissAction::invoke);
   }

   @Override
   public final int getTheme() {
      // getTheme and onCreateDialog use the same theme id for the BottomSheetDialog, so both agree on
      // the sheet's style.
      return R.style.BottomSheetDialogTheme;
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // Built directly with the theme instead of through super, so its behavior can be configured
      // before the dialog is returned.
      BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext(), R.style.BottomSheetDialogTheme);
      // STATE_EXPANDED opens the sheet fully. With setSkipCollapsed(true), a sheet dragged down
      // after it has expanded skips the collapsed peek state on its way to hidden.
      dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      dialog.getBehavior().setSkipCollapsed(true);
      dialog.getBehavior().setDraggable(true);
      return (Dialog) dialog;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Bundle arguments = this.getArguments();
      // Without an arguments bundle, wallpaperItem stays null and colors keeps the empty list from
      // the constructor.
      if (arguments != null) {
         Parcelable parcelable = arguments.getParcelable("WALL");
         // Throws if "WALL" is absent, even when the bundle holds other entries.
         Intrinsics.checkNotNull(parcelable);
         this.wallpaperItem = (WallpaperItem) parcelable;
         ArrayList<Integer> colorList = arguments.getIntegerArrayList("COLORS");
         // Throws if "COLORS" is absent, so both arguments must always be supplied together.
         Intrinsics.checkNotNull(colorList);
         this.colors = colorList;
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Uses the same lazy binding as onViewCreated, so both methods work on the same view
      // objects.
      FrameLayout root = ((FragmentWallpaperInfoBinding) this.bindingDelegate.getValue()).root;
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return (View) root;
   }
}
