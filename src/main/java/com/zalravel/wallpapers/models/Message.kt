/*
 * Holds one message parsed by Gson, with @SerializedName mapping the snake_case timestamp keys to
 * camelCase properties.
 */
package com.zalravel.wallpapers.models

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String
)
