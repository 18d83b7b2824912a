package menu

/** The player menu's row (app.media.model.MediaEntry), as the menu's builders and overlay import it. */
typealias MenuItem = app.media.model.MediaEntry
