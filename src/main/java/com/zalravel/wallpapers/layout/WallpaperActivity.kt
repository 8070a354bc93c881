package com.zalravel.wallpapers.layout

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.palette.graphics.Palette
import app.events.CallbackAdapter
import com.bumptech.glide.Glide
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.models.WallpaperItem

/**
 * One wallpaper (extra "WALL") with its name. Info builds the image's palette and hands it to
 * CallbackAdapter, which opens the info sheet.
 */
class WallpaperActivity : AppCompatActivity() {
    lateinit var wallpaperItem: WallpaperItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper)
        wallpaperItem = IntentCompat.getParcelableExtra(intent, "WALL", WallpaperItem::class.java)!!
        val image = findViewById<ImageView>(R.id.wallpaperImage)
        findViewById<TextView>(R.id.wallpaperName).text = wallpaperItem.name
        Glide.with(this).asBitmap().load(wallpaperItem.compressedUrl).into(image)
        findViewById<TextView>(R.id.infoButton).setOnClickListener {
            // no image yet: no palette, which CallbackAdapter reports
            val bitmap = (image.drawable as? BitmapDrawable)?.bitmap
            if (bitmap == null) CallbackAdapter(this).onGenerated(null) else Palette.from(bitmap).generate(CallbackAdapter(this))
        }
    }
}
