package app.batch

/**
 * An entry of BatchHolder.pendingTasks: work of the batch module that waits until the module is
 * initialised. Nothing in the app reads its members yet.
 */
class RunnableInfo
