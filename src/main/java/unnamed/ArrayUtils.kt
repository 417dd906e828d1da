package unnamed

/**
 * Array helpers.
 */
object ArrayUtils {

    /**
     * The first element, or null for an empty array.
     */
    @JvmStatic
    fun <T> firstOrNull(array: Array<T>): T? = array.firstOrNull()
}
