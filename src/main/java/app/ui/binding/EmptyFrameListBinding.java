/*
 * Binds the page_categories layout: a FrameLayout root holding a RecyclerView with id list and a
 * view with id emptyView. inflate finds them by id and the constructor stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravel.wallpapers.R;

public final class EmptyFrameListBinding {
    public final FrameLayout container;
    public final RecyclerView list;
    public final View emptyView;

    public EmptyFrameListBinding(FrameLayout layout, RecyclerView recyclerView, View view) {
        this.container = layout;
        this.list = recyclerView;
        this.emptyView = view;
    }

    /**
     * When attach is true, LayoutInflater returns parent instead of the new view, so parent must
     * then be a FrameLayout, and the ids are searched under it.
     */
    public static EmptyFrameListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.page_categories, parent, attach);
        return new EmptyFrameListBinding((FrameLayout) root, root.findViewById(R.id.list), root.findViewById(R.id.emptyView));
    }
}
