/*
 * Holds one wallpaper record as Gson maps it from the server's JSON fields, and lets it pass
 * between Android components as a Parcelable. writeToParcel and the nested Creator must write and
 * read the same fields in the same order. The companion object parses JSON into one item or a
 * list, formats counts for display, and builds placeholder data from the no-argument constructor.
 */
package com.zalravel.wallpapers.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class WallpaperItem(
    @SerializedName("id") val id: Int,
    @SerializedName("userId") val userId: String,
    @SerializedName("category") val category: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("backgroundUrl") val backgroundUrl: String,
    @SerializedName("compressedUrl") val compressedUrl: String,
    @SerializedName("originalUrl") val originalUrl: String,
    @SerializedName("downloads") val downloads: Int,
    @SerializedName("views") val views: Int,
    @SerializedName("likes") val likes: Int,
    @SerializedName("isFavourite") var isFavourite: Boolean,
    @SerializedName("isApproved") val isApproved: Boolean,
    @SerializedName("isPremium") val isPremium: Boolean,
    @SerializedName("size") val size: String,
    @SerializedName("resolution") val resolution: String,
    @SerializedName("updated_at") val updatedAt: Int,
    @SerializedName("created_at") val createdAt: Int,
    @SerializedName("uploaded_at") val uploadedAt: Int = 0,
    @SerializedName("isUserUpload") val isUserUpload: Boolean = false
) : Parcelable {

    /**
     * Placeholder in which every field is zero or empty, except userId, which is "0", and
     * isApproved, which is true. uploadedAt and isUserUpload keep their defaults. getDemoList
     * fills its list with these.
     */
    constructor() : this(
        0, "0", "",
        "", "", "",
        "", "", 0,
        0, 0, false,
        true, false,
        "", "", 0, 0
    )

    /**
     * The order of writes here is the parcel layout. createFromParcel reads the same sequence, so
     * adding, removing or moving a field means changing both methods together; otherwise later
     * values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userId)
        parcel.writeString(category)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(backgroundUrl)
        parcel.writeString(compressedUrl)
        parcel.writeString(originalUrl)
        parcel.writeInt(downloads)
        parcel.writeInt(views)
        parcel.writeInt(likes)
        // Each flag is stored as an int, 1 or 0, and createFromParcel decodes it back with != 0.
        parcel.writeInt(if (isFavourite) 1 else 0)
        parcel.writeInt(if (isApproved) 1 else 0)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeString(size)
        parcel.writeString(resolution)
        parcel.writeInt(updatedAt)
        parcel.writeInt(createdAt)
        parcel.writeInt(uploadedAt)
        parcel.writeInt(if (isUserUpload) 1 else 0)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperItem> = Creator()

        /**
         * HTML notice for user uploads. The literal token wallpaper_id appears in both the mail
         * body and the visible text, and nothing in this class replaces it.
         */
        val reportersText = """<p>This is a user uploaded content.</p><br><br><p><strong>If you yourself claim the ownership of this content </strong></p><p>or you believe that,</p><br><br><ul><li><strong> this content is infringed,</strong></li><li><strong> and/or is shared without the permission of the creator,</strong></li><li><strong> and/or is violating the guidelines,</strong></li></ul><br><br><p>then please contact us at <a href="mailto:reports@wallpapers.example?subject=ZalraVel%20Report&amp;body=This%20wallpaper%20wallpaper_id%2C%20(write%20your%20valid%20reason%20here)">reports@wallpapers.example</a>, with the wallpaper id. The wallpaper id is: wallpaper_id</p><br>"""

        // Shortens a count to one decimal place with a K, M or B suffix
        fun formatCount(likes: Int): String {
            // Works on the decimal digits, not on arithmetic. The branch picks how many leading
            // digits form the whole part, then appends the next digit and a suffix, so the result
            // is truncated, never rounded. For example, 123456 gives "123" + "." + "4" + "K" =
            // "123.4K", and Int.MAX_VALUE 2147483647 gives "2.1B". Negative counts match no branch
            // and come back as plain digits.
            var likes_str = likes.toString()

            if (likes >= 1000000000) {
                // An Int tops out near 2.1 billion, so a billion-range value always has exactly
                // one leading digit.
                likes_str = likes_str[0].toString() + "." + likes_str[1] + "B"
            } else if (likes >= 100000000) {
                likes_str = likes_str.take(3) + "." + likes_str[3] + "M"
            } else if (likes >= 10000000) {
                likes_str = likes_str.take(2) + "." + likes_str[2] + "M"
            } else if (likes >= 1000000) {
                likes_str = likes_str[0].toString() + "." + likes_str[1] + "M"
            } else if (likes >= 100000) {
                likes_str = likes_str.take(3) + "." + likes_str[3] + "K"
            } else if (likes >= 10000) {
                likes_str = likes_str.take(2) + "." + likes_str[2] + "K"
            } else if (likes > 1000) {
                // A four-digit count keeps one whole digit: 4567 becomes "4.5K".
                likes_str = likes_str[0].toString() + "." + likes_str[1] + "K"
            }

            return likes_str
        }

        /** A server timestamp (seconds since the epoch) as a date, e.g. "16 Dec 2026". */
        fun format(seconds: Int): String =
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(seconds * 1000L))

        /**
         * The anonymous TypeToken subclass carries the target type to Gson. A new Gson instance is
         * built on every call, and malformed JSON makes fromJson throw rather than return an item.
         */
        fun convertJsonToWallpaper(root: String): WallpaperItem {
            val type = object : TypeToken<WallpaperItem>() {}.type
            return Gson().fromJson(root, type)
        }

        /**
         * Generic arguments are erased at runtime, so the TypeToken is what tells Gson to build
         * WallpaperItem elements rather than generic maps.
         */
        fun convertJsonToWallpaperList(root: String): List<WallpaperItem> {
            val type = object : TypeToken<List<WallpaperItem>>() {}.type
            return Gson().fromJson(root, type)
        }

        /**
         * Yields eight entries that all compare equal and all carry id 0, so
         * WallpaperItemDifference treats every pair of them as the same item.
         */
        fun getDemoList(): List<WallpaperItem> {
            var list = arrayListOf<WallpaperItem>()
            list.add(WallpaperItem())
            list.add(WallpaperItem())
            list.add(WallpaperItem())
            list.add(WallpaperItem())
            // doubles the placeholders to eight entries
            list.addAll(list)
            return list
        }

        /**
         * Returns a new list of the 41 fixed sample URLs in a random order, shuffled afresh on
         * each call.
         */
        fun getDemoUrls(): List<String> {
            val urls = listOf(
                "https://images.example/media/4Qz7geQ3.jpeg",
                "https://images.example/media/nlhOWQFv.jpeg",
                "https://images.example/media/jxQovh5q.jpeg",
                "https://images.example/media/WjhDAcs6.jpeg",
                "https://images.example/media/gLloKNxD.jpeg",
                "https://images.example/media/7rUmNvAJ.jpeg",
                "https://images.example/media/qO8fidPG.jpeg",
                "https://images.example/media/hcHPUeF8.jpeg",
                "https://images.example/media/WF7pGW9P.jpeg",
                "https://images.example/media/n92e5hxw.jpeg",
                "https://images.example/media/8SEqfTJ5.jpeg",
                "https://images.example/media/QSZRITPj.jpeg",
                "https://images.example/media/QNXHE9J4.jpeg",
                "https://images.example/media/T70qO6co.jpeg",
                "https://images.example/media/iWSv2aHG.jpeg",
                "https://images.example/media/XjgMOBQe.jpeg",
                "https://images.example/media/tlxhvPGS.jpeg",
                "https://images.example/media/LOl6C1Rf.jpeg",
                "https://images.example/media/JiBvczvI.jpeg",
                "https://images.example/media/n4jYsJb1.jpeg",
                "https://images.example/media/WbD7J0HC.jpeg",
                "https://images.example/media/t8IT9dOw.jpeg",
                "https://images.example/media/oZyJhzvu.jpeg",
                "https://images.example/media/1gQbSFqA.jpeg",
                "https://images.example/media/TXHzUMct.jpeg",
                "https://images.example/media/ZM4mpbok.jpeg",
                "https://images.example/media/Q1Jmn7L1.jpeg",
                "https://images.example/media/sQwl4QQ4.jpeg",
                "https://images.example/media/dUhpy5YO.jpeg",
                "https://images.example/media/zwI0lUSQ.jpeg",
                "https://images.example/media/OoDVa553.jpeg",
                "https://images.example/media/4w92sMLq.jpeg",
                "https://images.example/media/6OYqG6zw.jpeg",
                "https://images.example/media/UIUk1lcP.jpeg",
                "https://images.example/media/9VkTcLmo.jpeg",
                "https://images.example/media/SD5lS2Xy.jpeg",
                "https://images.example/media/HTENbUsG.jpeg",
                "https://images.example/media/lFpTbh28.jpeg",
                "https://images.example/media/KRiM0tHZ.jpeg",
                "https://images.example/media/tkMfN9lF.jpeg",
                "https://images.example/media/zvZQ0biY.jpeg"
            )

            // listOf gives a read-only list, so the URLs are copied into an ArrayList that shuffle
            // can reorder in place.
            var old = arrayListOf<String>()
            old.addAll(urls)
            old.shuffle()
            return old
        }
    }

    class Creator : Parcelable.Creator<WallpaperItem> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Each string is asserted
         * non-null with !!, so a null read from the parcel throws NullPointerException instead of
         * building an item.
         */
        override fun createFromParcel(parcel: Parcel): WallpaperItem {
            return WallpaperItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Supplies an empty typed array of the requested size when the framework unparcels an
         * array of items.
         */
        override fun newArray(size: Int): Array<WallpaperItem?> {
            return arrayOfNulls(size)
        }
    }
}
