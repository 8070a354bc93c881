/*
 * Moves the three-stage upload that sendWallpaperFile starts forward. Each success puts the
 * returned success value into that stage's URL field and sends the next file with the updated
 * copy. After stage 2 it posts the whole item to /wallpaper using WallpaperSaveCallback. A failure
 * at any stage resets the loader and shows a toast.
 */
package com.zalravel.wallpapers.layout

import android.widget.Toast

import base.WallpaperSaveCallback

import callbacks.ApiResponseListener
import callbacks.ResponseCallback

import config.ApiConfig

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.zalravel.wallpapers.models.WallpaperFile
import com.zalravel.wallpapers.models.WallpaperItem

class UploadCallback(
    private val mode: Int,
    private val item: WallpaperItem,
    private val activity: AddWallpaperActivity
) : ResponseCallback {

    /**
     * Each copy keeps earlier stages' values, so by stage 2 all three URL fields hold server
     * values; the cast throws if the response is not a WallpaperFile.
     */
    override fun onSuccess(response: Any) {
        response as WallpaperFile
        when (mode) {
            0 -> {
                val updated = item.copy(backgroundUrl = response.success)
                activity.sendWallpaperFile(updated, mode + 1)
            }
            1 -> {
                val updated = item.copy(compressedUrl = response.success)
                activity.sendWallpaperFile(updated, mode + 1)
            }
            else -> {
                val updated = item.copy(originalUrl = response.success)

                // SAVE THE UPLOADED WALLPAPER
                val saveCallback = WallpaperSaveCallback(activity)
                AndroidNetworking.post(ApiConfig.baseUrl() + "/wallpaper")
                    .setTag("U_WALL")
                    .addApplicationJsonBody(updated)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(ApiResponseListener(saveCallback))
            }
        }
    }

    /**
     * Any failed stage ends the chain, and no further stage or save request is sent.
     */
    override fun onError(response: Any) {
        activity.setUploading(false)
        Toast.makeText(
            activity,
            "Oops, failed to upload wallpaper.",
            Toast.LENGTH_SHORT
        ).show()
    }
}
