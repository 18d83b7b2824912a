package com.synerix.android.downloader.scaffold.common.socialapp

/**
 * The social apps the downloader knows, in the order of the social app table; UNKNOWN for a link of
 * no known app.
 */
enum class AppType {
    INSTAGRAM,
    FACEBOOK,
    TIKTOK,
    X,
    THREADS,
    PINTEREST,
    WHATS_APP,
    UNKNOWN,
}
