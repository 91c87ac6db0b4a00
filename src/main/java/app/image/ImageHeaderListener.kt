/*
 * Configures an ImageDecoder once the image header has been read, for either a BitmapDecoder
 * (variant 0) or an AnimatedImageDecoder (any other variant). It derives a destination size from
 * the request options. It sets a target size when downsampling, or when the scale type is EXACT.
 * It records whether sampling happened in the BooleanRef that the owner reads after decoding.
 */
package app.image

import android.graphics.ImageDecoder
import animated.AnimatedImageDecoder
import animated.AnimatedKeys
import app.geometry.ScaleType
import colors.ColorSpaces
import formats.FormatUtils
import imaging.OptionMap
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import request.DecodeKeys
import request.SizeKey
import sizing.sampleSize
import sizing.size

/** مدیریت تصمیم گرفتن در مورد DownSample و تنظیمات decoder پس از خواندن هدر تصویر */
class ImageHeaderListener(
    private val owner: Decoder,
    private val sampledFlag: Ref.BooleanRef,  // برای گزارش isSampled در DecodeResult
    private val variant: Int,  // 0: BitmapDecoder، بقیه: AnimatedImageDecoder
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        val srcSize = info.size
        val srcWidth = srcSize.width
        val srcHeight = srcSize.height

        // owner must be a BitmapDecoder when variant is 0 and an AnimatedImageDecoder otherwise,
        // or this cast throws.
        val options = if (variant == 0) (owner as BitmapDecoder).options else (owner as AnimatedImageDecoder).options

        // Packed size: width in the high 32 bits, height in the low 32 bits
        val dstSize = size(srcWidth, srcHeight, options.size, options.scale, OptionMap.get(options, SizeKey.maxSize))
        // For example, a packed value of (400 shl 32) or 300 gives dstWidth 400 and dstHeight 300.
        val dstWidth = (dstSize shr 32).toInt()
        val dstHeight = (dstSize and 0xFFFFFFFFL).toInt()

        // This step is skipped for zero or negative source dimensions, or when the sizes already
        // match, and sampledFlag then keeps its prior value.
        if (srcWidth > 0 && srcHeight > 0 && (srcWidth != dstWidth || srcHeight != dstHeight)) {
            val multiplier = sampleSize(srcWidth, srcHeight, dstWidth, dstHeight, options.scale)

            val isSampled = multiplier < 1.0
            sampledFlag.element = isSampled

            // For example, a 4000x3000 source with multiplier 0.25 gets a 1000x750 target, while a
            // multiplier of 1.0 or more is applied only with EXACT.
            if (isSampled || options.scaleType == ScaleType.EXACT) {
                val dw = (srcWidth * multiplier).roundToInt()
                val dh = (multiplier * srcHeight).roundToInt()
                decoder.setTargetSize(dw, dh)
            }
        }

        if (variant == 0) {
            decoder.setOnPartialImageListener(PartialImageCallback())
        }
        // حافظهٔ گرافیکی (Hardware)
        decoder.allocator = if (FormatUtils.isHardware(DecodeKeys.bitmapConfig(options))) 3/*HARDWARE*/ else 1/*SOFTWARE*/
        // سیاست مصرف حافظه
        decoder.memorySizePolicy = if (!OptionMap.get(options, DecodeKeys.lowMemory)) 1/*DEFAULT*/ else 0/*LOW_RAM*/
        // رنگ‌گاه
        ColorSpaces.from(OptionMap.get(options, DecodeKeys.colorSpace))?.let { decoder.setTargetColorSpace(it) }
        if (variant == 0) {
            // to unpremultiplied color
            decoder.isUnpremultipliedRequired = !OptionMap.get(options, DecodeKeys.premultiplied)
        } else {
            // هیچ پس‌پردازنده‌ای پشتیبانی نمی‌شود
            if (OptionMap.get(options, AnimatedKeys.postProcessor) != null) {
                // A post-processor in the options makes the animated variant fail here.
                throw ClassCastException()
            }
            decoder.setPostProcessor(null)
        }
    }
}
