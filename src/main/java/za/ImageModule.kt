package za

import android.content.Context

/** The image module's application context, set by App. */
object ImageModule {

    var context: Context? = null
}
