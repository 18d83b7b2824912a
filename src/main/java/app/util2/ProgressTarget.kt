/*
 * Pairs an optional image URL with the LoadProgress object that tracks its loading.
 */
package app.util2

import media.LoadProgress

class ProgressTarget(
    @JvmField val imageUrl: String?,
    @JvmField val progress: LoadProgress
)
