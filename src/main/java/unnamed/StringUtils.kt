package unnamed

/**
 * String helpers for deep links and screen names.
 */
object StringUtils {

    /**
     * Two nulls are equal; null never equals a string.
     */
    @JvmStatic
    fun equals(first: String?, second: String?, ignoreCase: Boolean): Boolean =
        first.equals(second, ignoreCase)

    @JvmStatic
    fun contains(text: CharSequence, part: CharSequence): Boolean = text.contains(part)

    /**
     * The part after the first delimiter, or the whole text when there is none.
     */
    @JvmStatic
    fun substringAfter(text: String, delimiter: String): String = text.substringAfter(delimiter)
}
