/*
 * Lets DiffUtil match list rows by wallpaper id, and rebind a row when any constructor field,
 * isFavourite included, differs.
 */
package com.zalravel.wallpapers.models

import androidx.recyclerview.widget.DiffUtil

class WallpaperItemDifference : DiffUtil.ItemCallback<WallpaperItem>() {
    override fun areItemsTheSame(oldItem: WallpaperItem, newItem: WallpaperItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WallpaperItem, newItem: WallpaperItem): Boolean {
        return oldItem == newItem
    }
}
