package app.ads.core

/** The app state component a platform's ad manager may have registered. */
class AppState
