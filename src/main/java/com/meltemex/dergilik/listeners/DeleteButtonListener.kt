/*
 * Declares one callback for a listener to hide a delete button.
 */
package com.meltemex.dergilik.listeners

interface DeleteButtonListener {
    fun hideDeleteButton()
}
