/*
 * Wraps the callback-based TopicsManager API in a suspend function. getTopics builds a platform
 * request with buildRequest and suspends until ResultCallback delivers a GetTopicsResponse. It
 * then converts that response with toTopicsResponse. Subclasses override those two hooks to change
 * the request or the mapping.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager

import app.ui.callbacks.TopicsBuilders

import callbacks.ResultCallback

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * This class is responsible for invoke GetTopicAPIs.
 */
abstract class BaseTopicsService internal constructor(val manager: TopicsManager) {
    /**
     * get transform to sdk request
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        // The default request ignores the incoming TopicsRequest entirely.
        return TopicsBuilders.newBuilder(TopicsBuilders.defaultContext())
            .build()
    }

    /**
     * transform to topic response
     */
    open fun toTopicsResponse(response: GetTopicsResponse): TopicsResponse {
        // Each platform topic keeps its taxonomy version, model version and id, and the encrypted
        // list is left empty.
        val topicList = response.topics.map { t ->
            TopicItem(t.taxonomyVersion, t.modelVersion, t.topicId)
        }.toList()
        return TopicsResponse(topicList)
    }

    open suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        val getTopicsRequest = buildRequest(request)
        val response = suspendCancellableCoroutine<GetTopicsResponse> { result ->
            manager.getTopics(getTopicsRequest, { r -> r.run() }, ResultCallback(result))
        }

        return toTopicsResponse(response)
    }
}
