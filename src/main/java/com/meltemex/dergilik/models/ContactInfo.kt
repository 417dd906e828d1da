/*
 * Holds contact form fields as a Parcelable; every field defaults to an empty string, so
 * ContactInfo() needs no arguments.
 */
package com.meltemex.dergilik.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInfo(
    var subject: String = "",
    var podcastName: String = "",
    var episodeName: String = "",
    var publishType: String = "",
    var publishTerm: String = "",
    var publishPage: String = "",
    var email: String = "",
    var message: String = ""): Parcelable
