package app.support

/**
 * The handler the drawer's feedback entry installs as log.upload.LogCollector.handler before its
 * first log upload (app.main.SettingsItemClickHandler, kind 3); the collector keeps it and reads
 * nothing from it.
 */
class LogHandler(val kind: Int)
