/*
 * Holds a root ConstraintLayout, a FrameLayout container, a PlaceHolderRecyclerView list and a
 * SwipeRefreshLayout. The constructor stores the four references as given and adds no refresh
 * behaviour itself.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.guilhe.views.PlaceHolderRecyclerView;

public final class RefreshListBinding {
    public final FrameLayout container;
    public final PlaceHolderRecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    public final ConstraintLayout rootLayout;

    public RefreshListBinding(ConstraintLayout layout, FrameLayout frameLayout, PlaceHolderRecyclerView placeHolderRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootLayout = layout;
        this.container = frameLayout;
        this.list = placeHolderRecyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }
}
