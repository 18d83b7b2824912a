package app.ads.bootstrap

import jc.SplashAdLoader

/** The ad loaders the splash uses: first the splash (open) ad loader, second none yet. */
object AdConfig {
    val loaders: Lazy<Pair<Lazy<SplashAdLoader>, Lazy<SplashAdLoader>?>> =
        lazy { Pair(lazy { SplashAdLoader() }, null) }
}
