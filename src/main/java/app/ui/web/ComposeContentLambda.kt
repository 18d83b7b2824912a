/*
 * Implements one two-argument function whose behaviour is chosen by kind, with owner cast to
 * whatever type that branch needs. Composable branches take the current Composer and an integer of
 * changed flags, decide whether the group can be skipped, and keep callbacks or semantics in
 * remembered slots inside replace groups before calling shared UI pieces. One branch emits a
 * layout node by hand and composes dialog content inside it. The other branches either forward
 * plain arguments to an owner function or return label text from a platform object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.web

import actions.StringSemanticsAction
import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy as boxMeasurePolicy
import buttons.TwoActionContent
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity
import dialog.DialogBoxContent
import dialogsize.DialogSizes
import flows.collectFlowState
import strings.dialogString
import lanrimex.twitter.videoindir.savegif.twdown.R
import ui.dialog.DialogArgumentReader
import ui.dialog.IssueReportDialogFragment
import widget.BackTitleBar

/**
 * Composable content and label lambdas, selected by [kind].
 */
class ComposeContentLambda(
    val owner: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 3 and 5 take a Composer and changed flags; kind 6 is a plain callback; kinds
        // 9 and above return label text (kinds 4, 7 and 8, which nothing in the project constructs, are cut). A mismatched owner type throws ClassCastException.
        when(kind) {
            // Title bar for the web page: the title is collected from the view model's title flow,
            // and the back handler is remembered per activity instance.
            0 -> {
                val composer = p1 as Composer
                // Bits 0 and 1 of the flags equal 2 when no argument changed; for flags 2 with a
                // skipping composer the group is skipped, while flags 0 or 1 run the body.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val activity = owner as SimpleWebActivity
                val title = collectFlowState(activity.getViewModel().title, null, composer, 0, 7).value as String
                composer.startReplaceGroup(5004770)
                val activityChanged = composer.changedInstance(activity)
                var onBack = composer.rememberedValue()
                // The activity::handleFinish reference is rebuilt only when the activity instance
                // changed or the slot is still empty, so BackTitleBar receives a stable lambda
                // across recompositions.
                if (activityChanged || onBack === Composer.Empty) {
                    onBack = activity::handleFinish
                    composer.updateRememberedValue(onBack)
                }
                composer.endReplaceGroup()
                BackTitleBar(null, title, onBack as () -> Unit, composer, 0)
                return Unit
            }
            // Two action callbacks, each remembered in its own replace group so both slots keep a
            // fixed order in the slot table.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                composer.startReplaceGroup(5004770)
                val self = owner as IssueReportDialogFragment
                val firstChanged = composer.changedInstance(self)
                var first = composer.rememberedValue()
                if (firstChanged || first === Composer.Empty) {
                    first = DialogArgumentReader(self, 4)
                    composer.updateRememberedValue(first)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val secondChanged = composer.changedInstance(self)
                var second = composer.rememberedValue()
                if (secondChanged || second === Composer.Empty) {
                    second = DialogArgumentReader(self, 5)
                    composer.updateRememberedValue(second)
                }
                composer.endReplaceGroup()
                TwoActionContent(first as () -> Unit, second as () -> Unit, composer, 0)
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                (owner as PrivateHistoryActivity).EmptyPostsView(composer, 0)
                return Unit
            }
            // shouldExecute runs the body when parameters changed or the composer is not skipping;
            // otherwise the whole group is skipped.
            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The pane title is read from resources and attached as semantics so
                    // accessibility services can announce the dialog.
                    val paneTitle = dialogString(composer, R.string.m3c_dialog)
                    val content = owner as DialogBoxContent
                    val sized = androidx.compose.foundation.layout.d_2.m(
                        content.modifier,
                        DialogSizes.minWidth,
                        DialogSizes.maxWidth,
                        0.0f,
                        10,
                    )
                    val titleChanged = composer.changed(paneTitle)
                    var properties = composer.rememberedValue()
                    // The semantics block is remembered against the title text, so it is rebuilt
                    // only when the resolved string changes.
                    if (titleChanged || properties === Composer.Empty) {
                        properties = StringSemanticsAction(paneTitle, 5)
                        composer.updateRememberedValue(properties)
                    }
                    val modifier = sized.then(
                        Modifier.semantics(false, properties as SemanticsPropertyReceiver.() -> Unit)
                    )
                    // Top-start alignment, with minimum constraints propagated, passes the box's
                    // minimum size on to its child.
                    val measurePolicy = boxMeasurePolicy(Alignment.TopStart, true)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    // Emits the layout node that hosts the dialog content.
                    composer.startReusableNode()
                    // A new node is constructed only on first insertion; on recomposition the
                    // existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a value only when inserting or when it differs from the
                    // node's current value, so unchanged properties cost nothing on recomposition.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (content.content as ComposableLambda).invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5-> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, 1 and changed)) {
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                return Unit
            }
            // Plain callback: forwards the brand number and download flag to the owner function
            // and returns Unit instead of its result.
            6 -> {
                val brand = (p1 as Number).toInt()
                val hasDownloaded = p2 as Boolean
                (owner as (Int, Boolean) -> Any?).invoke(brand, hasDownloaded)
                return Unit
            }
            // The label read is wrapped in its own replace group, and the changed flags are
            // converted but otherwise unused. A null label becomes the string "null".
            9 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(950061013)
                val label: CharSequence? = (owner as TextClassification).label
                val l = label.toString()
                composer.endReplaceGroup()
                return l
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(-1376593684)
                val l = (owner as RemoteAction).title.toString()
                composer.endReplaceGroup()
                return l
            }
        }
    }
}
