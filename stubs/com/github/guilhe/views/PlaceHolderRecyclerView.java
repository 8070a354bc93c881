// Stand-in for PlaceHolderRecyclerView (com.github.guilhe:placeholder-recyclerview, not served):
// a RecyclerView that swaps between its item adapter and a placeholder adapter.
package com.github.guilhe.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceHolderRecyclerView extends RecyclerView {
    private Adapter<?> itemAdapter;
    private Adapter<?> holdersAdapter;

    public PlaceHolderRecyclerView(Context context) {
        super(context);
    }

    public PlaceHolderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (!(adapter instanceof PlaceHolderAdapter)) {
            itemAdapter = adapter;
        }
    }

    public <A extends Adapter<?> & PlaceHolderAdapter> void setHoldersAdapter(A adapter) {
        holdersAdapter = adapter;
    }

    /** Shows the placeholders while loading, the items otherwise. */
    public void toggleHoldersAdapter(boolean show) {
        if (holdersAdapter != null) {
            super.setAdapter(show ? holdersAdapter : itemAdapter);
        }
    }
}
