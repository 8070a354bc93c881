package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a FrameLayout container, its RecyclerView and a plain View set as emptyView.
 */
public final class FrameRecyclerBinding {
    public final FrameLayout container;
    public final RecyclerView list;
    public final View emptyView;

    public FrameRecyclerBinding(FrameLayout layout, RecyclerView recyclerView, View view) {
        this.container = layout;
        this.list = recyclerView;
        this.emptyView = view;
    }
}
