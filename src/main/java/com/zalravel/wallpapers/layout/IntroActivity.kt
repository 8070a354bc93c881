/*
 * Runs the one-time introduction screen. It records in SharedPreferences that the intro was shown,
 * and fills each card in the layout with a demo wallpaper loaded by Glide. A two-tap button first
 * changes its label, then opens UiActivity.
 */
package com.zalravel.wallpapers.layout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.iterator

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.models.WallpaperItem

import databinding.ActivityIntroBinding

import base.BaseActivity

import utils.applyTextStyle

class IntroActivity : BaseActivity() {

    private val binding: ActivityIntroBinding by lazy {
        ActivityIntroBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The flag is written as soon as the screen is created, not when the user finishes the
        // intro.
        getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)
            .edit().putBoolean("isIntroShown", true).apply()


        val cards = WallpaperItem.getDemoUrls()
        var i = 0
        // Only direct children that are MaterialCardView are filled, each with the next demo URL
        // in order. getDemoUrls must return at least as many URLs as there are cards.
        for (view in binding.constraintLayout) {
            if (view is MaterialCardView){
                val iv = ImageView(this)
                iv.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(this).load(cards[i++]).into(iv)
                view.addView(iv)
            }
        }
        binding.apply {
            tag.applyTextStyle()
            next.setOnClickListener {
                // The view's tag stores the step. On the first tap it is not 1, so the label
                // changes and the tag is set to 1. The second tap leaves the screen.
                if (it.tag != 1) {
                    next.text = getString(R.string.lets_go)
                    next.tag = 1
                } else {
                    // finish() removes the intro, so Back from UiActivity does not return here.
                    finish()
                    startActivity(Intent(this@IntroActivity, UiActivity::class.java))
                }
            }
        }
    }

}
