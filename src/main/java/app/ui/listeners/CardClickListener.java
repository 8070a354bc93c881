/*
 * Routes clicks from several screens through one listener. The kind picks the branch and sets how
 * target and extra are cast: an editor card with its child view, a preview activity with its
 * binding, or an adapter view holder with its adapter. Each branch changes state owned by its
 * target: the activity's selected card and view, the vector view's position, or the adapter's
 * selected position. A kind paired with the wrong objects fails with a ClassCastException on the
 * first click.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import binding.PreviewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalravel.wallpapers.editable.EditableActivity;
import com.zalravel.wallpapers.vector.activity.PreviewActivity;
import com.zalravel.wallpapers.vector.activity.VectorView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import sheets.OptionAdapter;

/**
 * Click listener shared by several screens, selected by kind:
 * 0 — toggles the selection stroke of a card and selects its child view;
 * 1 — steps the preview's vector view back by one step;
 * otherwise — selects an adapter item and notifies the adapter's listener.
 */
public final class CardClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 takes the adapter branch, so target and extra must then be an
     * OptionAdapter.ItemViewHolder and its OptionAdapter.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public CardClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0: {
                EditableActivity ed = (EditableActivity) target;
                View child = (View) extra;
                Intrinsics.checkNotNullParameter(ed, "this$0");
                Intrinsics.checkNotNullParameter(child, "$child");
                MaterialCardView materialCardView = (MaterialCardView) child;
                ed.selectedCard = materialCardView;
                // A non-zero stroke marks the card as already selected, so a second click only
                // clears it. selectedCard was still assigned above, and selectedView keeps its
                // earlier value.
                if (materialCardView.getStrokeWidth() != 0) {
                    materialCardView.setStrokeWidth(0);
                } else {
                    // Every card's stroke is cleared first, so only the clicked card ends up with
                    // the 10-pixel border. cardList is late-initialized and throws if it is read
                    // before the editor fills it.
                    ArrayList arrayList = ed.cardList;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardList");
                        throw null;
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        MaterialCardView otherCard = (MaterialCardView) it.next();
                        otherCard.setStrokeWidth(0);
                        otherCard.setStrokeColor(ContextCompat.getColor(ed, 2131100779));
                    }
                    View childAt = materialCardView.getChildAt(0);
                    Intrinsics.checkNotNullExpressionValue(childAt, "child.getChildAt(0)");
                    // selectedView is assigned before onCardSelected runs, so that callback can
                    // read the new card's first child.
                    ed.selectedView = childAt;
                    ed.onCardSelected();
                    materialCardView.setStrokeWidth(10);
                }
                // This runs on both paths, so the stroke color is reapplied even when the stroke
                // was just removed.
                materialCardView.setStrokeColor(ContextCompat.getColor(ed, 2131100779));
                return;
            }
            case 1: {
                PreviewActivity activity = (PreviewActivity) target;
                PreviewBinding binding = (PreviewBinding) extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                VectorView vectorView = binding.vectorView;
                // This moves back by one step, e.g. position 30 with step 10 becomes 20; no lower
                // bound is checked here. The view is then redrawn and the activity's copy of the
                // position is synced.
                vectorView.position -= vectorView.step;
                vectorView.invalidate();
                activity.position = vectorView.position;
                return;
            }
            default: {
                RecyclerView.ViewHolder holder = (OptionAdapter.ItemViewHolder) target;
                OptionAdapter adapter = (OptionAdapter) extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                int adapterPosition = holder.getAdapterPosition();
                int previousPosition = adapter.selectedPosition;
                // Clicking the row that is already selected does nothing and does not fire the
                // listener again. Otherwise the old row is refreshed first so it can redraw
                // unselected, then the new one. For example, moving from 2 to 5 notifies 2, stores
                // 5, notifies 5 and passes items.get(5) to the listener.
                if (adapterPosition != previousPosition) {
                    adapter.notifyItemChanged(previousPosition);
                    adapter.selectedPosition = holder.getAdapterPosition();
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                    Function1 listener = adapter.onItemSelected;
                    if (listener != null) {
                        int selectedPosition = adapter.selectedPosition;
                        listener.invoke(adapter.items.get(selectedPosition));
                    }
                }
                return;
            }
        }
    }
}
