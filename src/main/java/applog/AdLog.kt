package applog

/** The ad code's log tag. */
object AdLog {
    const val TAG = "AdLog"
}
