/*
 * Completion listener whose kind picks the action: kind 1 writes a warning log, and any kind other
 * than 0 or 1 stores a successful task's result in ReviewHelper.reviewInfo.
 */
package app.config2

import android.util.Log
import app.review.ReviewHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

class UpgradeTaskListener<T> : OnCompleteListener<T> {
    val kind: Int

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> task.isSuccessful
            1 -> Log.w("AppUpgrade", "checkAppUpgrade: OnComplete")
            else -> if (task.isSuccessful) {
                // The cast requires the task result to be a ReviewInfo.
                ReviewHelper.reviewInfo = task.result as ReviewInfo
            }
        }
    }
}
