package unnamed

/**
 * List helpers for adapters and filters.
 */
object ListUtils {

    /**
     * A new list with the same items, so a ListAdapter sees a different instance on every submit.
     */
    @JvmStatic
    fun <T> copyList(items: Iterable<T>): List<T> = items.toMutableList()

    /**
     * Adds item unless an equal item is already in the list.
     */
    @JvmStatic
    fun <T> addIfAbsent(list: MutableList<T>, item: T) {
        if (!list.contains(item)) {
            list.add(item)
        }
    }
}
