package com.zalravel.wallpapers.data.response

import com.google.gson.annotations.SerializedName
import com.zalravel.wallpapers.models.Category

/**
 * The server's category list.
 */
data class CategoryResponse(@SerializedName("categories") val categories: List<Category> = emptyList())
