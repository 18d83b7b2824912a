/*
 * Invoked as a suspend function, it logs a debug message through the reporter when one is given
 * and then returns null.
 */
package app.userids

import app.billing2.ProductQueryCoroutine
import app.billing2.WebOrderSyncCoroutine
import app.logging.Logger
import fs.h_2
import lx.b0_2

internal class UserIdsUploader(
    val appName: String,
    httpClient: b0_2,
    gson: h_2,
    val reporter: Logger?,
    receipt: ProductQueryCoroutine,
    order: WebOrderSyncCoroutine,
) {
    suspend operator fun invoke(): Unit? {
        reporter?.logDebug { "uploading user ids" }
        return null
    }
}
