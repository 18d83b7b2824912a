package app.fetch

import extractor.api.Extractor
import extractor.input.ExtractorInput
import extractor.session.ExtractorSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs each request through the first of its steps that accepts it, at most [concurrency] at a
 * time, and hands the response to onLoaded. With [singleFlight] set, a request whose key is
 * already running waits for that run and gets its response.
 *
 * @param history kept for the subclasses that record their runs; the base does not read it.
 * @param responseFactory builds the response from the request and the step's value or error.
 */
abstract class FetchCoordinator<I : ExtractorInput, O, R>(
    val history: Any?,
    private val responseFactory: ((I, R?, Throwable?) -> O)?,
    singleFlight: Boolean,
    concurrency: Int = 5,
) {
    open val steps: List<Extractor>
        get() = emptyList()

    val runningTracker: RunningTracker? = if (singleFlight) RunningTracker() else null

    /** Stops a running request by its key. */
    val canceller = FetchCanceller()

    private val permits = Semaphore(concurrency)
    private val running = ConcurrentHashMap<String, CompletableDeferred<O>>()

    /**
     * Runs the request on the first accepting step. A request that no step accepts fails with
     * IllegalArgumentException; any step failure but cancellation becomes the response's error.
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun fetch(request: I): O {
        var value: R? = null
        var error: Throwable? = null
        try {
            val all = steps
            val index = all.indexOfFirst { it.accepts(request) }
            require(index >= 0) { "No step accepts ${request.key()}" }
            // Steps block (they may throw IOException); stopping the run interrupts the step.
            value = runInterruptible(Dispatchers.IO) {
                all[index].parse(request, ExtractorSession(this, index))
            } as R?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error = e
        }
        val factory = responseFactory ?: error("${javaClass.name} has no response factory")
        return factory(request, value, error)
    }

    open suspend fun onLoaded(response: O) {}

    open fun onFinished(request: I, result: R) {}

    suspend fun process(request: I): O {
        val key = request.key()
        val tracker = runningTracker
        if (tracker != null) {
            val mine = CompletableDeferred<O>()
            val current = running.putIfAbsent(key, mine)
            if (current != null) return current.await()
            tracker.a.update { it + key }
            try {
                val response = run(request)
                mine.complete(response)
                return response
            } catch (e: Throwable) {
                mine.completeExceptionally(e)
                throw e
            } finally {
                running.remove(key, mine)
                tracker.a.update { it - key }
            }
        }
        return run(request)
    }

    private suspend fun run(request: I): O {
        val key = request.key()
        val job = currentCoroutineContext().job
        canceller.register(key, job)
        try {
            return permits.withPermit {
                val response = fetch(request)
                onLoaded(response)
                response
            }
        } finally {
            canceller.unregister(key, job)
        }
    }
}
