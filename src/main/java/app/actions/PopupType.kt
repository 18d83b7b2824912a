package app.actions

/** The main screen's popups, in the order the popup queue lets them show. */
enum class PopupType {
    PARSE_PROGRESS,
    PARSE_RESULT_DIALOG,
    PARSE_NOTIFY_PERMISSION_DIALOG,
    UNIVERSAL_DIALOG,
    FESTIVAL_DIALOG,
    STAR_DIALOG,
}
