/*
 * Carries the string that Gson reads from the JSON key "success", and can be put in a Parcel as
 * that single string.
 */
package com.zalravel.wallpapers.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WallpaperFile(@SerializedName("success")
                         val success: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WallpaperFile> {
        override fun createFromParcel(parcel: Parcel): WallpaperFile {
            // Reads back the one string that writeToParcel wrote; the !! throws if that slot holds
            // null.
            return WallpaperFile(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WallpaperFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperFile> = Creator()
    }

}
