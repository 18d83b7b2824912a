/*
 * Holds lists of plain and encrypted topics, with equality that ignores element order.
 */
package topics

import java.util.Objects

class TopicsResponse {

    val topics: List<*>
    val encryptedTopics: List<*>

    constructor(topics: List<*>, encryptedTopics: List<*>) {
        this.topics = topics
        this.encryptedTopics = encryptedTopics
    }

    /**
     * A response built from plain topics alone has an empty encrypted list.
     */
    constructor(topics: List<*>) : this(topics, encryptedTopics = emptyList<Any?>())

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is TopicsResponse) {
            return false
        }
        // The sizes are checked first and then the contents are compared as sets. Because of this,
        // [a, a, b] and [a, b, b] compare equal.
        return topics.size == o.topics.size && encryptedTopics.size == o.encryptedTopics.size &&
            HashSet(topics) == HashSet(o.topics) &&
            HashSet(encryptedTopics) == HashSet(o.encryptedTopics)
    }

    override fun hashCode(): Int {
        // The hash is built from the same sets that equals compares, so equal responses hash
        // alike.
        return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
    }

    override fun toString(): String {
        return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
    }
}
