/*
 * Same shape as the page_categories binding but for the page_create layout. inflate finds the list
 * and emptyView ids under a FrameLayout root, and the constructor stores the three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravel.wallpapers.R;

public final class FrameRecyclerBinding {
    public final FrameLayout container;
    public final RecyclerView list;
    public final View emptyView;

    public FrameRecyclerBinding(FrameLayout layout, RecyclerView recyclerView, View view) {
        this.container = layout;
        this.list = recyclerView;
        this.emptyView = view;
    }

    /**
     * parent may be null when attach is false. With attach true the returned view is parent
     * itself, which the cast then requires to be a FrameLayout.
     */
    public static FrameRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.page_create, parent, attach);
        return new FrameRecyclerBinding((FrameLayout) root, root.findViewById(R.id.list), root.findViewById(R.id.emptyView));
    }
}
