package app.windowtype

/**
 * The windows (paywalls, prompts) whose showing WindowShowController limits. key names the
 * window in the window-control config map and in the stored show status.
 */
enum class WindowType(val key: String) {
    SUBSCRIPTION_LAUNCH("subscription_launch"),
    SUBSCRIPTION_AFTER_DOWNLOAD("subscription_after_download"),
    SUBSCRIPTION_FESTIVAL_LIMIT("subscription_festival_limit"),
    UPGRADE_SUBSCRIPTION_WEEKLY("upgrade_subscription_weekly"),
    UPGRADE_SUBSCRIPTION_MONTHLY("upgrade_subscription_monthly"),
    SCORE_DIALOG_FIVE_STAR("score_dialog_five_star"),
    SCORE_DIALOG_NORMAL("score_dialog_normal")
}
