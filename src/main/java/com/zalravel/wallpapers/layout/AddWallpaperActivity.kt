/*
 * Lets a user pick an image, choose one category and upload it as a wallpaper in three file stages
 * followed by a save request. The add button asks for the image-read permission, then opens the
 * picker; the picked URI is kept in imageUri and shown in the thumbnail. uploadWallpaper checks
 * the stored upgrade flag, the name, the image and the category in that order. Without a category
 * it opens a bottom sheet that reuses the screen's adapter, and the sheet's button calls
 * uploadWallpaper again. With a category it copies the image to a temporary file on an IO
 * coroutine, builds two compressed copies and passes a WallpaperItem to sendWallpaperFile, which
 * works with UploadCallback to send each file in turn.
 */
package com.zalravel.wallpapers.layout

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import adapters.CategoryAdapter

import base.BaseActivity

import callbacks.CategoryClickListener
import callbacks.ApiCallbackAdapter

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseListener
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.skydoves.elasticviews.ElasticLayout
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.models.Category
import com.zalravel.wallpapers.models.User
import com.zalravel.wallpapers.models.WallpaperFile
import com.zalravel.wallpapers.models.WallpaperItem

import compress.ImageCompressor

import config.ApiConfig

import databinding.ActivityAddWallpaperBinding

import extensions.concrete

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Response

import org.json.JSONObject

class AddWallpaperActivity : BaseActivity(), CategoryClickListener {

    /**
     * The picker opens only when permission is granted; a denial does nothing, so the user must
     * tap add again.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pickImage()
            }
        }

    /**
     * Only a successful pick with a non-null data URI replaces imageUri; cancelling keeps the
     * earlier image and thumbnail.
     */
    val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val uri = result.data?.data
                if (uri != null) {
                    imageUri = uri.toString()
                    Glide.with(this).load(imageUri).into(binding.thumb)
                }
            }
        }

    /**
     * Inflated on first access, which happens at setContentView in onCreate, after layoutInflater
     * is usable.
     */
    val binding by lazy { ActivityAddWallpaperBinding.inflate(layoutInflater) }

    /**
     * Index into categoryAdapter.currentList of the single selected category, or -1 for none;
     * uploadWallpaper checks for -1 to decide whether to ask for a category.
     */
    var selectedCategoryIndex = -1
    lateinit var categoryAdapter: CategoryAdapter

    /**
     * An empty string means no image has been picked yet, which makes upload open the picker
     * instead of uploading.
     */
    var imageUri = ""
    /**
     * Taken from the "RESUME" extra so that onResume opens the picker once when the screen is
     * entered.
     */
    var resumePending = false

    /**
     * Keeps at most one item selected by toggling flags. For example, with item 2 selected and
     * item 5 tapped, item 2 is toggled off, item 5 on, and the index becomes 5; tapping 5 again
     * only toggles it off and sets -1. The item parameter is ignored, and the entry is read from
     * the current list by position.
     */
    override fun onCategoryClicked(item: Category, position: Int) {
        val mItem = categoryAdapter.currentList[position]

        if (selectedCategoryIndex == -1) {
            mItem.isSelected = !mItem.isSelected
            categoryAdapter.notifyItemChanged(position)
        } else {
            val mSelectedItem = categoryAdapter.currentList[selectedCategoryIndex]
            mSelectedItem.isSelected = !mSelectedItem.isSelected
            categoryAdapter.notifyItemChanged(selectedCategoryIndex)

            // When the tapped item is the selected one, the toggle above has already cleared it,
            // so it must not be toggled back on.
            if (selectedCategoryIndex != position) {
                mItem.isSelected = !mItem.isSelected
                categoryAdapter.notifyItemChanged(position)
            }
        }
        selectedCategoryIndex = if (selectedCategoryIndex == position) -1 else position
    }

    private fun initViews() {
        categoryAdapter = CategoryAdapter(this, this)

        // When "user" is missing, the fallback is an empty User serialised by Gson, so getString
        // is not null and the !! holds.
        val mUserPref = getSharedPreferences("PREFERENCE_ZALRAVEL", MODE_PRIVATE)
        val mUser = User()

        // SHOW THE NOTIFICATION BUTTON ONLY FOR MATCHING ACCOUNTS
        val mUserJson = mUserPref.getString("user", Gson().toJson(mUser))!!
        val user = User.convertJsonToUser(mUserJson)

        // The bell is shown only when the stored email contains this fixed string.
        if (user.email.contains("727374")) binding.bell.visibility = View.VISIBLE
        else binding.bell.visibility = View.GONE


        // SEND NOTIFICATION TO THE USERS
        binding.bell.setOnClickListener {
            // The message goes to the NewWallpaper topic, and its notification object carries the
            // title, the body and the click action.
            val json = JSONObject()
            val notification = JSONObject()
            json.put("to", "/topics/NewWallpaper")
            notification.put("title", "ZalraVel! 4k Wallpapers")
            notification.put("body", "Click on the notification to check newly added wallpapers.")
            notification.put("click_action", "OPEN_ACTIVITY")
            json.put("notification", notification)

            // The key is built from a resource string; both response callbacks are empty, so the
            // user gets no feedback either way.
            AndroidNetworking.post("https://fcm.googleapis.com/fcm/send")
                .addHeaders("Content-Type", "application/json")
                .addHeaders(
                    "Authorization",
                    "key=AAAA" + resources.getString(R.string.firebase_fcm_key)
                )
                .addJSONObjectBody(json)
                .build()
                .getAsOkHttpResponse(object : OkHttpResponseListener {
                    override fun onResponse(response: Response) {
                    }

                    override fun onError(anError: ANError) {
                    }
                })
        }


        // From API 33, reading images needs READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE. A grant leads to pickImage.
        binding.add.setOnClickListener {
            permissionLauncher.launch(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        Glide.with(this).load(imageUri).into(binding.thumb)
        binding.upload.setOnClickListener { uploadWallpaper() }
        binding.back.setOnClickListener { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        resumePending = intent.getBooleanExtra("RESUME", false)
        initViews()

        // LOAD CATEGORY LIST
        val newCategory = Category.getDemoListWithoutS()
        for (item in newCategory) {
            item.count = -1
        }
        // The same adapter instance is later attached to the bottom sheet list, so both places
        // share one selection state.
        categoryAdapter.differ.submitList(newCategory)
    }

    override fun onResume() {
        // The flag is cleared before pickImage because returning from the picker resumes the
        // activity again, which would otherwise reopen it.
        if (resumePending) {
            resumePending = false
            pickImage()
        }
        super.onResume()
    }

    fun pickImage() {
        // The chosen image comes back through pickImageLauncher.
        Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
            pickImageLauncher.launch(this)
        }
    }

    /**
     * May run several times for one upload, because both the category sheet and an empty image end
     * this call early. The IO work starts only after every check passes.
     */
    fun uploadWallpaper() {
        val mUserPref = getSharedPreferences("PREFERENCE_ZALRAVEL", MODE_PRIVATE)
        val mItem = ArrayList<WallpaperItem>()
        val mUser = User()

        // The flag defaults to false, so users with no stored flag only see the premium_upload
        // message.
        if (!mUserPref.getBoolean("isUpgraded", false)) {
            showMessage(R.string.premium_upload)
        } else {
            val name = binding.name.text.toString()
            if (name.isEmpty()) {
                Toast.makeText(this, "Please enter wallpaper name.", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // After picking, the user must tap upload again; nothing resumes on its own.
            if (imageUri.isEmpty()) {
                pickImage()
                return
            }
            var description = binding.description.text.toString()

            if (selectedCategoryIndex == -1) {
                // PICK A CATEGORY
                val bottomSheetDialog = BottomSheetDialog(this)
                bottomSheetDialog.setContentView(
                    layoutInflater.inflate(
                        R.layout.bottom_sheet_wallpaper_category, null
                    )
                )
                // When shown, the sheet is forced fully open, and skipCollapsed keeps a downward
                // drag from stopping at the collapsed height.
                bottomSheetDialog.setOnShowListener { dialog ->
                    val bottomSheetView =
                        (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    val behavior: BottomSheetBehavior<*> =
                        BottomSheetBehavior.from(bottomSheetView!!)
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }


                // These !! calls require the inflated sheet layout to contain the apply,
                // recyclerView and bView ids.
                val bottomSheetUpdate = bottomSheetDialog.findViewById<ElasticLayout>(R.id.apply)!!
                val bottomSheetList = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)!!
                val bottomSheetView = bottomSheetDialog.findViewById<View>(R.id.bView)!!

                // Taps in the sheet go through onCategoryClicked and set selectedCategoryIndex on
                // the activity.
                bottomSheetList.adapter = categoryAdapter

                // The secure setting navigation_mode is read with a default of 0, and a value of 2
                // is treated as gesture navigation, which hides bView.
                if (Settings.Secure.getInt(
                        contentResolver,
                        "navigation_mode", 0
                    ) == 2
                ) {
                    //if fullscreen Gesture
                    bottomSheetView.visibility = View.GONE
                } else {
                    //else button navigation
                    bottomSheetView.visibility = View.VISIBLE
                }

                // The retry runs every check again, so if nothing was chosen the sheet opens once
                // more.
                bottomSheetUpdate.setOnClickListener {
                    bottomSheetDialog.dismiss()

                    // RETRY WITH THE SELECTED CATEGORY
                    uploadWallpaper()
                }

                bottomSheetDialog.setCanceledOnTouchOutside(true)
                bottomSheetDialog.window?.run {
                    navigationBarColor =
                        ContextCompat.getColor(this@AddWallpaperActivity, R.color.primary_background)
                }
                bottomSheetDialog.show()

            } else {
                val mUserPref1 = getSharedPreferences("PREFERENCE_ZALRAVEL", MODE_PRIVATE)
                val mUser1 = User()
                val user = User.convertJsonToUser(mUserPref1.getString("user", Gson().toJson(mUser1))!!)

                // TASK AFTER WALLPAPER CATEGORY SELECT, OFF THE MAIN THREAD
                MainScope().launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) { setUploading(true) }

                    // For example, "Dark Nature" becomes "darknature".
                    var category = categoryAdapter.currentList[selectedCategoryIndex].catName
                        .lowercase()
                        .replace(" ", "")

                    // COPY THE PICKED IMAGE INTO A LOCAL FILE
                    val uri = Uri.parse(imageUri)
                    val inputStream = contentResolver.openInputStream(uri)
                    var fileName: String? = null
                    // For content URIs the name comes from the resolver's display-name column. If
                    // the scheme differs or the query gives no name, the last segment of uri.path
                    // is used instead.
                    if (uri.scheme == "content") {
                        val cursor = contentResolver.query(uri, null, null, null, null)
                        try {
                            if (cursor != null && cursor.moveToFirst()) {
                                fileName = cursor.getString(cursor.getColumnIndex("_display_name"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            cursor?.close()
                        }
                    }
                    if (fileName == null) {
                        fileName = uri.path
                        // For example, "/pics/a.jpg" is cut after its last separator to give
                        // "a.jpg"; with no separator, lastIndexOf returns -1 and the path is kept
                        // whole.
                        val cut = fileName?.lastIndexOf(File.separator) ?: 0
                        if (cut != -1 && fileName != null) {
                            fileName = fileName.substring(cut + 1)
                        }
                    }
                    // Throws if neither the query nor the path gave a name.
                    val displayName = fileName!!

                    // For example, "sunset.png" splits into the prefix "sunset" and the suffix
                    // ".png", and a name without a dot gets an empty suffix. createTempFile throws
                    // when the prefix is shorter than three characters.
                    val dotIndex = displayName.lastIndexOf(".")
                    val prefix: String
                    val suffix: String
                    if (dotIndex != -1) {
                        prefix = displayName.substring(0, dotIndex)
                        suffix = displayName.substring(dotIndex)
                    } else {
                        prefix = displayName
                        suffix = ""
                    }
                    val tempFile = File.createTempFile(prefix, suffix)
                    // The temp file's name has a generated middle part, so it is renamed to the
                    // exact display name in the same folder, after deleting any older file of that
                    // name. The copy below writes to actualImage whether or not the rename worked.
                    val actualImage = File(tempFile.parent, displayName)
                    if (actualImage != tempFile) {
                        if (actualImage.exists() && actualImage.delete()) {
                            Log.d("FileUtil", "Delete old $displayName file")
                        }
                        if (tempFile.renameTo(actualImage)) {
                            Log.d("FileUtil", "Rename file to $displayName")
                        }
                    }
                    actualImage.deleteOnExit()

                    var outputStream: FileOutputStream? = null
                    try {
                        outputStream = FileOutputStream(actualImage)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    if (inputStream != null) {
                        // Copies in 4096-byte chunks until read returns -1.
                        val buffer = ByteArray(4096)
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            outputStream!!.write(buffer, 0, read)
                        }
                        inputStream.close()
                    }
                    outputStream?.close()

                    // Integer kilobytes: 2,345,678 bytes gives "2345".
                    val size = (actualImage.length() / 1000).toString()

                    // READ THE IMAGE SIZE WITHOUT DECODING IT
                    val options = BitmapFactory.Options()
                    // Only outWidth and outHeight are filled and no pixels are allocated, so a
                    // 1080 by 1920 image gives "1080*1920"; if the file cannot be decoded, both
                    // are -1.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(actualImage.toString(), options)
                    val resolution = options.outWidth.toString() + "*" + options.outHeight

                    // The thumbnail uses quality 75 and width 720, and the preview below uses
                    // quality 100, width 1080 and scaling 2.
                    val thumbnailFile = ImageCompressor.from(this@AddWallpaperActivity, actualImage)
                        .apply { quality = 75 }
                        .concrete {
                            width = 720f
                            smallest = true
                        }
                        .get(Dispatchers.IO)

                    val previewFile = ImageCompressor.from(this@AddWallpaperActivity, actualImage)
                        .apply { quality = 100 }
                        .concrete {
                            width = 1080f
                            scaling = 2
                            smallest = true
                        }
                        .get(Dispatchers.IO)

                    // COMMA SEPARATED DESCRIPTION IS USED AS EXTRA CATEGORIES
                    if (description.contains(",")) {
                        // For example, category "nature" with description "Sky, Blue" becomes
                        // "nature,sky,blue", and the description is then replaced by the default
                        // text.
                        category = category + "," + description.lowercase().replace(" ", "")
                    }
                    if (description.isEmpty() || description.contains(",")) {
                        description = "Checkout this amazing wallpaper!"
                    }

                    // The three URL fields first hold local file paths. sendWallpaperFile reads
                    // them as files, and UploadCallback replaces each one with the server's value.
                    val wallpaperItem = WallpaperItem().copy(
                        userId = user.userId,
                        category = category,
                        name = name,
                        description = description,
                        backgroundUrl = thumbnailFile.toString(),
                        compressedUrl = previewFile.toString(),
                        originalUrl = actualImage.toString(),
                        isUserUpload = true,
                        size = size,
                        resolution = resolution
                    )
                    // Starts stage 0, the thumbnail, on the main thread.
                    withContext(Dispatchers.Main) { sendWallpaperFile(wallpaperItem, 0) }
                }
            }
        }
    }

    // FUNCTION TO MANAGE LOADER
    fun setUploading(uploading: Boolean) {
        // Turning the button off while uploading keeps a second upload from starting;
        // UploadCallback.onError turns it back on.
        if (uploading) {
            binding.lottie.visibility = View.VISIBLE
            binding.upload.text = "Uploading"
            binding.upload.isEnabled = false
            binding.upload.isClickable = false

        } else {
            binding.lottie.visibility = View.GONE
            binding.upload.text = "Upload"
            binding.upload.isEnabled = true
            binding.upload.isClickable = true
        }
    }

    // UPLOAD ONE FILE PER STAGE: THUMBNAIL, COMPRESSED, ORIGINAL
    fun sendWallpaperFile(wallpaperItem: WallpaperItem, stage: Int) {
        // Stage 0 sends the thumbnail, 1 the compressed copy, and any other value the original.
        val filePath = when (stage) {
            0 -> wallpaperItem.backgroundUrl
            1 -> wallpaperItem.compressedUrl
            else -> wallpaperItem.originalUrl
        }

        val file = File(filePath)
        // The callback carries the stage and the item so that its onSuccess can start the next
        // stage.
        val callback = UploadCallback(stage, wallpaperItem, this)

        // SEND IMAGE TO SERVER API
        AndroidNetworking.upload(ApiConfig.baseUrl() + "/uploadWall")
            .addMultipartFile("media", file)
            .setTag("FILE")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(WallpaperFile::class.java, ApiCallbackAdapter(callback))
    }
}
