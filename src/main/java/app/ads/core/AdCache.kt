package app.ads.core

/** The ad cache component a platform's ad manager may have registered. */
class AdCache
