/*
 * Runs an editor screen that shows a themed drawable preview over a live gradient and can write
 * that gradient to the device wallpaper. onCreate builds the view binding, reads the drawable name
 * and theme from the intent, wires the tabs, sliders, toggle buttons and color list, then calls
 * updatePreview and applyLayout once. updatePreview builds a ColorMesh from the slider values,
 * tabIndex, orientation and the adapter's colors and applies it to themePicker. applyLayout picks
 * the drawable by layoutName, adjusted for screen orientation, and themes it with themeResId plus
 * the style from themeStyle. setWallpaper captures themePicker as a bitmap and sets it on an IO
 * coroutine, or asks for permissions first when they are missing.
 */
package com.zalravel.wallpapers.mountains.ui

import app.ui.listeners.ToolbarPreferenceListener

import adapter.ColorAdapter

import android.app.WallpaperManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.indices
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings

import base.BaseActivity

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import androidx.core.view.drawToBitmap
import com.skydoves.elasticviews.ElasticImageView
import com.zalravel.wallpapers.gradient.model.ColorModel
import com.zalravel.wallpapers.mountains.R
import com.zipoapps.ads.PhShimmerBannerAdView
import com.zipoapps.permissions.MultiplePermissionsRequester

import databinding.ActivityAssetsBinding

import dialog.ColorPickerDialog

import gradient.ColorMesh
import gradient.DefaultColors

import hex.HexColors

import java.util.Random

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import assets.ColorUpdateAction
import assets.GestureListener
import assets.GestureTouchListener
import assets.BackPressClickListener
import assets.SetWallpaperAction
import assets.RotationClickListener
import assets.SliderValueListener

import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import io.github.hyuwah.draggableviewlib.DraggableView

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup

import util.PermissionUtils

class AssetsActivity : BaseActivity() {

    /**
     * Inflates the layout on first access and looks up each required view in turn, stopping at the
     * first lookup that returns null. i always holds the id being looked up, so the exception
     * below names the view that was missing. onCreate's setContentView(binding.root) is the first
     * access, so any earlier use would inflate the layout at that point.
     */
    val binding: ActivityAssetsBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.activity_editor_assets, null, false)
        var i = R.id.bottom_tab_layout
        val bottomTabLayout: ThemedToggleButtonGroup? = ViewBindings.findChildViewById(rootView, R.id.bottom_tab_layout)
        if (bottomTabLayout != null) {
            i = R.id.color_preview
            val colorPreview: ImageView? = ViewBindings.findChildViewById(rootView, R.id.color_preview)
            if (colorPreview != null) {
                i = R.id.color_preview_bg
                val colorPreviewBg: PhShimmerBannerAdView? = ViewBindings.findChildViewById(rootView, R.id.color_preview_bg)
                if (colorPreviewBg != null) {
                    i = R.id.darken
                    val darken: ThemedButton? = ViewBindings.findChildViewById(rootView, R.id.darken)
                    if (darken != null) {
                        i = R.id.cardBottom
                        val cardBottom: MaterialCardView? = ViewBindings.findChildViewById(rootView, R.id.cardBottom)
                        if (cardBottom != null) {
                            i = R.id.cardToolbar
                            val cardToolbar: MaterialCardView? = ViewBindings.findChildViewById(rootView, R.id.cardToolbar)
                            if (cardToolbar != null) {
                                i = R.id.lighten
                                val lighten: ThemedButton? = ViewBindings.findChildViewById(rootView, R.id.lighten)
                                if (lighten != null) {
                                    i = R.id.scale
                                    val scale: TextView? = ViewBindings.findChildViewById(rootView, R.id.scale)
                                    if (scale != null) {
                                        i = R.id.direction
                                        val direction: ConstraintLayout? = ViewBindings.findChildViewById(rootView, R.id.direction)
                                        if (direction != null) {
                                            i = R.id.theme_picker
                                            val themePicker: FrameLayout? = ViewBindings.findChildViewById(rootView, R.id.theme_picker)
                                            if (themePicker != null) {
                                                i = R.id.theme_picker_bg
                                                val themePickerBG: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_bg)
                                                if (themePickerBG != null) {
                                                    i = R.id.theme_picker_bg_1
                                                    val themePickerBg1: ElasticImageView? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_bg_1)
                                                    if (themePickerBg1 != null) {
                                                        i = R.id.theme_picker_bg_2
                                                        val themePickerBg2: ElasticImageView? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_bg_2)
                                                        if (themePickerBg2 != null) {
                                                            i = R.id.theme_picker_bg_3
                                                            val themePickerBg3: ElasticImageView? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_bg_3)
                                                            if (themePickerBg3 != null) {
                                                                i = R.id.theme_picker_bg_4
                                                                val themePickerBg4: ElasticImageView? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_bg_4)
                                                                if (themePickerBg4 != null) {
                                                                    i = R.id.theme_picker_bg_5
                                                                    val themePickerBg5: ElasticImageView? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_bg_5)
                                                                    if (themePickerBg5 != null) {
                                                                        i = R.id.theme_picker_bg_6
                                                                        val themePickerBg6: ElasticImageView? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_bg_6)
                                                                        if (themePickerBg6 != null) {
                                                                            i = R.id.theme_picker_bg_7
                                                                            val themePickerBg7: ElasticImageView? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_bg_7)
                                                                            if (themePickerBg7 != null) {
                                                                                i = R.id.theme_picker_bg_8
                                                                                val themePickerBg8: ElasticImageView? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_bg_8)
                                                                                if (themePickerBg8 != null) {
                                                                                    i = R.id.theme_picker_layout
                                                                                    val themePickerLayout: ConstraintLayout? = ViewBindings.findChildViewById(rootView, R.id.theme_picker_layout)
                                                                                    if (themePickerLayout != null) {
                                                                                        i = R.id.theme_progress
                                                                                        val themeProgress: LinearProgressIndicator? = ViewBindings.findChildViewById(rootView, R.id.theme_progress)
                                                                                        if (themeProgress != null) {
                                                                                            i = R.id.theme_recyclerview
                                                                                            val themeRecyclerview: RecyclerView? = ViewBindings.findChildViewById(rootView, R.id.theme_recyclerview)
                                                                                            if (themeRecyclerview != null) {
                                                                                                i = R.id.sliderR
                                                                                                val sliderR: Slider? = ViewBindings.findChildViewById(rootView, R.id.sliderR)
                                                                                                if (sliderR != null) {
                                                                                                    i = R.id.sliderX
                                                                                                    val sliderX: Slider? = ViewBindings.findChildViewById(rootView, R.id.sliderX)
                                                                                                    if (sliderX != null) {
                                                                                                        i = R.id.sliderY
                                                                                                        val sliderY: Slider? = ViewBindings.findChildViewById(rootView, R.id.sliderY)
                                                                                                        if (sliderY != null) {
                                                                                                            i = R.id.theme_tab_layout
                                                                                                            val themeTabLayout: TabLayout? = ViewBindings.findChildViewById(rootView, R.id.theme_tab_layout)
                                                                                                            if (themeTabLayout != null) {
                                                                                                                i = R.id.top_bar_frame
                                                                                                                val topBarFrame: MaterialToolbar? = ViewBindings.findChildViewById(rootView, R.id.top_bar_frame)
                                                                                                                if (topBarFrame != null) {
                                                                                                                    i = R.id.w_full
                                                                                                                    val wFull: ThemedButton? = ViewBindings.findChildViewById(rootView, R.id.w_full)
                                                                                                                    if (wFull != null) {
                                                                                                                        i = R.id.x_name
                                                                                                                        val xName: TextView? = ViewBindings.findChildViewById(rootView, R.id.x_name)
                                                                                                                        if (xName != null) {
                                                                                                                            i = R.id.y_name
                                                                                                                            val yName: TextView? = ViewBindings.findChildViewById(rootView, R.id.y_name)
                                                                                                                            if (yName != null) {
                                                                                                                                i = R.id.r_name
                                                                                                                                val rName: TextView? = ViewBindings.findChildViewById(rootView, R.id.r_name)
                                                                                                                                if (rName != null) {
                                                                                                                                    // Reached only when every lookup above succeeded.
                                                                                                                                    // The cast requires the layout's root view to be a
                                                                                                                                    // ConstraintLayout.
                                                                                                                                    return@lazy ActivityAssetsBinding(
                                                                                                                                        rootView as ConstraintLayout,
                                                                                                                                        bottomTabLayout,
                                                                                                                                        colorPreview,
                                                                                                                                        darken,
                                                                                                                                        cardBottom,
                                                                                                                                        cardToolbar,
                                                                                                                                        lighten,
                                                                                                                                        direction,
                                                                                                                                        themePicker,
                                                                                                                                        themePickerLayout,
                                                                                                                                        themeProgress,
                                                                                                                                        themeRecyclerview,
                                                                                                                                        sliderR,
                                                                                                                                        sliderX,
                                                                                                                                        sliderY,
                                                                                                                                        themeTabLayout,
                                                                                                                                        topBarFrame,
                                                                                                                                        wFull
                                                                                                                                    )
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and getResourceName turns the id left in i into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(i))
    }

    /**
     * Read by updatePreview as the gradient direction. It starts at ColorMesh.defaultOrientation.
     */
    @JvmField var orientation: GradientDrawable.Orientation = ColorMesh.defaultOrientation
    /**
     * Tab labels, added in this order in onCreate, so a tab's position equals its index here. That
     * position becomes tabIndex and then the gradient type.
     */
    val gradientTypes = arrayOf("Linear", "Radial", "Sweep")
    /**
     * Stays 0 until a tab is selected through the listener. It is passed unchanged to
     * ColorMesh.gradientType.
     */
    var tabIndex: Int = 0
    /**
     * Assigned in onCreate before its first updatePreview call. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var colorAdapter: ColorAdapter
    /**
     * updatePreview replaces this with the hex strings of the current colors. When the list has no
     * colors, it keeps its previous value.
     */
    var colors: Array<String> = DefaultColors.colors
    /**
     * Holds the last ColorMesh applied to themePicker. It is null until updatePreview finds at
     * least one color.
     */
    @JvmField var previewGradient: ColorMesh? = null
    /**
     * Resource name of the preview drawable, taken from the "name" extra. applyLayout adds or
     * strips the "_landscape" suffix on this value itself.
     */
    var layoutName: String = ""
    /**
     * Base theme for the ContextThemeWrappers used in applyLayout and onCreate. It is 0 when the
     * intent has no "theme" extra.
     */
    @JvmField var themeResId: Int = 0

    val uiDispatcher = Dispatchers.Main
    /**
     * IO dispatcher combined with a CoroutineErrorHandler, so work switched into it runs off the
     * main thread.
     */
    val ioContext = Dispatchers.IO + CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    /**
     * Main-thread scope that setWallpaper launches into, so code after withContext returns to the
     * UI thread.
     */
    val scope = CoroutineScope(uiDispatcher)

    /**
     * Set in onCreate. While it is null, setWallpaper does nothing.
     */
    var permissionsRequester: MultiplePermissionsRequester? = null

    /**
     * Rebuilds the preview drawable from layoutName. For example, "x_full" in landscape becomes
     * "x_full_landscape", and in portrait it turns back into "x_full". A name without "full" is
     * left as it is in landscape.
     */
    fun applyLayout() {
        if (layoutName.contains("full") && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The guard stops the suffix from being added twice when applyLayout runs again, for
            // example on each toggle selection.
            if (!layoutName.contains("_landscape")) {
                layoutName += "_landscape"
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Any name shown in portrait loses the suffix, so a landscape variant is never used
            // there.
            if (layoutName.contains("_landscape")) {
                layoutName = layoutName.replace("_landscape", "")
            }
        }
        // Full layouts fill the parent and FIT_XY stretches the image,
        // ignoring its aspect ratio. The cast requires colorPreview's parent to be a FrameLayout.
        if (layoutName.contains("full")) {
            val layoutParams = (binding.colorPreview.layoutParams as FrameLayout.LayoutParams).also {
                it.height = FrameLayout.LayoutParams.MATCH_PARENT
                it.width = FrameLayout.LayoutParams.MATCH_PARENT
            }
            binding.colorPreview.layoutParams = layoutParams
            binding.colorPreview.scaleType = ImageView.ScaleType.FIT_XY
        }
        // Read on each call, so the drawable follows the current toggle selection. If it is null,
        // no overlay is applied and only themeResId takes effect.
        val style = themeStyle
        // The drawable is inflated against this theme, so its theme attributes resolve with
        // themeResId plus the overlay. applyStyle with force set to true overrides values that are
        // already set. If getIdentifier finds no drawable with the name, it returns 0, and
        // ResourcesCompat.getDrawable then throws Resources.NotFoundException.
        val themedContext = ContextThemeWrapper(this, themeResId)
        if (style != null && style != -1) {
            themedContext.theme.applyStyle(style, true)
        }
        (binding.colorPreview).setImageDrawable(
            ResourcesCompat.getDrawable(
                resources, resources.getIdentifier(
                    layoutName, "drawable", packageName
                ), themedContext.theme
            )
        )
    }

    // Theme overlay matching the selected combination of the three toggle buttons
    val themeStyle: Int?
        get() {
            // Each combination with one or two buttons selected maps to its own style. For
            // example, lighten with full and no darken gives Mountain_LightenFull, and nothing
            // selected gives Mountain_Default.
            val lightenOn = binding.lighten.isSelected
            val darkenOn = binding.darken.isSelected
            val fullOn = binding.wFull.isSelected
            return when {
                lightenOn && !darkenOn && !fullOn -> R.style.Mountain_Lighten
                !lightenOn && darkenOn && !fullOn -> R.style.Mountain_Darken
                !lightenOn && !darkenOn && fullOn -> R.style.Mountain_Full
                !lightenOn && darkenOn && fullOn -> R.style.Mountain_DarkenFull
                lightenOn && !darkenOn && fullOn -> R.style.Mountain_LightenFull
                lightenOn && darkenOn && !fullOn -> R.style.Mountain_LightenDarken
                // At this point the only case left with any button selected is all three at once,
                // which returns null so callers skip applyStyle.
                lightenOn || darkenOn || fullOn -> null
                else -> R.style.Mountain_Default
            }
        }

    /**
     * The lockScreen flag picks exactly one target, the lock screen or the home screen, never
     * both.
     */
    fun setWallpaper(lockScreen: Boolean) {
        val requester = permissionsRequester
        if (requester != null) {
            // On the other branch the permissions are requested, and SetWallpaperAction gets
            // the same lockScreen flag.
            if (requester.hasPermissions()) {
                // The capture happens on the main thread before any coroutine starts. androidx
                // drawToBitmap throws IllegalStateException if the view has not been laid out yet.
                val bitmap = binding.themePicker.drawToBitmap()
                // Shown before the launch and hidden in invokeOnCompletion, which runs whether the
                // coroutine succeeds, fails or is cancelled.
                binding.themeProgress.show()
                // The error handler sits on the launched coroutine, where a failure reaches it.
                scope.launch(CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
                    withContext(ioContext) {
                        // FLAG_LOCK targets the lock screen and FLAG_SYSTEM the home screen.
                        val which = if (lockScreen) WallpaperManager.FLAG_LOCK else WallpaperManager.FLAG_SYSTEM
                        // The null crop hint uses the whole bitmap, and true allows the wallpaper
                        // to be backed up. This blocking call runs inside ioContext, away from the
                        // main thread.
                        WallpaperManager.getInstance(this@AssetsActivity).setBitmap(bitmap, null, true, which)
                    }
                }.invokeOnCompletion { binding.themeProgress.hide() }
            } else {
                PermissionUtils.requestPermissions(
                    this,
                    requester,
                    R.string.permission_rationale,
                    SetWallpaperAction(this, lockScreen)
                )
            }
        }
    }

    /**
     * Adds a value listener tagged with the axis name ("X", "Y" or "R" in onCreate). It also adds
     * a touch listener whose callbacks do nothing.
     */
    fun setupSlider(slider: Slider, axis: String) {
        slider.addOnChangeListener(SliderValueListener(this, axis))
        slider.addOnSliderTouchListener(SliderTouchListener())
    }

    /**
     * Builds a fresh ColorMesh on each call instead of changing the old one. The result is both
     * applied to themePicker and kept in previewGradient.
     */
    fun updatePreview() {
        // The radius is truncated to an int. Center values are divided by 100, so a slider at 50
        // gives a center of 0.5.
        val radius = binding.sliderR.value.toInt()
        val centerX = binding.sliderX.value / 100.0f
        val centerY = binding.sliderY.value / 100.0f
        val hexColors = ArrayList<String>()
        for (model in colorAdapter.items) {
            // The add-button entry is a list item but not a color, so it is skipped.
            if (!model.isAddButton) {
                hexColors.add(HexColors.toHex(model.color))
            }
        }
        // With no colors, the method returns early and leaves the previous gradient, colors and
        // previewGradient unchanged.
        if (hexColors.isEmpty()) {
            return
        }
        colors = hexColors.toTypedArray()
        val gradient = ColorMesh()
        gradient.setColors(colors)
        // Fully opaque, with a plain rectangle and no corner rounding, so the gradient fills
        // themePicker edge to edge.
        gradient.alpha = 255
        gradient.orientation = orientation
        // 0 comes from the first tab ("Linear"), 1 from "Radial" and 2 from "Sweep".
        gradient.gradientType = tabIndex
        gradient.shape = GradientDrawable.RECTANGLE
        gradient.cornerRadius = 0.0f
        gradient.gradientRadius = radius
        gradient.centerX = centerX
        gradient.centerY = centerY
        gradient.applyTo(binding.themePicker)
        previewGradient = gradient
    }

    /**
     * Order matters here. The permission requester and back callback are set up first, and
     * setContentView performs the first binding access. The intent extras must be read before the
     * final applyLayout, and colorAdapter must be assigned before the final updatePreview.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionsRequester =
            MultiplePermissionsRequester(
                this,
                PermissionUtils.requiredPermissions()
            )
        // Registered for this activity's lifecycle and always enabled, so every back press goes to
        // backCallback.
        onBackPressedDispatcher.addCallback(this, backCallback)
        setContentView(binding.root)
        // The !! throws if the activity was started with no extras at all. A missing "name" key
        // falls back to the default.
        layoutName = intent.extras!!.getString("name", "")
        themeResId = intent.extras!!.getInt("theme", 0)
        binding.apply {
            // TabLayout selects the first tab added to an empty layout. Because the listener is
            // attached further down, that selection fires no callback, and tabIndex stays 0.
            gradientTypes.forEach {
                var tab = themeTabLayout.newTab()
                tab.setText(it)
                themeTabLayout.addTab(tab)
            }
            setupSlider(sliderX, "X")
            setupSlider(sliderY, "Y")
            setupSlider(sliderR, "R")
            // Any toggle change reruns applyLayout, so the drawable picks up the style that
            // themeStyle now returns.
            bottomTabLayout.setOnSelectListener {
                applyLayout()
            }
            // Every ImageView child of direction gets its own RotationClickListener. Children that
            // are not ImageViews are skipped.
            for (i in direction.indices) {
                val child = direction.getChildAt(i)
                if (child is ImageView) {
                    child.setOnClickListener(RotationClickListener(this@AssetsActivity))
                }
            }
            themeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}

                // tab.position 0 loads the progress_1 constraints, and any other value loads progress_2.
                // beginDelayedTransition has to come before the ConstraintSet is applied for the
                // change to animate.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 0) {// 0 for linear
                        TransitionManager.beginDelayedTransition(themePickerLayout, null)
                        ConstraintSet().apply {
                            clone(
                                this@AssetsActivity,
                                R.layout.activity_editor_assets_progress_1
                            )
                            applyTo(binding.themePickerLayout)
                        }
                    } else {// radial or sweep
                        TransitionManager.beginDelayedTransition(binding.themePickerLayout, null)
                        ConstraintSet().apply {
                            clone(
                                this@AssetsActivity,
                                R.layout.activity_editor_assets_progress_2
                            )
                            applyTo(binding.themePickerLayout)
                        }
                    }
                    // Set after the constraints change and before updatePreview, so the rebuilt
                    // gradient uses the newly selected type.
                    tabIndex = tab.position
                    updatePreview()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })

            // This local list shadows the colors field. It starts with a white entry flagged true,
            // followed by the theme colors flagged false.
            val colors = arrayListOf(ColorModel(Color.WHITE, true))
            // The theme is built the same way as in applyLayout, so the initial colors come from
            // the same theme and overlay as the drawable.
            val style = themeStyle
            val primaryContext = ContextThemeWrapper(this@AssetsActivity, themeResId)
            if (style != null && style != -1) {
                primaryContext.theme.applyStyle(style, true)
            }
            val primaryValue = TypedValue()
            // If the theme does not define the attribute, resolveAttribute returns false and data
            // stays at its default of 0.
            primaryContext.theme.resolveAttribute(R.attr.primaryColor, primaryValue, true)
            val primaryColor = primaryValue.data
            val secondaryContext = ContextThemeWrapper(this@AssetsActivity, themeResId)
            if (style != null && style != -1) {
                secondaryContext.theme.applyStyle(style, true)
            }
            val secondaryValue = TypedValue()
            secondaryContext.theme.resolveAttribute(R.attr.secondaryColor, secondaryValue, true)
            val secondaryColor = secondaryValue.data

            // Equal colors are added only once. For example, if both attributes resolve to the
            // same value, the list is the white entry plus that one color. If both attributes are
            // missing, both are 0 and a single 0 entry is added.
            if (primaryColor == secondaryColor) {
                colors.add(ColorModel(primaryColor, false))
            } else {
                colors.add(ColorModel(primaryColor, false))
                colors.add(ColorModel(secondaryColor, false))
            }

            colorAdapter = ColorAdapter(
                colors
            ).apply {
                // Opens the picker with a random opaque starting color. nextInt(256) gives each
                // channel a value from 0 to 255. The "COLOR_ADD" action is passed on to
                // ColorUpdateAction.
                onAddClick = { _, position ->
                    val random = Random()
                    showColorPicker(
                        context = this@AssetsActivity,
                        position = position,
                        defaultColor = Color.argb(
                            255,
                            random.nextInt(256),
                            random.nextInt(256),
                            random.nextInt(256)
                        ),
                        action = "COLOR_ADD"
                    )
                }
                // Opens the picker on the tapped item's current color with "COLOR_MODIFY", so the
                // result is applied to that position.
                onColorClick =
                    { model: ColorModel, position: Int ->
                        val color = model.color
                        showColorPicker(
                            context = this@AssetsActivity,
                            position = position,
                            defaultColor = color,
                            action = "COLOR_MODIFY"
                        )
                    }
                // Every change to the list rebuilds the gradient through updatePreview.
                onListChanged = { _, _ ->
                    updatePreview()
                }
            }
            themeRecyclerview.adapter = colorAdapter
            // Makes the preview image draggable, sticking along the Y axis
            DraggableView.Builder(colorPreview).apply {
                setAnimated(true)
                setStickyMode(DraggableView.Mode.STICKY_Y)
                build()
            }
        }

        // Apply window insets
        OneShotPreDrawListener.add(window.decorView, WindowInsetsApplier(window.decorView, this))

        // A transparent background with a white title and icons keeps the toolbar readable over
        // the preview.
        binding.topBarFrame.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setTitleTextColor(Color.WHITE)
            setNavigationIcon(R.drawable.ic_back_arrow)
            inflateMenu(R.menu.sub_menu)

            setNavigationOnClickListener(BackPressClickListener(this@AssetsActivity))

            // The save item from sub_menu stays hidden on this screen.
            menu.findItem(R.id.action_save).isVisible = false
            setOnMenuItemClickListener(ToolbarPreferenceListener(this@AssetsActivity))

            // Collects the icon of each menu item plus the navigation icon. Null icons are skipped
            // through the safe calls. mutate() keeps the white tint from spreading to other users
            // of the same drawable.
            val overflowIcon = menu.children.map { it.icon }.toMutableList()
            overflowIcon.add(navigationIcon)
            overflowIcon.forEach {
                it?.mutate()?.setTint(Color.WHITE)
            }
        }

        // Touches on the root view are passed to the gesture detector through
        // GestureTouchListener.
        val gestureDetector = GestureDetector(this, GestureListener(this))
        binding.root.setOnTouchListener(GestureTouchListener(gestureDetector))
        // This first updatePreview draws the gradient from the theme colors added above.
        // applyLayout then loads the drawable named by the intent.
        updatePreview()
        applyLayout()
    }

    companion object {
        /**
         * Shows the picker under the tag "COLOR_PICKER" and then sets its callback.
         * ColorUpdateAction receives the action string, the activity and the list position, so it
         * knows whether to add or modify and where.
         */
        fun showColorPicker(
            context: AssetsActivity,
            position: Int,
            defaultColor: Int,
            action: String
        ) {
            val colorPickerDialog =
                ColorPickerDialog.newInstance(defaultColor, context.getString(R.string.customize))
            colorPickerDialog.show(
                context.supportFragmentManager, "COLOR_PICKER"
            )
            colorPickerDialog.onColorSelected = ColorUpdateAction(
                action, context, position
            )
        }

    }

    /**
     * Constructed as enabled, so it takes every back press. finishAndRemoveTask closes the
     * activity and also removes its task.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAndRemoveTask()
        }
    }

}
