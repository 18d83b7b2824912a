package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/**
 * The dispose result of the app's DisposableEffects (one class for all of them; kind picks which).
 * Kind 9: the player effect, which releases the player when the effect leaves the composition.
 */
class EffectAction(private val player: ExoPlayer, private val kind: Int) : DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            9 -> player.release()
        }
    }
}
