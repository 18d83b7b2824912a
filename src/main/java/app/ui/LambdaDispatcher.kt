/*
 * Works as a one-argument function whose behavior is fixed by the integer kind given at
 * construction, while captured supplies the object each branch acts on. Kinds 16 and 24 fill a
 * kotlinx.serialization class descriptor builder. Kind 17 either runs a handler or shows a
 * permission dialog. Kind 19 passes an index on, and kind 20 picks one regex match and returns its
 * first group or null. Every other kind sets a tracker's progress to 100. Each branch casts
 * captured and the argument to the types it expects, so a kind paired with the wrong values fails
 * with ClassCastException.
 */
package app.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.activity.ComponentActivity
import app.pager.IndexState
import app.permission.PermissionCheckAction
import app.permission.PermissionHelper
import app.task.ProgressTracker
import app.util3.OpenSettingsListener
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Single-argument function whose body is chosen by [kind]; [captured] is the value the body works on.
 */
class LambdaDispatcher(@JvmField val captured: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Builds a two-element descriptor for a polymorphic value. For a base class named Foo,
            // the value element is named kotlinx.serialization.Polymorphic<Foo>. A null simpleName
            // is concatenated as the text null.
            16 -> {
                val descriptorBuilder = p as ClassSerialDescriptorBuilder
                // The order of these calls sets the element indices: type is element 0 and value
                // is element 1.
                descriptorBuilder.element("type", String.serializer().descriptor)
                descriptorBuilder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + (captured as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                    ),
                )
                // Any annotations already on the builder are replaced by an empty list.
                descriptorBuilder.annotations = emptyList()
                return Unit
            }
            17 -> {
                val helper = captured as PermissionHelper
                // When the check passes, only the handler runs and no dialog is shown.
                if (helper.hasPermissions()) {
                    helper.rationaleHandler.invoke()
                } else {
                    val lazyActivity = helper.activityProvider
                    val activity = lazyActivity.value as ComponentActivity
                    val message = (lazyActivity.value as ComponentActivity)
                        .getString(R.string.need_storage_permission_desc, helper.title)
                    val openSettings = { helper.openSettings() }
                    val recheck = PermissionCheckAction(helper, 1)
                    val onCancel = helper.settingsHandler
                    val permission = activity.packageName
                    val showRationale = androidx.core.app.b_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                    // The result of the check chooses the positive label: ok when it is true,
                    // go_to_settings otherwise.
                    val positiveText = activity.getString(if (showRationale) R.string.ok else R.string.go_to_settings)
                    val positiveLabel = SpannableString(positiveText)
                    positiveLabel.setSpan(ForegroundColorSpan(-16776684), 0, positiveText.length, 33)
                    val cancelText = activity.getString(R.string.cancel)
                    val cancelLabel = SpannableString(cancelText)
                    cancelLabel.setSpan(
                        ForegroundColorSpan(s4.a_2.getColor(activity, R.color.permission_dialog_bg)),
                        0, cancelText.length, 33,
                    )
                    // Because setCancelable(false) is set, the back key and outside taps cannot
                    // close the dialog. It closes only through its buttons, and the negative
                    // button runs settingsHandler.
                    AlertDialog.Builder(activity).setTitle(R.string.text_permission_required)
                        .setMessage(message)
                        .setPositiveButton(
                            positiveLabel,
                            OpenSettingsListener(showRationale, recheck, activity, permission, openSettings),
                        )
                        .setNegativeButton(cancelLabel, DialogInterface.OnClickListener { _, _ -> onCancel.invoke() })
                        .setCancelable(false).show()
                }
                return Unit
            }
            19 -> {
                (captured as IndexState).setIndex(p as Int)
                return Unit
            }
            20 -> {
                val cardMatch = p as MatchResult
                val cardText = cardMatch.value
                // The regex runs only over the text of the argument match, not over the whole
                // input that match came from.
                val matches = (captured as Regex).findAll(cardText)
                val iterator = matches.iterator()
                var best: Any?
                if (!iterator.hasNext()) {
                    best = null
                } else {
                    best = iterator.next()
                    // With a single match, that match wins without any product being computed.
                    // With two or more, products are compared.
                    if (iterator.hasNext()) {
                        // Pick the match with the largest product of groups 2 and 3
                        val first = best as MatchResult
                        // A null result from q0 counts as 0, so that match's product is 0.
                        val firstWidth = jw.w_2.q0(first.groupValues.get(2) as String) ?: 0
                        var bestArea = firstWidth * (jw.w_2.q0(first.groupValues.get(3) as String) ?: 0)
                        do {
                            val next = iterator.next()
                            val candidate = next as MatchResult
                            val width = jw.w_2.q0(candidate.groupValues.get(2) as String) ?: 0
                            val area = width * (jw.w_2.q0(candidate.groupValues.get(3) as String) ?: 0)
                            // The strict comparison keeps the earliest match on ties. If the
                            // products are 230400 then 921600, the second match wins. If both are
                            // 230400, the first one stays.
                            if (bestArea < area) {
                                best = next
                                bestArea = area
                            }
                        } while (iterator.hasNext())
                    }
                }
                // Returns group 1 of the winning match, or null when the regex found nothing.
                val bestMatch = best as MatchResult?
                return if (bestMatch != null) bestMatch.groupValues.get(1) as String else null
            }
            // Only clears annotations; no elements are added here.
            24 -> {
                (p as ClassSerialDescriptorBuilder).annotations = emptyList()
                return Unit
            }
            // Kinds 0-15, 21-23 and 25-27 (library code reached only from library code: Compose
            // effects, Room internals, border drawing, text and clipboard, serialization
            // descriptors), kind 9 (a Room 2.7 generated update, compiled against SQLiteConnection,
            // which the Room 2.6 in the build lacks), and kinds 18 and 28 (a list-row and a
            // resource-image body whose classes are not in the project; nothing constructs them)
            // are cut.
            else -> {
                // Reached for every kind not listed above, and it throws ClassCastException if
                // captured is not a ProgressTracker.
                val tracker = captured as ProgressTracker
                val progress: Int? = 100
                val progressFlow = tracker.progress
                progressFlow.value = progress
                return Unit
            }
        }
    }
}
