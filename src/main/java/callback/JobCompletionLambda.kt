package callback

import app.log.AnalyticsLogger

/** A job's completion handler; kind 14 logs how the download service's work ended. */
class JobCompletionLambda(val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        AnalyticsLogger.tag("downloader-service")
        AnalyticsLogger.debug { "download work ended: $cause" }
    }
}
