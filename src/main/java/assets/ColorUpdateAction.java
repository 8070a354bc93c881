/*
 * Callback that receives a picked color int and applies it to the activity's color list, according
 * to the action string fixed at construction. "COLOR_ADD" appends a new ColorModel, unless the
 * non-premium size check sends the user to the premium offer instead. "COLOR_MODIFY" overwrites
 * the color at the stored position. Each applied change notifies the ColorAdapter of the affected
 * row and then calls updatePreview. Any other action string changes nothing and still returns
 * Unit.
 */
package assets;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import adapter.ColorAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravel.wallpapers.gradient.model.ColorModel;
import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

import java.util.List;

import offer.PremiumOffer;

import premium.DeviceCapabilities;

public final class ColorUpdateAction extends Lambda implements Function1 {
    /**
     * Row index used only by COLOR_MODIFY; it must lie within colorAdapter.items or the get below
     * fails.
     */
    public final int position;
    public final AssetsActivity activity;
    public final String action;

    public ColorUpdateAction(String str, AssetsActivity assetsActivity, int i) {
        super(1);
        this.action = str;
        this.activity = assetsActivity;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        String str = this.action;
        boolean isAdd = Intrinsics.areEqual(str, "COLOR_ADD");
        AssetsActivity assetsActivity = this.activity;
        if (isAdd) {
            // The size limit applies only when isPremium() is false; when it is true, colors are
            // added without limit.
            if (!DeviceCapabilities.isPremium()) {
                ColorAdapter colorAdapter = assetsActivity.colorAdapter;
                if (colorAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                    throw null;
                }
                // More than two colors opens the premium offer instead
                if (colorAdapter.items.size() > 2) {
                    // For example, with three colors already listed, 3 > 2 opens the offer and
                    // nothing is added; with two colors listed, the new one becomes the third.
                    PremiumOffer.Companion.show(assetsActivity, "from_color_picker", -1);
                    return Unit.INSTANCE;
                }
            }
            ColorAdapter colorAdapter = assetsActivity.colorAdapter;
            if (colorAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                throw null;
            }
            ColorModel model = new ColorModel(intValue, false);
            colorAdapter.items.add(model);
            ColorAdapter colorAdapter2 = assetsActivity.colorAdapter;
            if (colorAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                throw null;
            }
            // After the add, the new model is last, so size minus one is its index: adding to two
            // items notifies position 2.
            colorAdapter2.notifyItemInserted(colorAdapter2.items.size() - 1);
            assetsActivity.updatePreview();
        } else if (Intrinsics.areEqual(str, "COLOR_MODIFY")) {
            ColorAdapter colorAdapter = assetsActivity.colorAdapter;
            if (colorAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                throw null;
            }
            List<ColorModel> items = colorAdapter.items;
            int i = this.position;
            // The existing model is changed in place, so notifyItemChanged for that one row is
            // enough to redraw it.
            items.get(i).color = intValue;
            RecyclerView.Adapter adapter = assetsActivity.colorAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
                throw null;
            }
            adapter.notifyItemChanged(i);
            assetsActivity.updatePreview();
        }
        return Unit.INSTANCE;
    }
}
