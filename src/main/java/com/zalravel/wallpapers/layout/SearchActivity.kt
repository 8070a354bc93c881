/*
 * Shows a searchable, pull-to-refresh list of wallpapers fetched over HTTP: a category named by
 * the "CAT" intent extra, or a random page when no extra is given. onCreate inflates the binding,
 * hides the search card when a category is given, builds the adapter and hands off to setupViews,
 * which wires the listeners and the blur and starts the first load. Both loaders tag their
 * requests with TAG, switch the shared loadingState on and off through setLoading, and pass
 * results through showWallpapers into the adapter. Typing in the search box is debounced on a
 * main-looper handler into loadCategory, which cancels any tagged request still in flight before
 * it starts a new one.
 */
package com.zalravel.wallpapers.layout

import adapters.PlaceholderAdapter
import adapters.WallpaperAdapter
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import callbacks.ApiCallbackAdapter
import callbacks.ResponseCallback
import config.ApiConfig
import app.ui.binding.SwipeListBinding
import utils.applyTextStyle
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.internal.ANRequestQueue
import share.ShareIntents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.models.WallpaperItem
import com.zalravel.wallpapers.data.response.WallpaperResponse

class SearchActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later view
     * lookup uses the same tree.
     */
    private val binding by lazy { SwipeListBinding.inflate(getLayoutInflater()) }

    private lateinit var wallpaperAdapter: WallpaperAdapter
    /**
     * Only the random load stores its response here; category and search results go straight to
     * the adapter.
     */
    private var wallpaperResponse: WallpaperResponse? = null
    private var isLoaded = false
    /**
     * True swaps the list to the placeholder holders and false swaps it back, through the observer
     * registered in setupViews.
     */
    private val loadingState = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        // With a category extra, the screen is a fixed category view: the search card is hidden
        // and the title shows the category name.
        if (getIntent().hasExtra("CAT")) {
            binding.card.visibility = View.GONE
            binding.titleText.text = getIntent().getStringExtra("CAT")!!
        }
        // Must be created before setupViews, which attaches it to the list.
        wallpaperAdapter = WallpaperAdapter(this, this, supportFragmentManager)
        setupViews()
    }

    private fun setupViews() {
        // Posting delays the invalidate until the view is attached, so the blur redraws once it
        // has a size.
        binding.blurView.post { binding.blurView.invalidate() }
        binding.titleText.applyTextStyle()
        binding.backButton.setOnClickListener { super.onBackPressed() }
        binding.filterButton.setOnClickListener {
            share()
        }
        binding.list.setAdapter(wallpaperAdapter)
        binding.list
            .setHoldersAdapter(PlaceholderAdapter(this, R.layout.item_wallpaper_place))
        // Starts with an empty list so that no stale items appear before the first response
        // arrives.
        wallpaperAdapter.submitList(ArrayList<WallpaperItem>())
        // A refresh repeats the load chosen by the intent, so text typed into the search box is
        // not reloaded.
        binding.refreshLayout.setOnRefreshListener {
            if (getIntent().hasExtra("CAT")) {
                loadCategory(getIntent().getStringExtra("CAT")!!)
            } else {
                loadRandomWallpapers()
            }
        }
        loadingState.observe(
            this, { isLoading ->
                binding.list.toggleHoldersAdapter(isLoading)
            },
        )

        // The IME action searches at once and returns true to consume the event. The debounce from
        // the text watcher may still fire afterwards, and that second call cancels this request
        // through the tag.
        binding.searchInput.setOnEditorActionListener { textView, _, _ ->
            loadCategory(textView.text.toString())
            true
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Remove existing delayed task to prevent multiple searches
                handler.removeCallbacks(searchRunnable)
                // Delay search by 150ms after user stops typing
                handler.postDelayed(searchRunnable, 150)
            }
        })

        val radius = 25f
        val decorView = window.decorView
        var windowBackground = decorView.background
        // RenderEffect based blur is only available from Android 12 on
        val blurAlgorithm: BlurAlgorithm =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderEffectBlur() else RenderScriptBlur(this)
        val blurSettings = binding.blurView.setupWith(binding.root, blurAlgorithm)
        // Uses the window background as the base under the blurred area, so transparent parts of
        // the content do not blur against an empty frame.
        blurSettings.setFrameClearDrawable(windowBackground)
        blurSettings.setBlurRadius(radius)

        // Starting a drag clears focus from the search box, so scrolling takes focus away from the
        // typed query.
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.searchInput.clearFocus()
                }
            }
        })

        if (getIntent().hasExtra("CAT")) {
            loadCategory(getIntent().getStringExtra("CAT")!!)
        } else {
            loadRandomWallpapers()
        }
    }

    /**
     * Unlike loadCategory, this load does not cancel earlier tagged requests before it starts.
     */
    private fun loadRandomWallpapers() {
        setLoading(true)


        val responseCallback: ResponseCallback = object : ResponseCallback {
            override fun onSuccess(response: Any) {
                wallpaperResponse = response as WallpaperResponse
                showWallpapers(response.wallpapers)
                setLoading(false)
            }

            // On error the current list stays as it is; only the refresh spinner and the loading
            // state are reset.
            override fun onError(response: Any) {
                binding.refreshLayout.isRefreshing = false
                setLoading(false)
            }
        }

        val request = AndroidNetworking.get(ApiConfig.baseUrl() + "/pages/random/1/page.json")
            .setTag(TAG)
            .build()

        request.getAsObject<WallpaperResponse?>(
            WallpaperResponse::class.java,
            ApiCallbackAdapter<WallpaperResponse?>(responseCallback)
        )
    }

    private fun loadCategory(catName: String) {
        // An empty name does nothing. For example, when the box is cleared, the debounced call
        // with "" leaves the list and the loading state unchanged.
        if (catName.length > 0) {
            binding.container.visibility = View.GONE
            setLoading(true)
            // Cancelling by tag first stops a slower earlier response from overwriting the newer
            // results.
            ANRequestQueue.getInstance().cancelRequestWithGivenTag(TAG, true)
            val responseCallback: ResponseCallback = object : ResponseCallback {
                override fun onSuccess(response: Any) {
                    showWallpapers((response as WallpaperResponse).wallpapers)
                    setLoading(false)
                }

                override fun onError(error: Any) {
                    binding.refreshLayout.isRefreshing = false
                    setLoading(false)
                }
            }

            // Typed search text and category names use the same endpoint, with the name encoded
            // as one path segment.
            val request = AndroidNetworking.get(ApiConfig.baseUrl() + "/categories/sub/" + Uri.encode(catName) + ".json")
                .setTag(TAG)
                .build()

            request.getAsObject(WallpaperResponse::class.java, ApiCallbackAdapter(responseCallback))
        }
    }

    /**
     * Turning loading on takes effect at once; turning it off waits 500 ms on the main dispatcher.
     * For example, a response at t=0 removes the placeholders at t=500 ms.
     */
    fun setLoading(isLoading: Boolean) {
        if (!isLoading) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(500); loadingState.setValue(isLoading);
            }
        } else {
            loadingState.setValue(isLoading)
        }
    }

    /**
     * Also ends the pull-to-refresh indicator, which both success paths depend on.
     */
    private fun showWallpapers(list: List<WallpaperItem>) {
        wallpaperAdapter.submitList(list)
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Builds a plain-text share of the store link and sets the calling package and activity under
     * both the androidx and support-library extra keys.
     */
    fun share() {
        val intent = Intent().setAction(Intent.ACTION_SEND)
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // Walk up the context wrappers to find the calling activity
        var context: Context = this
        var callingActivity: Activity? = null
        // Because this is already an Activity, the loop stops on its first check with
        // callingActivity set to this.
        while (context is ContextWrapper) {
            if (context is Activity) {
                callingActivity = context
                break
            }
            context = context.baseContext
        }
        if (callingActivity != null) {
            val componentName = callingActivity.componentName
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
        }
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
        intent.putExtra(
            Intent.EXTRA_TEXT,
            ("4K eye catching wallpapers. Download the app now! \nhttp://play.google.com/store/apps/details?id="
                    + packageName)
        )
        // Resets the action and removes any stream extra, so the chooser gets a text-only share.
        intent.action = Intent.ACTION_SEND
        intent.removeExtra(Intent.EXTRA_STREAM)
        ShareIntents.prepare(intent)
        startActivity(Intent.createChooser(intent, "Share"))
    }

    /**
     * Property initializers run when the activity is constructed, before onCreate, so the text
     * watcher can use these even though they are declared below.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reads the search text when it runs, not when the key was pressed, so only the text after the
     * last 150 ms pause is searched.
     */
    private val searchRunnable = java.lang.Runnable {
        loadCategory(binding.searchInput.text.toString())
    }

    companion object {
        val RESULT_NONE: Int = 0

        /**
         * Shared by both loaders, so cancelling by this tag stops either kind of request.
         */
        private const val TAG = "STAG"
    }
}
