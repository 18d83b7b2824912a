/*
 * Deferred update with two modes picked by i: 0 casts its six arguments to a parser, an s_2, an
 * Fl, two w_2 values and a string list and passes them to Fl.a, and any other value refreshes a
 * SaverScope in place.
 */
package app.ui.helpers

import com.inmobi.media.Fl

import entries.RegistryEntryImpl

import java.io.Serializable
import java.util.ArrayList

import kotlin.jvm.internal.s_2
import kotlin.jvm.internal.w_2

import org.xmlpull.v1.XmlPullParser

import saveable.ItemValidator
import saveable.SaverScope
import saveable.ValueSaver

class UpdateAction(
    private val callBack: Any?,
    private val msgStr: Any?,
    private val extra: Any?,
    private val scope: Serializable,
    private val runnable: Any?,
    private val msg: Any?,
    private val i: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (i) {
            0 -> {
                Fl.a(
                    callBack as XmlPullParser,
                    msgStr as s_2,
                    extra as Fl,
                    scope as w_2,
                    runnable as w_2,
                    msg as ArrayList<String>
                )
            }

            else -> {
                val saverScope = callBack as SaverScope
                val validator = extra as ItemValidator
                // The validator is compared by identity and the key by equality, and only these
                // two decide whether the registry entry is renewed; saver, value and inputs are
                // always overwritten.
                val registryChanged = saverScope.validator !== validator
                if (registryChanged) {
                    saverScope.validator = validator
                }
                val key = scope as String
                val hasDiffUpdate = saverScope.key != key
                if (hasDiffUpdate) {
                    saverScope.key = key
                }
                val changed = hasDiffUpdate || registryChanged
                saverScope.saver = msgStr as ValueSaver
                saverScope.value = runnable
                saverScope.inputs = msg as Array<Any>
                val entry = saverScope.entry
                // Renews only an existing registration: for example, a key changing from "a" to
                // "b" unregisters the old entry and registers again, and with no entry nothing is
                // registered here.
                if (entry != null && changed) {
                    (entry as RegistryEntryImpl).unregister()
                    saverScope.entry = null
                    saverScope.register()
                }
                Unit
            }
        }
    }
}
