package tb

import app.timeformat.TimestampFormatter

/**
 * The log line of a later (not first) launch, built only when the logger asks for it: the launch
 * time and the first launch time stored earlier (App passes kind 0, the only kind).
 */
class LaunchTimeMessage(
    private val launchMillis: Long,
    private val firstLaunchMillis: Long,
    private val kind: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        "onAppLaunch at " + TimestampFormatter.formatTimestamp(launchMillis) +
            ", first open at " + TimestampFormatter.formatTimestamp(firstLaunchMillis)
}
