/*
 * Decodes an image source into a bitmap while holding a semaphore permit, which limits how many
 * decodes run at once. ImageHeaderListener chooses the target size and decoder settings from the
 * request options.
 */
package app.image

import android.graphics.ImageDecoder
import imaging.BitmapWrapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import request.RequestOptions

/** Decodes an [ImageDecoder.Source] into a bitmap while holding a permit of [block]. */
class BitmapDecoder(
    val source: ImageDecoder.Source,
    val closeable: AutoCloseable,
    val options: RequestOptions,
    val block: Semaphore,
) : Decoder {
    override suspend fun decode(): DecodeResult = block.withPermit {
        // The closeable is closed whether decoding finishes or throws, and the permit is still
        // held while it closes.
        closeable.use {
            val sampled = Ref.BooleanRef()
            val bitmap = ImageDecoder.decodeBitmap(source, ImageHeaderListener(this, sampled, 0))
            // The header listener sets sampled during decodeBitmap, so it is read only after that
            // call returns.
            DecodeResult(BitmapWrapper(bitmap), sampled.element)
        }
    }
}
