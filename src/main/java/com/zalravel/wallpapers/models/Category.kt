/*
 * Holds one wallpaper category (name, count, thumbnail, selection flag and its wallpaper items)
 * and sends it through an Android Parcel by hand. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in that same order. The items go out as a
 * length followed by each item's own record. The companion exposes CREATOR for the platform and
 * builds two fixed demo lists sorted by name, with Other kept last.
 */
package com.zalravel.wallpapers.models

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val catName: String = "",
    var count: Int = 0,
    val thumb: String = "",
    var isSelected: Boolean = false,
    var catItems: MutableList<WallpaperItem> = mutableListOf()
) : Parcelable {
    /**
     * The write order is the format: createFromParcel must read the same fields in the same order,
     * so any change here needs the matching change there; isSelected goes out as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(catName)
        parcel.writeInt(count)
        parcel.writeString(thumb)
        parcel.writeInt(if (isSelected) 1 else 0)
        // The size comes before the items so the reader knows how many item records to consume;
        // for example, 3 here means three WallpaperItem reads follow.
        parcel.writeInt(catItems.size)
        catItems.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // Constructor arguments are evaluated left to right, which lines the reads up with the
            // write order; readString()!! throws if a null string is read.
            return Category(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt().let { size ->
                    MutableList(size) { WallpaperItem.CREATOR.createFromParcel(parcel) }
                }
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()

        fun getDemoList(): MutableList<Category> {
            val list = mutableListOf<Category>()
            list.add(Category("Animal"))
            list.add(Category("Architecture"))
            list.add(Category("Amoled"))
            list.add(Category("Abstract"))
            list.add(Category("Art & Drawing"))
            list.add(Category("Anime"))
            list.add(Category("Black & White"))
            list.add(Category("Cartoon"))
            list.add(Category("Cars"))
            list.add(Category("Celebrity"))
            list.add(Category("Flower"))
            list.add(Category("Futuristic"))
            list.add(Category("Games"))
            list.add(Category("Hollywood"))
            list.add(Category("Love"))
            list.add(Category("Landscape"))
            list.add(Category("Minimal"))
            list.add(Category("Motorcycles"))
            list.add(Category("Nature"))
            list.add(Category("Superhero"))
            list.add(Category("Sports"))
            list.add(Category("Space"))
            list.add(Category("Vibrant"))
            if (list.size > 1) {
                list.sortBy { it.catName }
            }
            // Added after sorting so Other stays last rather than landing between Nature and
            // Space.
            list.add(Category("Other"))
            return list
        }

        /**
         * Same order and Other placement as getDemoList, but with singular names and no spaces
         * around the ampersand.
         */
        fun getDemoListWithoutS(): MutableList<Category> {
            val list = mutableListOf<Category>()
            list.add(Category("Animal"))
            list.add(Category("Architecture"))
            list.add(Category("Amoled"))
            list.add(Category("Abstract"))
            list.add(Category("Art&Drawing"))
            list.add(Category("Anime"))
            list.add(Category("Black&White"))
            list.add(Category("Cartoon"))
            list.add(Category("Car"))
            list.add(Category("Celebrity"))
            list.add(Category("Flower"))
            list.add(Category("Futuristic"))
            list.add(Category("Game"))
            list.add(Category("Hollywood"))
            list.add(Category("Love"))
            list.add(Category("Landscape"))
            list.add(Category("Minimal"))
            list.add(Category("Motorcycle"))
            list.add(Category("Nature"))
            list.add(Category("Superhero"))
            list.add(Category("Sport"))
            list.add(Category("Space"))
            list.add(Category("Vibrant"))
            if (list.size > 1) {
                list.sortBy { it.catName }
            }
            list.add(Category("Other"))
            return list
        }
    }
}
