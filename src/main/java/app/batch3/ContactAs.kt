package app.batch3

import android.content.Context
import app.batch.BatchHolder
import da.SubmitLink
import util.launchDownload

/**
 * "Report the problem": hands [reason] (the address that failed to load) to the app's router as a
 * link report, which sends it to the feedback form.
 */
fun Context.contactAs(reason: String) {
    launchDownload(BatchHolder.getRouter(), this, SubmitLink(reason))
}
