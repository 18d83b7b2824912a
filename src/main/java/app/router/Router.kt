package app.router

/**
 * Navigation of the batch-download module: the app hands its router to the module through
 * BatchConfig, and the module's screens reach it through BatchHolder.getRouter().
 */
interface Router
