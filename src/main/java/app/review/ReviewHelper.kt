package app.review

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Holds the Play in-app review objects between the request and the launch of the review flow.
 * App names it n7.InAppReview: the same holder.
 */
object ReviewHelper {
    /** Set when requestReviewFlow() succeeds; null until then. */
    var reviewInfo: ReviewInfo? = null

    var reviewManager: ReviewManager? = null
}
