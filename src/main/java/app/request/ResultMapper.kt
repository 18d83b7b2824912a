package app.request

import app.fetch.OutcomeFailure
import app.fetch.OutcomeSuccess
import app.fetch.RequestParams
import app.fetcher.FetchStep
import app.fetcher.Fetcher
import app.util.CoroutineUtils

/**
 * mapResult casts fetcher to FetchStep, so passing any other Fetcher implementation throws
 * ClassCastException before fetch runs.
 */
object ResultMapper {

    /**
     * Runs [fetcher] for [request] and wraps the outcome: a success becomes a [MappedSuccess],
     * a failure a [MappedFailure] whose mapped value is null when the failure carries no data.
     */
    suspend fun mapResult(fetcher: Fetcher, request: RequestParams): Any = when (val outcome = (fetcher as FetchStep).fetch(request)) {
        is OutcomeSuccess -> {
            MappedSuccess(
                mapped   = CoroutineUtils.wrap(outcome.data, request.source, 1),
                outcome  = outcome
            )
        }
        is OutcomeFailure -> {
            MappedFailure(
                mapped  = outcome.data?.let {
                    CoroutineUtils.wrap(it, request.source, 1)
                },
                outcome = outcome
            )
        }
    }
}
