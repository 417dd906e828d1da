/*
 * Shows the playback notification for an ExoPlayer through PlayerNotificationManager, bound to a
 * media session. The init block builds the manager with a fixed channel and id and hides the next
 * and previous buttons; setPlayer and clearPlayer attach or detach the player that drives it. The
 * inner adapter reads the title, text and icon URI from the session metadata through a
 * MediaControllerCompat, and opens SplashActivity when the notification is tapped. Large icons
 * load asynchronously through Glide and are cached per icon URI, so the first call for a new URI
 * returns null and the bitmap arrives later through the callback.
 */
package com.meltemex.dergilik.tts.media_audio

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.SplashActivity
import com.meltemex.dergilik.utils.PendingIntentUtils
import com.meltemex.dergilik.utils.isContextUnusable

class NowPlayingNotification(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener
) {
    companion object {
        private const val NOW_PLAYING_CHANNEL_ID = "com.meltemex.dergilik.tts.media_audio.NOW_PLAYING"
        /**
         * Fixed notification id passed to the builder, so each update replaces the one
         * notification instead of adding another.
         */
        private const val NOW_PLAYING_NOTIFICATION_ID = 45881
    }

    private val notificationManager: PlayerNotificationManager

    init {
        // Only the description adapter uses this controller, so the notification text and icon
        // follow the session's metadata rather than the player's media items.
        val mediaController = MediaControllerCompat(context, sessionToken)

        notificationManager = PlayerNotificationManager.Builder(
            context,
            NOW_PLAYING_NOTIFICATION_ID,
            NOW_PLAYING_CHANNEL_ID
        )
            .setChannelNameResourceId(R.string.notification_channel)
            .setChannelDescriptionResourceId(R.string.notification_channel_description)
            .setMediaDescriptionAdapter(NotificationDescriptionAdapter(mediaController))
            .setNotificationListener(notificationListener)
            .build()

        notificationManager.setMediaSessionToken(sessionToken)
        notificationManager.setSmallIcon(R.drawable.dergilik_not_ic)
        notificationManager.setUseNextAction(false)
        notificationManager.setUsePreviousAction(false)
    }

    fun clearPlayer() {
        // Detaching the player makes PlayerNotificationManager cancel its notification until
        // setPlayer is called again.
        notificationManager.setPlayer(null)
    }

    fun setPlayer(exoPlayer: Player) {
        notificationManager.setPlayer(exoPlayer)
    }


    private inner class NotificationDescriptionAdapter(private val controller: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * Icon URI of the last requested load and its bitmap; currentBitmap stays null until Glide
         * delivers a result for currentIconUri.
         */
        private var currentIconUri: Uri? = null
        private var currentBitmap: Bitmap? = null

        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            val openActivityIntent = SplashActivity.newIntent(context)
            openActivityIntent.putExtra("notificationLauncherIntentKey", true)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras on each call.
            return PendingIntentUtils.getActivityPendingIntent(
                context,
                0, openActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        override fun getCurrentContentTitle(player: Player): String {
            return controller.metadata.description.title.toString()
        }

        override fun getCurrentContentText(player: Player): String {
            return controller.metadata.description.subtitle.toString()
        }

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val iconUri = controller.metadata.description.iconUri

            // A new load starts when the URI changed or no bitmap has arrived yet for it;
            // otherwise the cached bitmap is returned directly.
            return if (currentIconUri != iconUri || currentBitmap == null) {

                // Cache the bitmap for the current song so that successive calls to
                // `getCurrentLargeIcon` don't cause the bitmap to be recreated.
                currentIconUri = iconUri
                // Because the bitmap is cleared here, calls made before a load completes, or after
                // one never completes, start another load.
                currentBitmap = null
                if (!context.isContextUnusable)
                    Glide.with(context)
                        .asBitmap()
                        .load(iconUri)
                        .into(object : CustomTarget<Bitmap>(
                            144, 144
                        ) {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                // A load for an earlier track no longer applies.
                                if (currentIconUri != iconUri) return
                                currentBitmap = resource
                                callback.onBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // Do nothing
                            }
                        })

                // Null means no large icon for now; the bitmap is supplied later through
                // callback.onBitmap.
                null
            } else currentBitmap
        }
    }
}
