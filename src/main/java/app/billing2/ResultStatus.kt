package app.billing2

/**
 * Outcome of an entitlement check after a refresh.
 */
enum class ResultStatus {
    SUCCESS,
    FAILURE,
}
