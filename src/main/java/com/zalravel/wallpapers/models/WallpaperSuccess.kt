/*
 * Wraps the list found under the "success" key of a server response so it can be parcelled whole.
 * writeToParcel writes the list size followed by each item in WallpaperItem's own field layout,
 * and the Creator reads the size first and then that many items.
 */
package com.zalravel.wallpapers.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WallpaperSuccess(
    @SerializedName("success")
    val wallpaperList: List<WallpaperItem>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(wallpaperList.size)
        for (item in wallpaperList)
            item.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperSuccess> = Creator()
    }

    class Creator : Parcelable.Creator<WallpaperSuccess> {

        override fun createFromParcel(source: Parcel): WallpaperSuccess {
            val size = source.readInt()
            // Capacity is set to the count just read, so adding the items never resizes the list.
            var success = ArrayList<WallpaperItem>(size)
            for (i in 0 until size)
                success.add(WallpaperItem.CREATOR.createFromParcel(source))
            return WallpaperSuccess(success)
        }

        override fun newArray(size: Int): Array<WallpaperSuccess?> {
            return arrayOfNulls(size)
        }
    }
}
