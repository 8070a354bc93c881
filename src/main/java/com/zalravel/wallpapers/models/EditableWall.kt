/*
 * Lists the layout resources for editable wallpapers, where each EditableWall holds only a layout
 * resource id that defaults to the game layout. getEditableList returns a new mutable list of
 * twelve entries on every call, so a caller can reorder or trim it without changing what later
 * calls receive.
 */
package com.zalravel.wallpapers.models

import com.zalravel.wallpapers.R

data class EditableWall(val layout: Int = R.layout.layout_game) {

    companion object {
        fun getEditableList(): MutableList<EditableWall> {
            return mutableListOf(
                EditableWall(R.layout.layout_game),
                EditableWall(R.layout.layout_neon),
                EditableWall(R.layout.layout_sports),
                EditableWall(R.layout.layout_black),
                EditableWall(R.layout.layout_debian),
                EditableWall(R.layout.layout_virtual),
                EditableWall(R.layout.layout_yellow),
                EditableWall(R.layout.layout_nature),
                EditableWall(R.layout.layout_photo),
                EditableWall(R.layout.layout_music),
                EditableWall(R.layout.layout_heart),
                EditableWall(R.layout.layout_cat)
            )
        }
    }
}
