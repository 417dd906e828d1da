/*
 * BadgeNotification carries the text, image, keys and uri of one badge notification as a
 * Parcelable. All of its fields are non-null strings, and it has no JSON mapping.
 */
package com.meltemex.dergilik.gamification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeNotification(
    val text: String,
    val title: String,
    val titleValue: String,
    val buttonText: String,
    val imageUrl: String,
    val descKey: String,
    val titleKey: String,
    val descriptionValue: String,
    val uri: String
) : Parcelable
