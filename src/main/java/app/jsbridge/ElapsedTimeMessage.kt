package app.jsbridge

/** App's name for DeferredLogMessage (kind 1: "onAppFirstOpen at ..."). */
typealias ElapsedTimeMessage = DeferredLogMessage
