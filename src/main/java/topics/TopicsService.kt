/*
 * Chooses how requests are built and how responses are mapped from the apiLevel given at
 * construction. Any value that is not listed falls back to the base class.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager

import app.support2.toTopicsResult
import app.ui.callbacks.TopicsBuilders

/**
 * This class is responsible for invoke GetTopicAPIs.
 */
class TopicsService internal constructor(
    manager: TopicsManager,
    private val apiLevel: Int
) : BaseTopicsService(manager) {

    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        // variants 0, 1, 2 and 4 pass the observation flag on to the request
        return when (apiLevel) {
            // For example, apiLevel 3 gets the base request, which carries no observation flag.
            0, 1, 2, 4 -> TopicsBuilders.newBuilder(TopicsBuilders.defaultContext())
                .setShouldRecordObservation(request.getRandomAndCrud())
                .build()
            else -> super.buildRequest(request)
        }
    }

    override fun toTopicsResponse(response: GetTopicsResponse): TopicsResponse {
        return when (apiLevel) {
            // Levels 0 and 2 convert the response with toTopicsResult. Every other level,
            // including 1 and 4, uses the base mapping, which fills only the plain topics.
            0, 2 -> response.toTopicsResult()
            else -> super.toTopicsResponse(response)
        }
    }
}
