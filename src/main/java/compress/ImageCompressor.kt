package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Makes a smaller copy of an image file: decoded, scaled to the size set with `concrete { }`
 * (extensions.concrete) and written as JPEG at [quality] into a new file in the app's cache.
 */
class ImageCompressor private constructor(private val context: Context, private val file: File) {

    /** JPEG quality, 0-100. */
    var quality = 100

    /**
     * The size to scale to: [width] pixels for the image's width when [scaling] is 2, else for its longer side.
     * With [smallest], an image already smaller is not enlarged.
     */
    class Concrete {
        var width = 0f
        var smallest = false
        var scaling = 0
    }

    internal val size = Concrete()

    suspend fun get(dispatcher: CoroutineDispatcher): File = withContext(dispatcher) {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: throw IOException("Cannot decode $file")
        val side = if (size.scaling == 2) bitmap.width else max(bitmap.width, bitmap.height)
        var ratio = if (size.width > 0f) size.width / side else 1f
        if (size.smallest && ratio > 1f) ratio = 1f
        val scaled = if (ratio == 1f) bitmap else Bitmap.createScaledBitmap(
            bitmap, max(1, (bitmap.width * ratio).roundToInt()), max(1, (bitmap.height * ratio).roundToInt()), true
        )
        val out = File(context.cacheDir, "${file.nameWithoutExtension}-${System.nanoTime()}.jpg")
        FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        out
    }

    companion object {
        fun from(context: Context, file: File) = ImageCompressor(context, file)
    }
}
