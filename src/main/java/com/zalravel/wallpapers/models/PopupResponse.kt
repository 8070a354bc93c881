/*
 * Wraps the Message that Gson reads from the JSON key "success".
 */
package com.zalravel.wallpapers.models

import com.google.gson.annotations.SerializedName

data class PopupResponse(@SerializedName("success")
                         val data: Message)
