package app.provider

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.android.now.appcontext.AppContextHolder

/**
 * A merged provider lambda of the compiled build; [kind] picks the value.
 * Kind 4: the media source factory the music player plays saved files and urls with; kind 17 the
 * same for the media player (PostListViewModel).
 */
class w_2(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4, 17 -> DefaultMediaSourceFactory(AppContextHolder.appContext)
        else -> throw IllegalArgumentException("w_2 kind $kind")
    }
}
