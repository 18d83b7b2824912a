package app.fetch

import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentHashMap

/**
 * The jobs a coordinator is running, by request key, so that a run can be stopped from outside.
 */
class FetchCanceller {
    private val jobs = ConcurrentHashMap<String, Job>()

    internal fun register(key: String, job: Job) {
        jobs[key] = job
    }

    internal fun unregister(key: String, job: Job) {
        jobs.remove(key, job)
    }

    fun isRunning(key: String): Boolean = jobs[key]?.isActive == true

    /**
     * Stops the run of [key]. Like Future.cancel, a run already going is only stopped when
     * [mayInterrupt] is set; returns whether a run was stopped.
     */
    fun cancel(key: String, mayInterrupt: Boolean): Boolean {
        if (!mayInterrupt) return false
        val job = jobs.remove(key) ?: return false
        job.cancel()
        return true
    }
}
