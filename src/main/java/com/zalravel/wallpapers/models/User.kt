/*
 * Represents a user that Gson can parse from JSON and that components can pass to each other in a
 * Parcel. When no arguments are given, the default values describe a guest account. The parcel
 * order is id, userId, name, email, photoUrl, and createFromParcel must read the values in that
 * same order.
 */
package com.zalravel.wallpapers.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class User(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("userId")
    val userId: String = "0",
    @SerializedName("name")
    val name: String = "Guest User",
    @SerializedName("email")
    val email: String = "user_guest@gmail.com",
    @SerializedName("photoUrl")
    val photoUrl: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(photoUrl)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = User(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Parses a single JSON object into a User, using a freshly built Gson instance on each
         * call.
         */
        fun convertJsonToUser(root: String): User {
            val typo = object : TypeToken<User>() {}.type
            return Gson().fromJson<User>(root, typo)
        }

        fun convertJsonToUserDetailsList(root: String): List<User> {
            // The anonymous TypeToken subclass keeps List<User> at runtime, so Gson builds User
            // elements instead of generic maps.
            val typo = object : TypeToken<List<User>>() {}.type
            return Gson().fromJson<List<User>>(root, typo)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
