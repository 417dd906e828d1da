package unnamed

import kotlin.math.log2 as kotlinLog2

/**
 * Number helpers for animations and size formatting.
 */
object MathUtils {

    /**
     * value, but not below minimum.
     */
    @JvmStatic
    fun atLeast(value: Float, minimum: Float): Float = value.coerceAtLeast(minimum)

    @JvmStatic
    fun clamp(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)

    /**
     * value, but not above limit. AudioOverlayView passes 0: the micro player moves up toward
     * its placeholder, so its translation stays at or below zero while the sheet slides.
     */
    @JvmStatic
    fun atLeastOrZero(value: Float, limit: Float): Float = value.coerceAtMost(limit)

    @JvmStatic
    fun log2(value: Double): Double = kotlinLog2(value)
}
