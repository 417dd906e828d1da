/*
 * Declares a callback pair for removing and adding a NewspaperDetail item.
 */
package com.meltemex.dergilik.fragments.bottomnavbar.archive

import com.meltemex.dergilik.models.NewspaperDetail

interface AllDataDeleteListener {
    fun removeNewspaper(newspaperDetail: NewspaperDetail)
    fun addNewspaper(newspaperDetail: NewspaperDetail)
}
