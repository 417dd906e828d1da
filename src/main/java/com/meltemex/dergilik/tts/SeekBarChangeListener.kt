package com.meltemex.dergilik.tts

import android.widget.SeekBar
import com.meltemex.dergilik.databinding.AudioControllerPanelBinding
import com.meltemex.dergilik.tts.AudioOverlayView.Companion.SEEKBAR_STEP_MS
import java.util.Locale

/**
 * Seek bar of the audio controller. While the user drags, the elapsed and remaining times follow
 * the thumb and playback updates leave the bar alone; on release the player seeks to the thumb.
 * A change from the keyboard or accessibility actions (no drag) seeks at once.
 */
class SeekBarChangeListener(
    private val binding: AudioControllerPanelBinding,
    private val audioOverlayView: AudioOverlayView
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val position = progress * SEEKBAR_STEP_MS
        binding.ControllerCurrentProgressText.text = formatTime(position)
        binding.ControllerDurationText.text = formatTime(seekBar.max * SEEKBAR_STEP_MS - position)
        if (!audioOverlayView.isTrackingChanging) {
            audioOverlayView.audioOverlayViewClickListener?.onSeekToPosition(position)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        audioOverlayView.isTrackingChanging = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        audioOverlayView.isTrackingChanging = false
        audioOverlayView.audioOverlayViewClickListener?.onSeekToPosition(seekBar.progress * SEEKBAR_STEP_MS)
    }
}

/**
 * Player time for display: "m:ss", or "h:mm:ss" from one hour on. Negative values show as 0:00.
 */
internal fun formatTime(millis: Long): String {
    val totalSeconds = millis.coerceAtLeast(0L) / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}
