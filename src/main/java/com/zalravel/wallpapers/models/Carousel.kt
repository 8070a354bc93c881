/*
 * Describes the entries of a carousel of wallpaper categories and lets each entry travel in a
 * Parcel. writeToParcel writes isNew as an int, then the three strings, then thumb.
 * Creator.createFromParcel reads them back in exactly that order, so both lists must change
 * together. getCarouselList builds a fresh mutable list of seven fixed entries on each call, with
 * isNew left false in every one.
 */
package com.zalravel.wallpapers.models

import android.os.Parcel
import android.os.Parcelable
import com.zalravel.wallpapers.R

data class Carousel(
    val isNew: Boolean = false,
    val color: String = "",
    val carType: String = "",
    val description: String = "",
    val thumb: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel is given no boolean here, so true is stored as 1 and false as 0, and any nonzero
        // int reads back as true.
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeString(color)
        parcel.writeString(carType)
        parcel.writeString(description)
        parcel.writeInt(thumb)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Carousel> {
        /**
         * Each !! throws if a string slot reads back null, which writeToParcel never produces
         * because all three fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = Carousel(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt())

        override fun newArray(size: Int): Array<Carousel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Carousel> = Creator()

        fun getCarouselList(): MutableList<Carousel> {
            return mutableListOf(
                Carousel(color = "#ffebee", carType = "vector", description = "Vector\nWallpaper", thumb = R.string.vector),
                Carousel(color = "#fffde7", carType = "gradient", description = "Gradient\nWallpaper", thumb = R.string.gradient),
                Carousel(color = "#e3f2fd", carType = "editable", description = "Custom\nWallpaper", thumb = R.string.custom),
                Carousel(color = "#e8f5e9", carType = "palette", description = "Color\nPalette", thumb = R.drawable.color_palette_bg2),
                Carousel(color = "#fff3e0", carType = "tiles", description = "Disco\nWallpaper", thumb = R.drawable.black_tiles),
                Carousel(color = "#ffebee", carType = "mountain", description = "Mountains\nWallpaper", thumb = R.string.modern),
                Carousel(color = "#ffebee", carType = "video", description = "Video\nWallpaper", thumb = R.string.valaugh)
            )
        }
    }
}
