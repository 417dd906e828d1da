package unnamed

import kotlin.math.roundToInt

/**
 * Float-to-pixel conversions for layout params and padding.
 */
object PixelUtils {

    /**
     * Drops the fraction.
     */
    @JvmStatic
    fun toInt(value: Float): Int = value.toInt()

    /**
     * Rounds to the nearest whole pixel.
     */
    @JvmStatic
    fun roundToPixels(value: Float): Int = value.roundToInt()
}
