package app.dispatch

/**
 * A registry of tasks, built empty by ProviderFactory kind 2.
 */
class TaskRegistry
