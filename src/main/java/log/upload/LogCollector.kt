package log.upload

/** App's name for the log collector, LogManager. */
typealias LogCollector = LogManager

/** App's name for the observer that closes the log appender when the process ends. */
typealias LogFlushObserver = AppenderCloseObserver
