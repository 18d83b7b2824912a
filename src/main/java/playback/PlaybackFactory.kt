package playback

import app.ads3.AdServices

/** What a player screen's PlayStateSource is given for its ads (as the music player gives it). */
object PlaybackFactory {
    @JvmStatic
    fun create(): Any? = AdServices.adManager
}
