/*
 * Pairs a loaded value with a status and an optional message; because the constructor is private,
 * instances come only from the factory methods.
 */
package com.meltemex.dergilik.discover.common

/**
 * A generic class that contains data and status about loading this data.
 */
class Resource<out T> private constructor (
    val status: Status,
    private val data2: T?,
    val message: String?
) {

    val data: T?
        get() {
            return data2
        }


    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    @SuppressWarnings("unused")
    companion object Factory {

        fun <T> success(data: T): Resource<T> {
            return Resource(
                Status.SUCCESS, data, null)
        }

        /**
         * Data defaults to null, so an error can be reported with just a message.
         */
        fun <T> error( message : String? , data: T? = null): Resource<T> {
            return Resource(
                Status.ERROR, data, message)
        }
    }

}
