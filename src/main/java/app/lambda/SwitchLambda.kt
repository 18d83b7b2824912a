/*
 * Adapts one two-argument function type to many unrelated actions, choosing the action by
 * caseIndex on each invoke call and casting the captured value and both arguments to the types
 * that action needs. Cases that compose UI read the first argument as a Composer and pass flags
 * from ChangedFlags. Case 0 checks a flow collector's coroutine context, case 7 queues applied
 * sets for a StateObserver with a retry loop, and case 9 logs and submits a purchase report. The
 * last case updates flags on every registered toggle listener. Unit is returned except where the
 * action yields its own result.
 */
package app.lambda

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.analytics3.Analytics
import app.countdown.CountdownState
import app.feedback2.DownloadRepository
import app.http.AnalyticsReporter
import app.storage2.SaveMapJob
import app.util3.BackgroundUtils
import app.vip.MemberInfoData
import com.synerix.android.downloader.scaffold.ui.feature.splash.SplashActivity
import com.inmobi.media.Ua
import com.inmobi.media.V5
import compat.HandlerApi28
import contexts.ContextElement
import coroutines.BuildersKt
import coroutines.ChildLink
import coroutines.Job
import coroutines.JobElement
import coroutines.JobKeys
import listeners.ToggleListener
import models.Bundle2
import observers.ObserverTask
import runtime.ChangedFlags
import runtime.ComposeState
import runtime.Composer
import runtime.RuntimeErrors
import scopes.ScopedCoroutine
import screens.CountdownScreen
import snapshots.StateObserver
import tasks.PendingTask
import toggles.ToggleRegistry
import values.TimestampValue
import widgets.ContentSection
import widgets.DragTracker
import widgets.Widgets

class SwitchLambda(
    val captured: Any?,
    val caseIndex: Int, // Select action implementation
) : Function2<Any?, Any?, Any?> {

    /**
     * The middle Int is dropped, so this builds the same object as the primary constructor.
     */
    constructor(captured: Any?, ignored: Int, caseIndex: Int) : this(captured, caseIndex)

    override fun invoke(count: Any?, element: Any?): Any? {
        val unit = Unit
        val frameInfo = this.captured
        when (caseIndex) {
            0 -> {
                // Counts context elements and rejects emissions from a coroutine other than the collector's
                var count = count as Int

                val context = element as ContextElement
                val key = context.key
                val expectedElement = (frameInfo as CheckedCollector).collectContext[key]
                if (key === JobKeys.job) {
                    val expectedJob = expectedElement as JobElement?

                    var parent: JobElement? = null
                    // Climbs through ScopedCoroutine parents and stops at the expected job or at
                    // the first job that is not a ScopedCoroutine, so emissions from nested scoped
                    // coroutines still count as the collector's own.
                    var current: JobElement? = context as JobElement
                    while (current != null) {
                        if (current === expectedJob || current !is ScopedCoroutine) {
                            parent = current
                            break
                        }
                        val link = Job.parentHandle.get(current) as ChildLink?
                        if (link != null) {
                            current = link.parent
                            continue
                        }
                        // No parent link ends the walk with null, which passes the check below
                        // only when the collector has no job either.
                        current = null
                    }

                    check(parent === expectedJob) {
                        "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $parent, expected child of $expectedJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }

                    // A missing job on both sides adds nothing to the count.
                    return if (expectedJob != null) count + 1 else count
                } else {
                    // Non-job elements must be the very same instance the collector holds, not
                    // merely equal.
                    return if (context !== expectedElement) Int.MIN_VALUE else count + 1
                }
            }

            1 -> {
                val composer = count as Composer
                val flags = ChangedFlags.update(1)
                Widgets.panel(frameInfo as Bundle2, composer, flags)
                return unit
            }

            2 -> {
                (frameInfo as DragTracker).onDrag((element as TimestampValue).value)
                return unit
            }

            3 -> {
                val composer = count as Composer
                val flags = ChangedFlags.update(1)
                (frameInfo as ContentSection).render(composer, flags)
                return unit
            }

            4 -> return Ua.a(frameInfo as Ua, count as String, element as Map<*, *>)
            5 -> return V5.a(frameInfo as V5, count as String, element as Map<*, *>)
            6 -> {
                val composer = count as Composer
                val flags = ChangedFlags.update(1)
                (frameInfo as SplashActivity).content(composer, flags)
                return unit
            }

            7 -> {
                // Adds the applied set to the pending changes atomically, then schedules notifications
                val newElements = count as Set<*>

                while (true) {
                    val state = frameInfo as StateObserver
                    val current = state.pending.get()

                    val updated = when {
                        current == null -> newElements
                        // For example, s1 pending and s2 arriving gives [s1, s2]; s3 then arriving
                        // gives [s1, s2, s3].
                        current is Set<*> -> listOf(current, newElements)
                        current is List<*> -> current + listOf(newElements)
                        else -> RuntimeErrors.fail("Unexpected notification")
                    }
                    // If another thread changed pending since the read, the swap fails and the
                    // loop rebuilds the update from the newer value.
                    if (state.pending.compareAndSet(current, updated)) {
                        // An ObserverTask is handed to the executor only when drainPending returns
                        // true.
                        if (state.drainPending()) state.executor.invoke(ObserverTask(state, 2))
                        return unit
                    }
                }
            }

            8 -> {
                val composer = count as Composer
                val flags = ChangedFlags.update(1)
                CountdownScreen.render(frameInfo as CountdownState, composer, flags)
                return unit
            }

            9 -> {
                val reasons = count as List<*>
                val description = element as String

                val cleaned = description.trim()
                // Splits the trimmed text into chunks of up to 99 characters: 250 characters give
                // a site of characters 0 to 98 and a species of characters 99 to 197, while 150
                // give a species of characters 99 to 149.
                val site = if (cleaned.length < 99) cleaned
                else cleaned.substring(0, 99)
                // Text of 99 characters or fewer leaves species null.
                val species =
                    if (cleaned.length > 99) cleaned.substring(99, if (cleaned.length > 2 * 99) 2 * 99 else cleaned.length)
                    else null

                Analytics.logEvent(
                    "PurchaseIssue",
                    mapOf(
                        "type" to reasons.toString(),
                        "site" to site,
                        "species" to species,
                    ),
                )

                // The form field gets the untrimmed description, with the reasons list on the line
                // before it.
                val submission = DownloadRepository(mapOf("entry.1593112548" to "$reasons\n$description"), 1)

                // The save runs in the background scope, so invoke returns before the submission
                // finishes.
                BuildersKt.launch(BackgroundUtils.scope, null, null, SaveMapJob(
                    submission, "https://docs.google.com/forms/u/0/d/e/YOUR_FORM_ID/formResponse",
                    null
                ), 3)

                val handler = Handler(Looper.getMainLooper())
                val task = PendingTask(2)
                // From API 28 the post goes through HandlerApi28; older devices send a Message
                // that wraps the task and is delayed by 1000 ms.
                if (Build.VERSION.SDK_INT >= 28) {
                    HandlerApi28.postDelayed(handler, task)
                } else {
                    val message = Message.obtain(handler, task)
                    message.obj = null
                    handler.sendMessageDelayed(message, 1000L)
                }

                (frameInfo as ComposeState).value = false

                return unit
            }

            10 -> {
                val composer = count as Composer
                val flags = ChangedFlags.update(7)
                AnalyticsReporter.content(frameInfo as MemberInfoData, composer, flags)
                return unit
            }

            else -> {
                // Toggles the stored flag for this key on every registered listener
                val value = element as Boolean
                // A listener whose state has no value for the key is read as false.
                @Suppress("UNCHECKED_CAST")
                for (callback in (frameInfo as ToggleRegistry).listeners as Set<ToggleListener>) {
                    val previous = callback.state.values[count] == true
                    // A true element flips the stored flag and a false one keeps it; for example,
                    // a stored true and an element of true give false.
                    val next = value != previous
                    callback.state.set(count, next)
                }
                return unit
            }
        }
    }
}
