/*
 * No-argument callback bound to a context. Kind 0 opens ServiceLocator's post helper, and any
 * other kind starts the activity built by ShareIntents.create(null, context). Both then run
 * onDone, which is skipped if the earlier call throws.
 */
package app.ui2

import android.content.Context
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import app.services2.ServiceLocator
import jl.ShareIntents

class ContextCallbackAction(
    private val context: Context,
    private val onDone: () -> Unit,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                ServiceLocator.getPostHelper().open(context)
                onDone()
            }
            else -> {
                val active = MainActivity.isActive
                val ctx = context
                val intent = ShareIntents.create(null, ctx)
                ctx.startActivity(intent)
                onDone()
            }
        }
    }
}
