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

/**
 * The rating dialog's confirm: Play's review flow when App's request got a ReviewInfo, else the
 * app's store page (no Play Store answers here, so the store page is the path that runs).
 */
fun launchReviewOrStore(activity: android.app.Activity) {
    val manager = ReviewHelper.reviewManager
    val info = ReviewHelper.reviewInfo
    if (manager != null && info != null) {
        manager.launchReviewFlow(activity, info)
        return
    }
    val store = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + activity.packageName))
    try {
        activity.startActivity(store)
    } catch (_: android.content.ActivityNotFoundException) {
        // No store app to show the page.
    }
}
