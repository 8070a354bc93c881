package extensions

import compress.ImageCompressor

/** Sets the size an ImageCompressor scales to (see ImageCompressor.Concrete). */
fun ImageCompressor.concrete(block: ImageCompressor.Concrete.() -> Unit): ImageCompressor {
    size.block()
    return this
}
