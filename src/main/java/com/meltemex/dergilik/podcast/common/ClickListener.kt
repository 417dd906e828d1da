/*
 * Single-method callback receiving the clicked item of type I.
 */
package com.meltemex.dergilik.podcast.common

fun interface ClickListener<I> {
    fun onClickListener(item: I)
}
