package com.zalravel.wallpapers.data.response

import com.google.gson.annotations.SerializedName
import com.zalravel.wallpapers.models.WallpaperItem

/**
 * One page of wallpapers; page and totalPages tell the list whether a next page exists.
 */
data class WallpaperResponse(
    @SerializedName("wallpapers") val wallpapers: List<WallpaperItem> = emptyList(),
    @SerializedName("page") val page: Int = 1,
    @SerializedName("total_pages") val totalPages: Int = 1
)
