package app.analytics3

import java.util.LinkedList

/**
 * The start records (one per active day, kept under START_RECORD_LIST) and the once-only
 * reports, as App names them: both are held by ReportQueue.
 */
object ActiveDays {
    fun records(): LinkedList<Long> = ReportQueue.getQueue()

    fun report(key: String, eventName: String) = ReportQueue.reportOnce(key, eventName)
}
