/*
 * Lets DiffUtil match categories by catName alone, and treat a match as changed when any
 * constructor property differs.
 */
package com.zalravel.wallpapers.models

import androidx.recyclerview.widget.DiffUtil

class CategoryDifference : DiffUtil.ItemCallback<Category>() {
    override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem.catName == newItem.catName
    }

    override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem == newItem
    }
}
