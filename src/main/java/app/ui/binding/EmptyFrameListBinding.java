package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same shape as FrameRecyclerBinding: container, list and emptyView, each set once.
 */
public final class EmptyFrameListBinding {
    public final FrameLayout container;
    public final RecyclerView list;
    public final View emptyView;

    public EmptyFrameListBinding(FrameLayout layout, RecyclerView recyclerView, View view) {
        this.container = layout;
        this.list = recyclerView;
        this.emptyView = view;
    }
}
