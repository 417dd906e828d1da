package com.meltemex.dergilik.utils

/**
 * Size of the list, 0 for null; Kotlin forms of [CollectionUtils.nullSafeSize].
 */
fun <T> nullSafeSize(list: List<T>?): Int = CollectionUtils.nullSafeSize(list)

@JvmName("nullSafeSizeOf")
fun <T> List<T>?.nullSafeSize(): Int = CollectionUtils.nullSafeSize(this)
