package assets;

import F7.v_2;

import Q7.l_2;

import R7.m_2;

import adapter.ColorAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravel.wallpapers.gradient.model.ColorModel;
import com.zalravel.wallpapers.mountains.ui.AssetsActivity;

import java.util.List;

/**
 * Applies a picked color: COLOR_ADD appends it, COLOR_MODIFY replaces the one at position; any
 * other action does nothing.
 */
public final class ColorUpdateAction extends m_2 implements l_2 {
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
        // The argument is the chosen color as an int; position is read only for COLOR_MODIFY.
        int intValue = ((Number) obj).intValue();
        String str = this.action;
        boolean isAdd = R7.l_2.a(str, "COLOR_ADD");
        AssetsActivity assetsActivity = this.activity;
        if (isAdd) {
            // The size limit applies only when f7.h_2.c() is false; when it is true, colors are
            // added without limit.
            if (!f7.h_2.c()) {
                ColorAdapter colorAdapter = assetsActivity.colorAdapter;
                if (colorAdapter == null) {
                    R7.l_2.l("colorAdapter");
                    throw null;
                }
                // More than two colors opens the premium offer instead
                if (colorAdapter.items.size() > 2) {
                    f7.k_2.y.getClass();
                    f7.k_2.a_2.a();
                    t7.c_2.h.getClass();
                    t7.c_2.a_2.a(assetsActivity, "from_color_picker", -1);
                    return v_2.a;
                }
            }
            ColorAdapter colorAdapter = assetsActivity.colorAdapter;
            if (colorAdapter == null) {
                R7.l_2.l("colorAdapter");
                throw null;
            }
            ColorModel model = new ColorModel(intValue, false);
            colorAdapter.items.add(model);
            ColorAdapter colorAdapter2 = assetsActivity.colorAdapter;
            if (colorAdapter2 == null) {
                R7.l_2.l("colorAdapter");
                throw null;
            }
            colorAdapter2.notifyItemInserted(colorAdapter2.items.size());
            assetsActivity.updatePreview();
        } else if (R7.l_2.a(str, "COLOR_MODIFY")) {
            ColorAdapter colorAdapter = assetsActivity.colorAdapter;
            if (colorAdapter == null) {
                R7.l_2.l("colorAdapter");
                throw null;
            }
            List<ColorModel> items = colorAdapter.items;
            int i = this.position;
            // position must be a valid index into the list, or get throws
            // IndexOutOfBoundsException.
            items.get(i).color = intValue;
            RecyclerView.Adapter adapter = assetsActivity.colorAdapter;
            if (adapter == null) {
                R7.l_2.l("colorAdapter");
                throw null;
            }
            adapter.notifyItemChanged(i);
            assetsActivity.updatePreview();
        }
        return v_2.a;
    }
}
