// Stand-in for PlaceHolderRecyclerView's marker type (see PlaceHolderRecyclerView).
package com.github.guilhe.views;

public interface PlaceHolderAdapter {
}
