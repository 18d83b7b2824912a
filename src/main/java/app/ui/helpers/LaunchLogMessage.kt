package app.ui.helpers

/** App's name for SupplierFactory's log texts (10: "recordStart: ...", 18: "fetchOnlineVersion:: start..."). */
typealias LaunchLogMessage = SupplierFactory
