package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * App-wide signal that the audio player should shrink to its micro form, for example when a push
 * opens other content. TTSBaseActivity observes it; a sender posts any value.
 */
class MicroPlayerEvents private constructor() {

    val liveData = MutableLiveData<Unit>()

    companion object {
        @JvmStatic
        val instance = MicroPlayerEvents()
    }
}
