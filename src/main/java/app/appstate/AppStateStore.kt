package app.appstate

/**
 * The process-wide app state the locator hands out.
 */
class AppStateStore
