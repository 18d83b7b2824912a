package app.flow

import android.content.Context

/** Moves media into the app's private folder, "private_posts" under the external files dir (ActionDispatcher kind 4). */
class MediaFileMover(val context: Context)
