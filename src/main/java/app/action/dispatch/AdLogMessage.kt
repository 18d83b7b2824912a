package app.action.dispatch

/** App's name for ActionDispatcher's log texts (15: a family ad for an installed app is removed). */
typealias AdLogMessage = ActionDispatcher
