package app.main

/**
 * Which error the main screen shows; the screen hands it to MainActivity (MainActivityCallbacks 1,
 * MainActivity.errorKey).
 */
class ErrorKey
