package theme

/**
 * The look a ProgressNotification is built with. Its views take their colours from the system's
 * notification style, so it holds nothing yet.
 */
class NotificationTheme
