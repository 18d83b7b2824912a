package app.ui

/** The test a finished ad load runs on each cached module's info: true resets the module. */
typealias EntitlementSyncTask = (Any?) -> Boolean
