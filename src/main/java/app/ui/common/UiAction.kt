package app.ui.common

/**
 * A UI action ActionRouter.route carries out (the da.* actions).
 */
interface UiAction
